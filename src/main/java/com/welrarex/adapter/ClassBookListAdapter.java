/*
 * Lists class members, one row per ClassBookInfo entry. Each row shows the student's name, mobile,
 * email and avatar, plus the entry's company. Rows are built with a recycled ViewHolder, and the
 * avatar is loaded through ImageLoader. getItem returns null and getItemId returns 0 for every
 * position, so callers have to read the list themselves.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.ClassBookInfo;
import com.welrarex.sxln.R;
import com.welrarex.widget.CircleImageView;

import java.util.List;

public class ClassBookListAdapter extends BaseAdapter {
	private List<ClassBookInfo> mList;
	private Context mCon;
	private ViewHolder mViewHolder;
	
	public ClassBookListAdapter(Context con, List<ClassBookInfo> list) {
		mCon = con;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates a holder and stores it as the view's tag; a recycled row reads its
		// holder back from the tag.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.text1.setText(mList.get(position).getStudent().getName());// 姓名
		mViewHolder.text2.setText(mList.get(position).getCompany());// 公司名称
		mViewHolder.text4.setText(mList.get(position).getStudent().getMobile());// 电话
		mViewHolder.text6.setText(mList.get(position).getStudent().getEmail());// 邮件地址
		// Loads the avatar with ImageLoader's default options, so no placeholder is set here for
		// an empty URL or a failed load.
		ImageLoader.getInstance().displayImage(
				mList.get(position).getStudent().getLittle_img(), mViewHolder.mCiv);
		return convertView;
	}

	/**
	 * Looks up all the item1 child views, but getView only fills the avatar and text1, text2,
	 * text4 and text6; text3, text5 and the checkbox are left as the layout defines them.
	 */
	public class ViewHolder {
		public CircleImageView mCiv;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public CheckBox mCheckBox;
		public View view;
		public ViewHolder() {
			view = View.inflate(mCon, R.layout.item1, null);
			mCheckBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
			mCiv = (CircleImageView) view.findViewById(R.id.item_iamge);
			text1 = (TextView) view.findViewById(R.id.item_TextView1);
			text2 = (TextView) view.findViewById(R.id.item_TextView2);
			text3 = (TextView) view.findViewById(R.id.item_TextView3);
			text4 = (TextView) view.findViewById(R.id.item_TextView4);
			text5 = (TextView) view.findViewById(R.id.item_TextView5);
			text6 = (TextView) view.findViewById(R.id.item_TextView6);
		}

	}
	
}
