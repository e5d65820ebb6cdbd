/*
 * Hosts the message center: a Head fragment with a "全部已读" action above a MessageCenter body, whose
 * page list is indexed by its current page. interfaceControlRoom creates both fragments, and
 * createHeadView and createBodyView return them to BaseActivity. onStart configures the header and
 * loads the "Login" preferences. onClick then uses those preferences to send the visible
 * Message_message page's ids to NetWork.batchReadMsg, marking the page read and greying the action
 * when the reply status contains "0".
 */
package com.welrarex.zhongqing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MessageCenter;
import com.welrarex.fragment.Message_message;
import com.welrarex.inteface.ApproveListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;

public class MyMessageActivity extends BaseActivity {
	Message_message messageFragment;

	private MessageCenter messageCenter;
	public Head mHead;
	private SharedPreferences sp;
	public boolean isAllRead = true;
	@Override
	protected void interfaceControlRoom() {
		// Must run before createHeadView and createBodyView, which would otherwise return null.
		messageCenter = new MessageCenter();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return messageCenter;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 4);
		mHead.mTitle.setText("消息中心");
		mHead.right_text.setText("全部已读");
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHead.right_text.getLayoutParams();
		// The right margin and text size come from dimension resources in pixels.
		layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dimen_34_dip);
		mHead.right_text.setLayoutParams(layoutParams);
		mHead.right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_15_dip));
		String manufacturer = Build.MANUFACTURER;
		// Xiaomi devices, and HUAWEI devices whose default display is exactly 1080 px wide, get
		// the smaller 10-dip text. Other devices keep 15 dip.
		if (manufacturer.equals("Xiaomi")) {
			mHead.right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_10_dip));
		}
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		if (manufacturer.equals("HUAWEI")) {
			int sreenWith = wm.getDefaultDisplay().getWidth();
			if (sreenWith == 1080) {
				mHead.right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_10_dip));
			}
		}
		// Reloaded on every onStart. onClick reads Studentid from it.
		sp = getSharedPreferences("Login",MODE_PRIVATE);
		mHead.right_text.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.show_lesson_right_text:
				LogUtil.i("点击了全部已读...");
				// -1 is used when no student id is stored.
				int studentId = sp.getInt("Studentid", -1);
				// Guards against a page index past the end of the fragment list. The page at that
				// index is cast to Message_message.
				if (messageCenter.getmList() !=null && messageCenter.getmList().size() >messageCenter.getCurrent_page()){
                    messageFragment  =(Message_message) messageCenter.getmList().get(messageCenter.getCurrent_page());
                    ExpandableListView mExpandableListView = messageFragment.getmExpandableListView();
                    ImageView  spreadIco = (ImageView) mExpandableListView.findViewWithTag("tag_red_dot");
                    // With no ids, the action is only greyed and no request is sent.
                    if (TextUtils.isEmpty(messageFragment.getChildIds())){
                        mHead.right_text.setTextColor(Color.GRAY);
                        return;
                    }
                    // The red dot is hidden before the request's result is known, when one is laid
                    // out (an unread row scrolled out of view or in a collapsed group has none).
                    if (spreadIco != null){
                        spreadIco.setVisibility(View.GONE);
                    }
                    NetWork network = new NetWork();
                    network.setApproveListener(new ApproveListener() {
                        @Override
                        public void getApproveInfo(String approveStatus) {
                            LogUtil.i(approveStatus);
                            // Only a status containing "0" marks the page read and greys the
                            // action. Any other status leaves both unchanged, although the red dot
                            // was already hidden.
                            if (approveStatus.contains("0")) {
                                messageFragment.setReadAll();
                                mHead.right_text.setTextColor(Color.GRAY);
                            }
                        }
                    });
                    network.batchReadMsg(studentId, messageFragment.getChildIds());
                    LogUtil.i("获取到的id集合为:" + messageFragment.getChildIds());
                }
		}
	}

	public void setMargins(View v, int l, int t, int r, int b) {
		// Only views whose layout params carry margins are changed. Other views are left
		// untouched.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
			v.requestLayout();
		}
	}
}
