/*
 * Lists the logged-in student's classes as expandable groups, loaded once from /api/clazz/myClazz
 * when the view is set up. The reply callback in prepareListData builds listDataChild, giving each
 * class a required test and a required exam as its children. It then calls
 * prepareExpandableListAdapter to attach the adapter. A reply entry with error code "1", seen
 * before any usable class, replaces the list with an empty-state view that shows the server
 * message. mHandler is handed to the adapter and toggles groups on request, and pulling down only
 * resets the indicator without reloading.
 */
package com.welrarex.fragment;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.welrarex.adapter.MyClassExpandableListAdapter;
import com.welrarex.bean.MyClassBeans;
import com.welrarex.inteface.OnInitMyClassListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyClass extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<View> {

	private PullToRefreshExpandableListView mRefreshExpandableListView;
	private ExpandableListView mExpandableListView;
	private MyClassExpandableListAdapter mAdapter;
	private RelativeLayout relativeLayout;
	private ImageView imageView;
	private TextView textView;
	private List<MyClassBeans> listDataHeader;
	/**
	 * Child rows keyed by the class's index in the reply; entries with error code "1" get no key.
	 */
	private HashMap<Integer, List<String>> listDataChild;
	private SharedPreferences sp;
	/**
	 * Set once any class in a reply is usable; after that, an error-code-"1" entry no longer hides
	 * the list.
	 */
	private boolean tag=false;
	@Override
	protected int setResource() {
		return R.layout.expandable_listview;
	}

	/**
	 * 初始化view
	 */
	@Override
	protected void initView() {
		super.initView();
		mRefreshExpandableListView = (PullToRefreshExpandableListView) view
				.findViewById(R.id.lvExp);
		relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_no_msg);
		imageView = (ImageView) view.findViewById(R.id.iv_no_course);
		textView = (TextView) view.findViewById(R.id.tv_nocomment);
		prepareListData();

	}

	/**
	 * 我的课堂书本适配器
	 */
	private void prepareExpandableListAdapter(List<MyClassBeans> list) {
		mExpandableListView = mRefreshExpandableListView.getRefreshableView();
		// 设置ExpandableView不可点击
		mExpandableListView.setClickable(false);
		// The adapter receives the whole reply list, error entries included, together with
		// listDataChild and mHandler.
		mAdapter = new MyClassExpandableListAdapter(getActivity(), list,
				listDataChild, mHandler, 0);
		mExpandableListView.setAdapter(mAdapter);
		mExpandableListView.setGroupIndicator(null);

		// Only pulling from the top is enabled, so among the gesture callbacks below only
		// onPullDownToRefresh fires.
		mRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mRefreshExpandableListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ExpandableListView> refreshView) {
						mRefreshExpandableListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载");// 刷新时
						mRefreshExpandableListView.getLoadingLayoutProxy()
								.setPullLabel("上拉加载更多");// 刚下拉时，显示的提示
						mRefreshExpandableListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始加载");// 下来达到一定距离时，显示的提示
						mRefreshExpandableListView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后加载时间:" + str);
						mRefreshExpandableListView.onRefreshComplete();
					}

					// Time text computed once when the listener is created
					String str = DateUtils.formatDateTime(getActivity(),
							System.currentTimeMillis(), DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NUMERIC_DATE);

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ExpandableListView> refreshView) {
						mRefreshExpandableListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在刷新");// 刷新时
						mRefreshExpandableListView.getLoadingLayoutProxy()
								.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
						mRefreshExpandableListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始刷新");// 下来达到一定距离时，显示的提示
						mRefreshExpandableListView
								.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后更新时间:" + str);
						// Closes the indicator at once; no request is made, so the data shown
						// stays as first loaded.
						mRefreshExpandableListView.onRefreshComplete();
					}
				});

	}

	/**
	 * 数据准备
	 */
	private void prepareListData() {
		sp = getActivity().getSharedPreferences("Login",
				getActivity().MODE_PRIVATE);
		// Defaults to 0 when no student id was saved under Login.
		int studentId = sp.getInt("Studentid", 0);
		new NetWork("/api/clazz/myClazz?", "studentId=" + studentId, "", "")
				.setOnInitMyClassListener(new OnInitMyClassListener() {

					@Override
					public void getclass(List<MyClassBeans> myClasses) {

						listDataChild = new HashMap<Integer, List<String>>();
						for (int i = 0; i < myClasses.size(); i++) {
							List<String> listData = new ArrayList<String>();
							// For example, a reply of one entry with error code "1" hides the list
							// and shows that entry's msg. If a usable entry comes first, it sets
							// tag, so a later error entry changes nothing.
							if (!myClasses.get(i).getError_code().equals("1")) {
								tag=true;

								listData.add(myClasses.get(i).getClazz()
										.getRequire_test());
								listData.add(myClasses.get(i).getClazz()
										.getRequire_exam());
								listDataChild.put(i, listData);

							} else {
								if (!tag) {
									mRefreshExpandableListView
											.setVisibility(View.GONE);
									relativeLayout.setVisibility(View.VISIBLE);
									imageView
											.setBackground(getResources()
													.getDrawable(
															R.drawable.noclass));
									textView.setText(myClasses.get(i).getMsg());
								}
							}
						}
						prepareExpandableListAdapter(myClasses);
					}

				});

	}

	// handler 传递信息
	public Handler mHandler = new Handler() {
		// A message with what 0 toggles the group at arg1, and every message then redraws the
		// adapter. mExpandableListView is assigned before the adapter that holds this handler is
		// created.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				int position = msg.arg1;
				if (!mExpandableListView.isGroupExpanded(position)) {
					mExpandableListView.expandGroup(position);
				} else {
					mExpandableListView.collapseGroup(position);
				}
			}
			mAdapter.notifyDataSetChanged();
		};
	};

	/**
	 * Empty. prepareExpandableListAdapter registers an anonymous listener, not this fragment.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {

	}

	/**
	 * Empty, like its pull-down counterpart above.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
		
	}
}
