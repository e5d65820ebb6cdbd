/*
 * Gives a list one lv_header row per entry of the int array. The array values only set the row
 * count and are returned by getItem. Every row is disabled, so none can be selected or clicked.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarex.sxln.R;

public class BgAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private int[] draw;
	private LayoutInflater layoutInflater;

	public BgAdapter(Context context, int[] draw) {
		this.draw = draw;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return draw.length;
	}
    
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	@Override
	public Object getItem(int position) {
		
		return draw[position];
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view , ViewGroup parent) {
		Log.i("", "######################################################");
		// Inflates a fresh header view on each call and ignores the view passed in for reuse.
		view =  layoutInflater.inflate(R.layout.lv_header, null);

		return view;
	}
}
