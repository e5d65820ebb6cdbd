/*
 * Produces rows from layout item3 for an object list, each row holding two buttons and four text
 * views that its holder finds once. A holder is built only when no row is recycled and then
 * travels in the row's tag.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrarex.sxln.R;

import java.util.List;

public class SimpleList_exam_Adapter extends mBaseAdapter<Object> {
	public class ViewHolder{
		public View view;
		public Button button1,button2;
		public TextView text1,text2,text3,text4;
		{
		view=inflater.inflate(R.layout.item3, null);
		button1=(Button)view.findViewById(R.id.item_Button1);
		button2=(Button)view.findViewById(R.id.item_Button22);
		text1=(TextView)view.findViewById(R.id.item_TextView1);
		text2=(TextView)view.findViewById(R.id.item_TextView2);
		text3=(TextView)view.findViewById(R.id.item_TextView3);
		text4=(TextView)view.findViewById(R.id.item_TextView4);
		}
	}
	private ViewHolder mViewHolder;
	public SimpleList_exam_Adapter(Context context, List<Object> objects) {
		super(context, objects);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view==null) {
			mViewHolder=new ViewHolder();
			view=mViewHolder.view;
			view.setTag(mViewHolder);
		}
		mViewHolder=(ViewHolder)view.getTag();
		return view;
	}
	

}
