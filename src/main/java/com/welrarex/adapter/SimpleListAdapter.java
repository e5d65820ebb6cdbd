/*
 * Shows each item of an object list as a row from layout item1, with a checkbox, an image and six
 * text views. Rows are recycled: a holder is made only for a fresh row and is kept in that row's
 * tag.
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

public class SimpleListAdapter extends mBaseAdapter<Object> {
	public class ViewHolder{
		public View view;
		public CheckBox mCheckBox;
		public ImageView mImageView;
		public TextView text1,text2,text3,text4,text5,text6;
		{
		view=inflater.inflate(R.layout.item1, null);
		mCheckBox=(CheckBox)view.findViewById(R.id.item_CheckBox);
		mImageView=(ImageView)view.findViewById(R.id.item_iamge);
		text1=(TextView)view.findViewById(R.id.item_TextView1);
		text2=(TextView)view.findViewById(R.id.item_TextView2);
		text3=(TextView)view.findViewById(R.id.item_TextView3);
		text4=(TextView)view.findViewById(R.id.item_TextView4);
		text5=(TextView)view.findViewById(R.id.item_TextView5);
		text6=(TextView)view.findViewById(R.id.item_TextView6);
		}
	}
	private ViewHolder mViewHolder;

	public SimpleListAdapter(Context context, List<Object> objects) {
		super(context, objects);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view==null) {
			mViewHolder=new ViewHolder();
			view=mViewHolder.view;
			view.setTag(mViewHolder);
		}
		// Reads the holder back from the tag, which works for both new and recycled rows.
		mViewHolder=(ViewHolder)view.getTag();
		return view;
	}

}
