/*
 * Shows a side menu listing course topics and categories for the logged-in student. onCreateView
 * wires the views and calls getdata, whose network callback stores the LeftInfo and runs initData.
 * initData merges topics and then categories into allData, builds the group labels and child
 * names, and installs Adapter, which reads allData directly. Expanding a group collapses every
 * other one. Tapping an entry or the find-all text reports through GetInfoListener and then
 * toggles the host activity's sliding menu, so setGetInfoListener must be called before the user
 * taps.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.welrarex.adapter.SlidingMneuAdapter;
import com.welrarex.bean.CourseCategoryList;
import com.welrarex.bean.LeftInfo;
import com.welrarex.inteface.LeftInfoListener2;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**首页侧滑菜单
 */
public class FragmentMenu extends Fragment {

	private ExpandableListView listview;
	private TextView all;
	private TextView mFindAll;
	/**
	 * Group positions in both adapters index into this list. It stays null until initData runs.
	 */
	List<CourseCategoryList> allData;
	private int studentId;

	public List<String> categoryLists = new ArrayList<String>();
	List<String> parent = null;
	/**
	 * Keyed by the group label string, so two groups with an identical label share one entry
	 * holding the later child list.
	 */
	Map<String, List<String>> map = null;
	HashMap<Integer, Boolean> openGroups = new HashMap<Integer, Boolean>();
	HashMap<Integer, Boolean> is_show = new HashMap<Integer, Boolean>();

	/**
	 * Holds the group positions whose arrow MyAdapter.getGroupView sets; positions not listed keep
	 * the layout's default arrow.
	 */
	public List<Integer> show = new ArrayList<Integer>();
	private SlidingMneuAdapter adapter;
	private LeftInfo leftInfos;
	/**
	 * Seven icons picked by position % 7, so group 9 gets group2.
	 */
	private int[] groupIcons = { R.drawable.group0, R.drawable.group1,
			R.drawable.group2, R.drawable.group3, R.drawable.group4,
			R.drawable.group5, R.drawable.group6 };

