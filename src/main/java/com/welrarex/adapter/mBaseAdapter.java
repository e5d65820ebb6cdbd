package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list: count, items and ids come from the list; subclasses inflate their rows
 * with inflater in getView.
 */
public abstract class mBaseAdapter<T> extends BaseAdapter {
	protected LayoutInflater inflater;
	protected List<T> list;

	public mBaseAdapter(Context context, List<T> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
