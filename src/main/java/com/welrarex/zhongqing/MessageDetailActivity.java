/*
 * Shows one message's details. interfaceControlRoom builds the Head and MessageDetailFragment that
 * BaseActivity gets from createHeadView and createBodyView. Each onStart sets the head to state 4
 * and takes the title from the fragment_title_name extra when it is not empty. It also empties the
 * head's right text and sizes it in pixels, smaller still on Xiaomi and HUAWEI phones whose
 * display is 1080 pixels wide.
 */
package com.welrarex.zhongqing;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MessageDetailFragment;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;

/**
 * 消息详情的activity
 *
 */

public class MessageDetailActivity  extends BaseActivity {
	private Head mHead;
	private MessageDetailFragment messageDetail;


	@Override
	protected void interfaceControlRoom() {
		messageDetail = new MessageDetailFragment();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView()
	{
		return mHead;
	}

	@Override
	public Fragment createBodyView()
	{
		return messageDetail;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 4);

		// An empty or missing title leaves whatever title the head already shows.
		if (!TextUtils.isEmpty(getIntent().getExtras().getString("fragment_title_name")))
			mHead.mTitle.setText(getIntent().getExtras().getString("fragment_title_name"));

		mHead.right_text.setText("");
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mHead.right_text.getLayoutParams();
		// getDimension returns pixels, so the size is set in pixels: a 15dip dimen at density 3
		// is drawn 45 px high.
		rlp.rightMargin = (int) getResources().getDimension(R.dimen.dimen_34_dip);
		mHead.right_text.setLayoutParams(rlp);
		mHead.right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_15_dip));
		//小米手机机型
		WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		String manufacturer = Build.MANUFACTURER;
		LogUtil.i("当前手机的宽度为："+wm.getDefaultDisplay().getWidth());//获取宽
		// Build.MANUFACTURER is matched exactly, case included, and only a display exactly 1080
		// pixels wide gets the 10dip size, replacing the 15dip size set above.
		if(manufacturer.equals("Xiaomi")&&wm.getDefaultDisplay().getWidth()==1080){
			mHead.right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_10_dip));
		}
		if(manufacturer.equals("HUAWEI")&&wm.getDefaultDisplay().getWidth()==1080){
			mHead.right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_10_dip));
		}
	}
	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * 设置view的margin（参数的单位，像素）
	 */
	public void setMargins(View v, int l, int t, int r, int b) {
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

}
