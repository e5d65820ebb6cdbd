/*
 * Feeds an ExpandableListView with one group per MyClassBeans entry, and children from a map keyed
 * by group position. Group taps go to the caller's Handler as message 0 with the position in arg1.
 * The 班级课程 view starts ClassDetailsActivity with the class's name and id. Children are the class's
 * requirement texts, each prefixed with a label chosen by its position.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welrarex.bean.MyClassBeans;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.ClassDetailsActivity;

import java.util.HashMap;
import java.util.List;

/**
 * My classes: a group per class (its name; a tap asks the handler to expand or collapse it, and
 * "班级课程" opens the class's courses), with the class's requirements as children.
 */
public class MyClassExpandableListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<MyClassBeans> groups;
	/**
	 * Keyed by group position rather than class id, so it must be rebuilt whenever the groups
	 * change order or size.
	 */
	private final HashMap<Integer, List<String>> children;
	private final Handler handler;
	/**
	 * Labels alternate by position: child 0 gets 测试要求, child 1 gets 考试要求, and child 2 gets 测试要求
	 * again.
	 */
	private static final String[] LABELS = {"测试要求：", "考试要求："};

	public MyClassExpandableListAdapter(Context context, List<MyClassBeans> groups,
			HashMap<Integer, List<String>> children, Handler handler, int type) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.handler = handler;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<String> list = children.get(groupPosition);
		// A group with no entry in the map reports no children, so getChild is never called for
		// it.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, and positions shift when the list changes.
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.class_group_item, parent, false);
		}
		final MyClassBeans bean = groups.get(groupPosition);
		final MyClassBeans.Clazz clazz = bean.getClazz();
		((TextView) view.findViewById(R.id.tv_class_name)).setText(clazz == null ? bean.getMsg() : clazz.getName());
		// Listeners are set on every bind, so a recycled row always reports its current group.
		// Because the row takes the click itself, expanding and collapsing are left to the
		// handler's message.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage(0);
				msg.arg1 = groupPosition;
				handler.sendMessage(msg);
			}
		});
		View courses = view.findViewById(R.id.tv_class_courses);
		// Hidden when there is no Clazz, so the listener below, which reads clazz, cannot be
		// tapped in that case.
		courses.setVisibility(clazz == null ? View.GONE : View.VISIBLE);
		courses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ClassDetailsActivity.class);
				intent.putExtra("class_title", clazz.getName());
				// The id is sent as a String extra.
				intent.putExtra("class_id", String.valueOf(clazz.getId()));
				context.startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.class_child_item, parent, false);
		}
		((TextView) view.findViewById(R.id.tv_class_require)).setText(
				LABELS[childPosition % LABELS.length] + getChild(groupPosition, childPosition));
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Requirement rows only show text and do not respond to taps.
		return false;
	}
}
