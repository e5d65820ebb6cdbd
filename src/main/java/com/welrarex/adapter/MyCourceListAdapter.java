package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrarex.bean.MyCourseInfo;
import com.welrarex.sxln.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A page of MyLesson's former tab pager: the student's courses, each with a check box that shows
 * in edit mode so rows can be picked (or all at once) for deletion.
 */
public class MyCourceListAdapter extends mBaseAdapter<MyCourseInfo> {
	private boolean edit;
	private final Set<Integer> picked = new HashSet<Integer>();

	public MyCourceListAdapter(Context context, List<MyCourseInfo> list) {
		super(context, list);
	}

	public boolean getEdit() {
		return edit;
	}

	public void setSelectAll(boolean all) {
		picked.clear();
		for (int i = 0; all && i < getCount(); i++) {
			picked.add(i);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item, parent, false);
		}
		((TextView) view.findViewById(R.id.item_title)).setText(getItem(position).getCourseBase().getName());
		CheckBox box = (CheckBox) view.findViewById(R.id.item_CheckBox);
		box.setVisibility(edit ? View.VISIBLE : View.GONE);
		box.setChecked(picked.contains(position));
		return view;
	}
}