	private int[] childIcons = { R.drawable.item0, R.drawable.item1,
			R.drawable.item2, R.drawable.item3, R.drawable.item4,
			R.drawable.item5, R.drawable.item6 };
	public GetInfoListener getInfoListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.menu_fragment, null);
		// Falls back to 0 when no studentId was saved under "Login"; the value is sent with the
		// category request.
		studentId = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE).getInt("studentId", 0);
		listview = (ExpandableListView) view
				.findViewById(R.id.menu_fragment_listView);
		// Removing the divider drawable while keeping a height of 20 leaves blank spacing between
		// rows.
		listview.setDivider(null);
		listview.setDividerHeight(20);
		listview.setGroupIndicator(null); // 去掉默认带的箭头
		all = (TextView) view.findViewById(R.id.all);
		mFindAll = (TextView) view.findViewById(R.id.menue_findall_tv);
		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
        mFindAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity must be HomepageSxln or the cast throws; the menu is toggled
                // after the listener has been told to show everything.
                getInfoListener.getall("首页");
               ((HomepageSxln)getActivity()).getSm().toggle();
            }
       });
		// The view is returned before the data arrives, so the list stays empty until the network
		// callback runs initData.
		getdata();
		return view;
	}

	/**
	 * Rebuilds parent, map and allData from leftInfos and then replaces the adapter and listeners.
	 * Child lists are assumed non-null because getSecodeArray().size() is called on every group.
	 */
	public void initData() {
		parent = new ArrayList<String>();
		map = new HashMap<String, List<String>>();
		List<CourseCategoryList> tops = leftInfos.getCourseTopicList();//专题
		allData = new ArrayList<CourseCategoryList>();
		// Null or empty lists are skipped. Topics are added before categories, so topic groups
		// appear first.
		if(tops != null && tops.size() > 0)allData.addAll(tops);
		List<CourseCategoryList> cats = leftInfos.getCourseCategoryList();//分类
		if(cats != null && cats.size() > 0)allData.addAll(cats);
		if (allData.size() > 0) {
			for (int i = 0; i < allData.size(); i++) {

				if (allData.get(i).getSecodeArray().size() > 0) {
					allData.get(i).setExpanded(true);
				} else {
					allData.get(i).setExpanded(false);
				}
				// A group named "Java" with 3 entries gets the label "Java (3门)".
				String group = allData.get(i).getName() + " (" + allData.get(i).getSecodeArray().size() + "门)";
				parent.add(group);

				List<String> childNames = new ArrayList<String>();
				if (allData.get(i).getSecodeArray().size() > 0) {
					for (int j = 0; j < allData.get(i).getSecodeArray().size(); j++) {
						// Entries with ctype 1 are topics shown by getName; all other entries use
						// getSecondName.
						if (allData.get(i).getSecodeArray().get(j).getCtype() == 1){
							childNames.add(allData.get(i).getSecodeArray().get(j).getName());
						}else {
							childNames.add(allData.get(i).getSecodeArray().get(j).getSecondName());
						}
					}

				}
				// 添加到子item
				map.put(group, childNames);
			}

		}
		LogUtil.i("初始画数据至功能性完毕了。。。。");

		// This adapter reads allData directly; parent and map feed only MyAdapter.
		FragmentMenu.Adapter adapter1 = new Adapter();
		listview.setAdapter(adapter1);

		listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {

				// Collapses every group except the one just opened, so at most one group stays
				// open at a time.
				for (int i = 0; i < allData.size(); i++) {

					if (i != groupPosition) {
						listview.collapseGroup(i);
					}

				}

			}
		});

		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
										long id) {
				LogUtils.d("点击了条目:" + allData.get(groupPosition).getSecodeArray().get(childPosition).getCtype());
				String secodeId = allData.get(groupPosition).getSecodeArray().get(childPosition).getSecondId() + "";
				int ctype = allData.get(groupPosition).getSecodeArray().get(childPosition).getCtype();
				String topicId = allData.get(groupPosition).getSecodeArray().get(childPosition).getTopicId()+"";

				// Topic entries (ctype 1) pass their topicId and name; other entries pass secondId
				// and secondName. The ListView argument is always null here.
				if (ctype == 1){
					String topicName = allData.get(groupPosition).getSecodeArray().get(childPosition).getName();
					getInfoListener.getInfo(topicId,topicName,ctype,null);
				}else {
					String secodeNme=allData.get(groupPosition).getSecodeArray().get(childPosition).getSecondName();
					getInfoListener.getInfo(secodeId, secodeNme,ctype,null);
				}
				((HomepageSxln) getActivity()).getSm().toggle();

				// Returning true marks the click as handled.
				return true;
			}
		});


	}

	/**
	 * Issues the request and then attaches the listener. Each LeftInfo it delivers replaces
	 * leftInfos and reruns initData.
	 */
	public void getdata() {
		NetWork work = new NetWork();
		work.getCourseCategoryList2(studentId);
		work.setLeftInfoListener2(new LeftInfoListener2() {
			@Override
			public void getLeftInfo(LeftInfo leftInfo) {
				leftInfos = leftInfo;
				initData();
			}
		});
	}

	/**
	 * Takes groups from parent and children from map by looking up each group's label. The arrow
	 * state comes from openGroups instead of the list view's own expansion state.
	 */
	class MyAdapter extends BaseExpandableListAdapter {
		ChildViewHolder childViewHolder = null;
		GroupViewHolder groupViewHolder = null;

		@Override
		public int getGroupCount() {
			return parent.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			String group = parent.get(groupPosition);
			// Throws if the label is missing from map; initData puts an entry for every label it
			// adds.
			return map.get(group).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return parent.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			String group = parent.get(groupPosition);
			return map.get(group).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		// 这是控制二级菜单布局对象
		@Override
		public View getChildView(final int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {
			// The outer class is named explicitly because the method parameter called parent
			// shadows the field.
			String group = FragmentMenu.this.parent.get(groupPosition);

			String text = map.get(group).get(childPosition);

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(R.layout.layout_children, null);
			}
			TextView textView = (TextView) convertView
					.findViewById(R.id.item_tv);

			// The count is read from allData at the same positions, so parent and allData must
			// stay aligned index by index, which initData keeps by appending to both in one loop.
			textView.setText(text + " (" + allData.get(groupPosition).getSecodeArray().get(childPosition).getSecondCourseCount() +")");

			ImageView imageview = (ImageView) convertView
					.findViewById(R.id.item_iv);
			imageview.setImageResource(childIcons[groupPosition % 7]);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		// 这是控制父级item的布局对象

		public View getGroupView(final int groupPosition, boolean isExpanded,
								 View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so each row's click
			// listener captures that row's own groupPosition.
			View view = new Viewholder(parent.getContext()).view;
			TextView textview = (TextView) view.findViewById(R.id.group_tv);
			ImageView imageView = (ImageView) view.findViewById(R.id.group_iv);

			// The arrow is updated only for positions listed in show. A key present in "openGroups"
			// means the group is open, and an absent key means it is closed.
			for (int i = 0; i < show.size(); i++) {
				if(show.get(i) == groupPosition){
					if(allData.get(groupPosition).getSecodeArray().size() > 0){
						if (openGroups.get(groupPosition) == null) {
							view.findViewById(R.id.jiantou).setBackground(getActivity().getResources().getDrawable(R.drawable.pull_icon));
						} else {
							view.findViewById(R.id.jiantou).setBackground(getActivity().getResources().getDrawable(R.drawable.pack_up_icon));
						}
					}
				}
			}

			// Toggles the group and its openGroups entry. notifyDataSetChanged redraws the rows so
			// the arrows match the new state.
			view.findViewById(R.id.right_img).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							if (openGroups.get(groupPosition) == null) {
								openGroups.put(groupPosition, true);
								listview.expandGroup(groupPosition);
								notifyDataSetChanged();
							} else {
								openGroups.put(groupPosition, false);
								openGroups.remove(groupPosition);
								notifyDataSetChanged();
								listview.collapseGroup(groupPosition);
							}
						}
					});

			textview.setText(FragmentMenu.this.parent.get(groupPosition));

			// Group rows get a fixed height of 85 pixels.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 85);

			view.setLayoutParams(layoutParams);
			imageView.setImageResource(groupIcons[groupPosition % 7]);
			return view;
		}

		/**
		 * Ids equal positions, which is stable only while the group order stays the same.
		 */
		public boolean hasStableIds() {
			return true;
		}

	}

	/**
	 * Inflates a group row and keeps references to its subviews; MyAdapter uses only the inflated
	 * view.
	 */
	public class Viewholder {
		public View view;
		public TextView tv;
		public RelativeLayout left_lay;
		public ImageView iv;
		public RelativeLayout right_img;
		public ImageView jiantou;

		public Viewholder(Context mctx) {
			View view = LayoutInflater.from(mctx).inflate(
					R.layout.layout_parent, null);
			tv = (TextView) view.findViewById(R.id.group_tv);
			iv = (ImageView) view.findViewById(R.id.group_iv);
			right_img = (RelativeLayout) view.findViewById(R.id.right_img);
			left_lay = (RelativeLayout) view.findViewById(R.id.left_layout);
			jiantou = (ImageView) view.findViewById(R.id.jiantou);
			this.view = view;
		}
	}


	/**
	 * Serves groups and children straight from allData and reports ids as unstable.
	 */
	class Adapter extends BaseExpandableListAdapter{

		@Override
		public int getGroupCount() {
			return allData.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return allData.get(groupPosition).getSecodeArray().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return allData.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return allData.get(groupPosition).getSecodeArray().get(childPosition);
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
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A recycled row is reused as is; the holder is not stored on the view, so the
			// subviews are looked up again on each call.
			if (convertView == null){
				GroupViewHolder holder = new GroupViewHolder(parent.getContext());
				convertView = holder.groupView;
			}
			TextView tv = (TextView) convertView.findViewById(R.id.group_tv);
			ImageView iv = (ImageView) convertView.findViewById(R.id.group_iv);
			ImageView jiantou = (ImageView) convertView.findViewById(R.id.jiantou);
			// A group "Java" with 3 entries reads "Java(3)", without the 门 suffix that MyAdapter
			// uses.
			tv.setText(allData.get(groupPosition).getName() + "("+allData.get(groupPosition).getSecodeArray().size()+ ")");
			// The arrow follows the isExpanded flag supplied by the list view, so it stays correct
			// after the expand listener collapses the other groups.
			if (isExpanded){
				jiantou.setImageResource(R.drawable.pack_up_icon);
			}else {
				jiantou.setImageResource(R.drawable.pull_icon);
			}
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 85);
			convertView.setLayoutParams(layoutParams);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			if (convertView == null){
				ChildViewHolder holder = new ChildViewHolder(parent.getContext());
				convertView = holder.childView;
			}
			TextView tv = (TextView) convertView.findViewById(R.id.item_tv);
			// Uses the same ctype rule as initData and adds the course count, so a topic "Intro"
			// with 5 courses reads "Intro(5)".
			if (allData.get(groupPosition).getSecodeArray().get(childPosition).getCtype() == 1){
				tv.setText(allData.get(groupPosition).getSecodeArray().get(
						childPosition).getName() + "(" + allData.get(groupPosition).getSecodeArray().get(childPosition).getSecondCourseCount() + ")");
			}else {
				tv.setText(allData.get(groupPosition).getSecodeArray().get(
						childPosition).getSecondName() + "(" + allData.get(groupPosition).getSecodeArray().get(childPosition).getSecondCourseCount() + ")");
			}

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * Inflates layout_parent once per new group row; Adapter reads only groupView.
	 */
	class GroupViewHolder{
		public View groupView;
		public TextView tv;
		public RelativeLayout left_lay;
		public ImageView iv;
		public RelativeLayout right_img;
		public ImageView jiantou;
		private Context ctx;

		public GroupViewHolder(Context mctx){
			this.ctx = mctx;
			View groupView = LayoutInflater.from(ctx).inflate(R.layout.layout_parent, null);
			tv = (TextView) groupView.findViewById(R.id.group_tv);
			iv = (ImageView) groupView.findViewById(R.id.group_iv);
			right_img = (RelativeLayout) groupView.findViewById(R.id.right_img);
			left_lay = (RelativeLayout) groupView.findViewById(R.id.left_layout);
			jiantou = (ImageView) groupView.findViewById(R.id.jiantou);
			this.groupView = groupView;
		}
	}

	/**
	 * Inflates layout_children for a new child row; Adapter looks up item_tv itself.
	 */
	class ChildViewHolder{
		public View childView;
		private Context ctx;

		public ChildViewHolder(Context mctx){
			this.ctx = mctx;
			View view = LayoutInflater.from(ctx).inflate(R.layout.layout_children, null);
			this.childView = view;
		}
	}

	public void setGetInfoListener(GetInfoListener listener) {
		this.getInfoListener = listener;
	}

	/**
	 * getInfo receives the selected id as a string, its display name and its ctype. getall
	 * receives the title to show when the user asks for everything.
	 */
	public interface GetInfoListener {
		void getInfo(String secondId, String name, int type, ListView listView);
		void getall(String title);
	}
}
