/*
 * Shows the courses a student has in one class as a paged list, five per page, loaded from
 * /api/clazz/myClazzCourse with pull-to-refresh at both ends. initView wires the views and calls
 * ctreateListView for page 1, and each pull changes pageno and calls it again. The reply callback
 * appends to cours and builds the adapter only for page 1. It then posts FinishRefresh, which
 * redraws the list or shows a toast, based on the reply kept in course. Tapping a row opens
 * WeeklyOneLessonActivity with that course's id and URL.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.adapter.ListAdapter;
import com.welrarex.bean.FilterCourses;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MyCLassLesson extends BaseFragment implements AdapterView.OnItemClickListener {
	public ListAdapter listAdapter;
	public CheckBox checkBox;
	public PullToRefreshListView listview;
	public Button SelectAll, Delete;
	public RelativeLayout download_state;
	/**
	 * Backing list for the adapter; every reply is appended here, so it holds all pages loaded
	 * since the last pull-down.
	 */
	private List<FilterCourses> cours = new ArrayList<FilterCourses>();
	private boolean isall = false;
	private List<String> positions = new ArrayList<String>();
	private List<Integer> courseid = new ArrayList<Integer>();
	private HashSet<Integer> deleteCourseIds = new HashSet<Integer>();
	private HashSet<Integer> deletePositions = new HashSet<Integer>();
	private String courseids = "";
	public LinearLayout mbottom_LL;
	/**
	 * Page number sent with the next request; it starts at 1 and only pull-up raises it.
	 */
	private int pageno = 1;
	public GetBoolean getBoolean;
	private String URL;

	private SharedPreferences sp;
	/**
	 * Most recent reply, possibly null; FinishRefresh reads it to choose between redrawing the
	 * list and showing the toast.
	 */
	private List<FilterCourses> course;

	public MyCLassLesson() {
	}

	public MyCLassLesson(String URL) {
		this.URL = URL;
	}

	/**
	 * The given list becomes the backing list that later replies append to.
	 */
	public MyCLassLesson(List<FilterCourses> cours) {
		this.cours = cours;
	}

	@Override
	protected int setResource() {
		return R.layout.mycollect;
	}

	@Override
	protected void initView() {
		super.initView();
		// Must be set before ctreateListView runs, because that method reads the student id from
		// these preferences.
		sp = getActivity().getSharedPreferences("Login",
				getActivity().MODE_PRIVATE);
		checkBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
		listview = (PullToRefreshListView) view
				.findViewById(R.id.collectionlist);
		// BOTH enables pull-down to reload from page 1 and pull-up to fetch the next page.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// Time text computed once when the listener is created
			String str = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(), DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NUMERIC_DATE);

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				listview.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 刷新时
				listview.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
				listview.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");// 下来达到一定距离时，显示的提示
				listview.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:"
						+ str);
				// Pull-down restarts at page 1 and drops the loaded rows before refetching, so the
				// reply rebuilds the adapter; the reply also closes the indicator.
				pageno = 1;
				cours.clear();
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
				ctreateListView();

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");// 刷新时
				refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 刚下拉时，显示的提示
				refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");// 下来达到一定距离时，显示的提示
				listview.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后更新时间:" + str);
				// Raised before the request, so after two pull-ups pageno is 3 and the query ends
				// with &pageNumber=3&pageSize=5.
				pageno++;
				ctreateListView();
				Log.i("==================", "pageno=" + pageno);
			}
		});
		SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
		Delete = (Button) view.findViewById(R.id.down_load_delecte);
		mbottom_LL = (LinearLayout) view
				.findViewById(R.id.down_load_bottom_LinearLayout);
		SelectAll.setOnClickListener(this);
		Delete.setOnClickListener(this);
		listview.setOnItemClickListener(this);
		ctreateListView();
	}

	private void ctreateListView() {
		Log.i("MyCollect",
				"MyCollect="+"/api/clazz/myClazzCourse?"
						+ "studentId="
						+ sp.getInt("Studentid", 0)
						+ "&classId="
						+ getActivity().getIntent().getExtras()
								.getString("class_id") + "&pageNumber="
						+ pageno + "&pageSize=" + 5);
		// studentId comes from the Login preferences (0 if absent) and classId from the host
		// activity's intent extra class_id, so that activity must supply it.
		new NetWork("/api/clazz/myClazzCourse?",
				"studentId=" + sp.getInt("Studentid", 0), "&classId="
						+ getActivity().getIntent().getExtras()
								.getString("class_id"), "&pageNumber="
						+ pageno + "&pageSize=5")
				.setOnInitFilterCourseListener(
						new OnInitFilterCourseListener() {

							@Override
							public void getFilterCourse(List<FilterCourses> cour) {
								course = cour;
								if (cour != null) {
									Log.i("", "------------333");
									cours.addAll(cour);
									// Later pages reuse the existing adapter, which already points
									// at cours, so appending is enough and FinishRefresh then
									// redraws it.
									if (pageno == 1) {
										Log.i("", "------------");
										listAdapter = new ListAdapter(
												getActivity(), cours);
										listview.setAdapter(listAdapter);
									}
								}
								// A pull's indicator closes once its reply is in.
								if (listview.isRefreshing()) {
									new FinishRefresh().execute();
								}

							}
						});
	}

	/**
	 * doInBackground does nothing; the task only defers the list redraw and indicator close to
	 * onPostExecute, which runs on the main thread after the callback has returned.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (course != null) {

				Log.i("", "pageno=" + pageno);
				listAdapter.notifyDataSetInvalidated();
				listview.onRefreshComplete();

			} else {
				// A null reply ends the pull and shows a toast saying there is no more data.
				listview.onRefreshComplete();
				Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

		Intent intent = new Intent(getActivity(),
				WeeklyOneLessonActivity.class);
		Bundle bundle = new Bundle();
		// position counts the list's pull-to-refresh header row, so position 1 maps to
		// cours.get(0).
		bundle.putInt("id", cours.get(position - 1).getCourseLesson()
				.getCourse_id());
		bundle.putString("uri", cours.get(position - 1).getCourseBase().getUrl());
		bundle.putString("from", "myclass");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Callback type stored through setGetBoolean into the public getBoolean field.
	 */
	public interface GetBoolean {
		public void getboolean(Boolean getboolean);
	}

	public void setGetBoolean(GetBoolean getboolean) {
		this.getBoolean = getboolean;
	}

}
