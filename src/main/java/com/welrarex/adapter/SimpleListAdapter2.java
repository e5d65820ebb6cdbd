/*
 * Uses the same recycling pattern as the item1 adapter, here for layout item2 with a checkbox, an
 * image and four text views. Each row's holder lives in its tag, and the last one used is kept in
 * mViewHolder.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.sxln.R;

import java.util.List;

public class SimpleListAdapter2 extends mBaseAdapter<Object> {

	public class ViewHolder{
		public View view;
		public CheckBox mCheckBox;
		public ImageView mImageView;
		public TextView text1,text2,text3,text4;
		{
		view=inflater.inflate(R.layout.item2, null);
		mCheckBox=(CheckBox)view.findViewById(R.id.item_CheckBox);
		mImageView=(ImageView)view.findViewById(R.id.item_iamge);
		text1=(TextView)view.findViewById(R.id.item_TextView1);
		text2=(TextView)view.findViewById(R.id.item_TextView2);
		text3=(TextView)view.findViewById(R.id.item_TextView3);
		text4=(TextView)view.findViewById(R.id.item_TextView4);
		}
	}
	private ViewHolder mViewHolder;
	public SimpleListAdapter2(Context context, List<Object> objects) {
		super(context, objects);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// No recycled row is offered, so the new holder inflates one and is tagged onto it before
		// the shared read below.
		if (view==null) {
			mViewHolder=new ViewHolder();
			view=mViewHolder.view;
			view.setTag(mViewHolder);
		}
		mViewHolder=(ViewHolder)view.getTag();
		return view;
	}
	

}
