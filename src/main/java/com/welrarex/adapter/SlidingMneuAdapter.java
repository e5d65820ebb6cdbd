/*
 * Feeds a side list with one text row per category string from layout left_item. Creating a
 * ViewHolder inflates the row and leaves it in the adapter's view field, which getView then takes
 * as the new row, so the two steps must stay in that order. A null context leaves the adapter
 * empty: getCount gives 0 and getView gives null.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.sxln.R;

import java.util.List;

/**
 * 左侧listveiw 适配器
 */
public class SlidingMneuAdapter extends BaseAdapter{
	public class ViewHolder{
		public TextView textview;
		{
			// Writes the outer view field, overwriting the row left there by any earlier holder.
			view=inflater.inflate(R.layout.left_item, null);
			textview=(TextView)view.findViewById(R.id.item_titles);
		}
	}
	public int what;
	public View view;
	private Context context;
	private List<String> categoryLists;
	private LayoutInflater inflater;
	private int pos;



	public SlidingMneuAdapter(Context context, List<String> categoryLists) {
		if(context==null)return;
		this.context=context;
		this.categoryLists=categoryLists;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		if(context==null)return 0;
		return categoryLists.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(context==null)return null;
		if(convertView==null){
			ViewHolder viewHolder=new ViewHolder();

			// Picks up the row the holder just inflated into the shared field.
			convertView=view;
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder=(ViewHolder)convertView.getTag();
		viewHolder.textview.setText(categoryLists.get(position));
		return convertView;
	}


	public interface ChangeBg{
		 void bgcolor(View v);
	}

	public ChangeBg changeBg;
	public void setChangeBg(ChangeBg changeBg) {
		this.changeBg = changeBg;
	}
}
