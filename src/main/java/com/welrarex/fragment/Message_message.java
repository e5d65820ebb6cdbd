/*
 * Groups messages by their type string, in the order each type first appears, and shows them in an
 * ExpandableListView through the inner MsgAdapter. setMessages must fill the groups before the
 * view is built, since initView expands every group present at that moment. The read flag (1 means
 * read) drives the red dot on each row and the result of getChildIds. A row tap and setReadAll
 * change that flag locally and redraw the list.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welrarex.bean.MessageInfo;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.MessageDetailActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of messages, grouped by their type. Unread rows carry a red dot tagged "tag_red_dot";
 * a tap opens the message in MessageDetailActivity and marks the row read.
 */
public class Message_message extends BaseFragment {
	private ExpandableListView mExpandableListView;
	/**
	 * groups fixes the display order. children maps each type to its messages and is a
	 * LinkedHashMap, so getChildIds walks the types in that same order.
	 */
	private final List<String> groups = new ArrayList<String>();
	private final Map<String, List<MessageInfo>> children = new LinkedHashMap<String, List<MessageInfo>>();
	private MsgAdapter adapter;

	/**
	 * Example: messages of types A, B, A give groups [A, B], with A holding two messages and B
	 * one. A second call appends to the existing groups.
	 */
	void setMessages(List<MessageInfo> messages) {
		for (MessageInfo m : messages) {
			if (!children.containsKey(m.getType())) {
				groups.add(m.getType());
				children.put(m.getType(), new ArrayList<MessageInfo>());
			}
			children.get(m.getType()).add(m);
		}
	}

	@Override
	protected int setResource() {
		return R.layout.message_list;
	}

	@Override
	protected void initView() {
		super.initView();
		mExpandableListView = (ExpandableListView) view.findViewById(R.id.msg_list);
		adapter = new MsgAdapter();
		mExpandableListView.setAdapter(adapter);
		// Groups are expanded once here; a group added later would start collapsed.
		for (int i = 0; i < groups.size(); i++) {
			mExpandableListView.expandGroup(i);
		}
		mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				MessageInfo m = adapter.getChild(groupPosition, childPosition);
				// Only local state changes here: the row loses its dot at once, before the detail
				// screen opens.
				m.setIs_read(1);
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
				intent.putExtra("fragment_title_name", m.getTitle());
				intent.putExtra("msgId", m.getId());
				startActivity(intent);
				// Returning true tells the list the click is handled.
				return true;
			}
		});
	}

	public ExpandableListView getmExpandableListView() {
		return mExpandableListView;
	}

	/** The ids of the unread messages, comma-separated; "" when all are read. */
	public String getChildIds() {
		StringBuilder ids = new StringBuilder();
		for (List<MessageInfo> list : children.values()) {
			for (MessageInfo m : list) {
				if (m.getIs_read() != 1) {
					// The comma goes before every id but the first: unread ids 3 and 8 give "3,8".
					ids.append(ids.length() > 0 ? "," : "").append(m.getId());
				}
			}
		}
		return ids.toString();
	}

	public void setReadAll() {
		for (List<MessageInfo> list : children.values()) {
			for (MessageInfo m : list) {
				m.setIs_read(1);
			}
		}
		// Relies on initView having created adapter.
		adapter.notifyDataSetChanged();
	}

	private class MsgAdapter extends BaseExpandableListAdapter {
		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Each entry of groups has a list in children, because setMessages adds both together.
			return children.get(groups.get(groupPosition)).size();
		}

		@Override
		public String getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public MessageInfo getChild(int groupPosition, int childPosition) {
			return children.get(groups.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Child ids are the message ids. With hasStableIds true, the list can keep rows
			// matched to their messages across redraws.
			return getChild(groupPosition, childPosition).getId();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_msg_group, parent, false);
			}
			((TextView) convertView.findViewById(R.id.msg_group_name)).setText(getGroup(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// A recycled row is reused and every field is rebound, so it never keeps an older
			// message's title, time or dot.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_msg_child, parent, false);
			}
			MessageInfo m = getChild(groupPosition, childPosition);
			((TextView) convertView.findViewById(R.id.msg_child_title)).setText(m.getTitle());
			((TextView) convertView.findViewById(R.id.msg_child_time)).setText(m.getCreate_time());
			View dot = convertView.findViewById(R.id.msg_child_dot);
			boolean unread = m.getIs_read() != 1;
			dot.setVisibility(unread ? View.VISIBLE : View.GONE);
			// The tag is set and cleared together with the dot, so a lookup by "tag_red_dot" finds
			// only rows shown as unread.
			dot.setTag(unread ? "tag_red_dot" : null);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
}
