/*
 * Shows one category's or topic's courses in a RecyclerView, loading ten at a time from the
 * server, and lets the student open a course, enrol in it or drop it. show() builds the loading
 * dialog, resets the page and clears mData, then calls getdata() when cType is 1 (topic endpoint)
 * or getdata2() otherwise (category endpoint). Each successful page is appended to mData, which
 * the adapter displays, and load-more is marked complete or ended. Swipe refresh and the adapter's
 * load-more reuse the same two fetchers and the shared pagenumber. Enrol and drop replies update
 * one row by its position. categoryid, cType and is_right are public and are read while the view
 * is created, so they shape the first load only if set before then.
 */
package com.welrarex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.sxln.adapter.HomelessonAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.CourseList;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.SelectCousreBean;
import com.welrarex.bean.courses.CoursesGroupInfo;
import com.welrarex.bean.home.lesson.HomeLessonBean;
import com.welrarex.sxln.R;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.SlideShowView;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two click paths: onItemClick handles taps on rows of the pull-to-refresh ListView, and
 * onClick handles the six sort-tab TextViews.
 */
public class HomeLesson extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	private LinearLayoutManager layoutManager;
	private RecyclerView listLesson1;
	private HomelessonAdapter homelessonAdapter;
	/**
	 * Handed to HomelessonAdapter when it is built. The fetchers append to this list and then
	 * notify the adapter, while the click handlers read rows through homelessonAdapter.getData(),
	 * so the code relies on both being the same list.
	 */
	private List<CoursesGroupInfo> mData = new ArrayList<>();

	/**
	 * Receives top-tab choices from onClick: type is 0, 1 or 2 for the newest, hotest and tuijian
	 * top tabs, and every call from this class passes jump as true.
	 */
	public interface TopListener {
		public void click(int type, boolean jump);
	}

	private SwipeRefreshLayout refreshLayout;

	private HomelessonAdapter adapter;
	private PullToRefreshListView listView;
	TopListener topListener;
	View header_view_one;
	View header_view_two;
	private SlideShowView slideshowView;
	/**
	 * Read by onItemClick, which turns a ListView position into an index here after subtracting
	 * the header rows.
	 */
	private List<CourseList> courseList = null;
	/**
	 * Used by show() to dismiss the loading dialog one second after a category request starts.
	 */
	Handler handler = new Handler();
	/**
	 * One-based page index sent as pageNumber. Load-more increments it before the request, and
	 * refresh and show() reset it to 1. After the first page and two load-mores it is 3, which
	 * asks for the third block of 10.
	 */
	private int pagenumber = 1;
	/**
	 * Read by FinishRefresh: when true it notifies the adapter before ending the ListView refresh.
	 */
	private boolean up = true;
	private TextView newest;
	private TextView hotest;
	private TextView tuijian;
	private TextView newest_top;
	private TextView hotest_top;
	private TextView tuijian_top;
	private View view1;
	private View view2;
	private View view3;
	private View view1_top;
	private View view2_top;
	private View view3_top;
	/**
	 * Label of the chosen sort tab, set by the show_* methods and passed as "type" when
	 * onItemClick opens WeeklyOneLessonActivity.
	 */
	public String type;
	/**
	 * When true, initHeaderView adds no headers to the ListView, and onItemClick subtracts one row
	 * instead of three.
	 */
	public boolean is_right = false;
	/**
	 * Set to 0, 1 or 2 by show_newest, show_good and show_tuijian respectively.
	 */
	public int best;
	/**
	 * Sent as categoryId by getdata2, and as topicId by getdata and selectTopic.
	 */
	public String categoryid;
	/**
	 * 1 selects the topic list endpoint and selectTopic for enrolment; any other value selects the
	 * category endpoint and selectCourse.
	 */
	public int cType;
	private boolean run = true;
	private Dialog dialog;
	FrameLayout frameLayout;
	/**
	 * Set by onClick each time a tab is tapped.
	 */
	public int what_type = 0;
	/**
	 * Set to true by the three top-tab branches of onClick.
	 */
	public boolean is_jump = false;
	/**
	 * Read from the "userType" preference and sent as studyGroup. When it is empty, getdata()
	 * sends nothing.
	 */
	private String loginUserType;
	/**
	 * Read from the "studentId" preference, -1 when absent, and sent as studentId in every
	 * request.
	 */
	private int mStudentId;
	private SharedPreferences mSp;
	private int what;

	/**
	 * The order of the init calls matters. initSp loads the IDs that the requests send,
	 * initListview creates homelessonAdapter, and show() notifies that adapter and fires the first
	 * request, so show() must run last.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.home_lesson, null);

		// The two header views are inflated with no parent; initHeaderView attaches them to the
		// ListView only when is_right is false.
		header_view_one = inflater.inflate(R.layout.header_one, null);
		slideshowView = (SlideShowView) header_view_one.findViewById(R.id.slideshowView);
		header_view_two = inflater.inflate(R.layout.header_two, null);
		newest = (TextView) header_view_two.findViewById(R.id.newest);
		hotest = (TextView) header_view_two.findViewById(R.id.hotest);
		tuijian = (TextView) header_view_two.findViewById(R.id.tuijian);
		view1 = header_view_two.findViewById(R.id.newest_line);
		view2 = header_view_two.findViewById(R.id.hotest_line);
		view3 = header_view_two.findViewById(R.id.tuijian_line);
		listView = (PullToRefreshListView) view.findViewById(R.id.lesson_list);

		frameLayout = (FrameLayout) view.findViewById(R.id.frame_view);
		newest_top = (TextView) view.findViewById(R.id.newest_top);
		hotest_top = (TextView) view.findViewById(R.id.hotest_top);
		tuijian_top = (TextView) view.findViewById(R.id.tuijian_top);
		view1_top = view.findViewById(R.id.newest_line_top);
		view2_top = view.findViewById(R.id.hotest_line_top);

		listLesson1 = (RecyclerView) view.findViewById(R.id.lesson_list1);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_home_lesson);

		view3_top = view.findViewById(R.id.tuijian_line_top);

		initSp();
		initHeaderView();
		initListener();
		initListview();

		show();
		return view;
	}

	/**
	 * Reads the saved login values that every request sends, with "" and -1 standing in when the
	 * preferences are missing.
	 */
	private void initSp() {
		mSp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		loginUserType = mSp.getString("userType", "");
		mStudentId = mSp.getInt("studentId", -1);

		LogUtils.d("categoryid:" + categoryid);
	}

	/**
	 * With is_right false, both headers are added above the ListView's rows, which is why
	 * onItemClick's default case subtracts three from the position.
	 */
	private void initHeaderView() {
		if (!is_right) {
			listView.getRefreshableView().addHeaderView(header_view_one);
			listView.getRefreshableView().addHeaderView(header_view_two);
			listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				}
			});
		}
	}

	/**
	 * The ListView is set to pull in both directions, but both of its refresh callbacks are empty.
	 * Fetching, paging and row clicks for the course data are wired to the RecyclerView below.
	 */
	private void initListview() {
		listView.getRefreshableView().setDividerHeight(0);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase arg0) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase arg0) {
			}
		});

		layoutManager = new LinearLayoutManager(getContext());
		listLesson1.setLayoutManager(layoutManager);
		homelessonAdapter = new HomelessonAdapter(mData);
		listLesson1.setAdapter(homelessonAdapter);
		// With no item animator, notifyItemChanged after a drop redraws the row directly instead
		// of cross-fading it.
		listLesson1.setItemAnimator(null);

		homelessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				LogUtils.d("点击了列表的条目");
				CoursesGroupInfo courseGroupInfo = homelessonAdapter.getData().get(position);
				// As in the other list: assemble_type "3" opens VisualizationCourseActivity, "4"
				// ThreeScreenActivity, anything else WeeklyOneLessonActivity.
				String assembleType = courseGroupInfo.getCourseBase().getAssemble_type();
				Intent intent = new Intent();

				intent.setClass(getContext(), "3".equals(assembleType) ? VisualizationCourseActivity.class
						: "4".equals(assembleType) ? ThreeScreenActivity.class : WeeklyOneLessonActivity.class);
				Bundle bundle = new Bundle();
				// The target screen gets the course id, its url as "uri", its name as "title" and
				// "from" set to "home".
				bundle.putInt("id", courseGroupInfo.getCourseBase().getId());
				bundle.putString("uri", courseGroupInfo.getCourseBase().getUrl());
				bundle.putString("title", courseGroupInfo.getCourseBase().getName());
				bundle.putString("from", "home");

				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		homelessonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			// Only the choose button is handled. A row with isSelected() equal to 1 is dropped
			// using its stored courseStudentId. Any other row is enrolled through selectTopic or
			// selectCourse, chosen by cType, and a course without an id is skipped with no request
			// or message.
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				int id = view.getId();
				if (id == R.id.tv_home_lesson_choose) {
					CoursesGroupInfo coursesGroupInfo = (CoursesGroupInfo) adapter.getData().get(position);
					if (coursesGroupInfo.isSelected() == 1) {
						unSelectCousrs(position, coursesGroupInfo.getCourseStudentId());
					} else {
						Integer courseId = coursesGroupInfo.getCourseBase().getId();
						if (cType == 1) {
							if (courseId != null) {
								selectTopic(courseId, position);
							}
						} else {
							if (courseId != null) {
								selectCourse(courseId, position);
							}
						}
					}
				}
			}
		});

		homelessonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// The page is advanced before the fetch; a failed request steps it back and re-arms
				// load-more.
				pagenumber++;
				if (cType == 1) {
					getdata();
				} else {
					getdata2();
				}

			}
		});

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is hidden at once, so the isRefreshing checks in the fetchers
				// normally find it already off.
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}

				// The page is reset and the list emptied before the fetch, so page 1 replaces the
				// rows instead of being appended after them.
				pagenumber = 1;
				if (cType == 1) {
					mData.clear();
					homelessonAdapter.getData().clear();
					homelessonAdapter.notifyDataSetChanged();
					getdata();
				} else {
					mData.clear();
					homelessonAdapter.getData().clear();
					homelessonAdapter.notifyDataSetChanged();
					getdata2();

				}
			}
		});
	}

	/**
	 * The inline tabs in the second header and their copies in the top bar share onClick, which
	 * tells them apart by view id.
	 */
	public void initListener() {
		newest.setOnClickListener(this);
		hotest.setOnClickListener(this);
		tuijian.setOnClickListener(this);
		newest_top.setOnClickListener(this);
		hotest_top.setOnClickListener(this);
		tuijian_top.setOnClickListener(this);
	}

	/**
	 *取消选课
	 */
	public void unSelectCousrs(int position, String courseStudentId) {
		if (dialog != null && dialog.isShowing() == false) {
			dialog.show();
		}
		OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/courseStudent/delMyCourse").params("studentId", mStudentId).params("courseStudentID", courseStudentId).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// Only error_code "0" means the enrolment was dropped; any other reply leaves the row.
				MyCourceDeleteResult result = GsonUtils.fromJson(response.body(), MyCourceDeleteResult.class);
				if (result == null || !"0".equals(result.getError_code())) {
					ToastUtils.showShort(getResources().getString(R.string.cancel_faild));
					return;
				}
				// Only the tapped row is marked not selected and redrawn; its courseStudentId is
				// left as it was.
				CoursesGroupInfo courseInfo = homelessonAdapter.getData().get(position);
				courseInfo.setSelected(0);
				homelessonAdapter.notifyItemChanged(position);
				ToastUtils.showShort(getResources().getString(R.string.cancel_success));
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				ToastUtils.showShort(getResources().getString(R.string.cancel_faild));
			}
		});
	}

	/**
	 *主题(必须选)下选课
	 */
	public void selectTopic(int courseId, int position) {
		if (dialog != null && dialog.isShowing() == false) {
			dialog.show();
		}
		OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/courseStudent/selectedCourse").params("studentId", mStudentId).params("courseId", courseId).params("studyGroup", loginUserType).params("topicId", categoryid).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				CoursesGroupInfo courseInfo = homelessonAdapter.getData().get(position);
				// An empty body, or one without "courseStudentId", changes nothing and shows no
				// message. The dialog has already been dismissed above.
				if (!StringUtils.isEmpty(response.body())) {
					if (response.body().contains("courseStudentId")) {
						SelectCousreBean selectCousreBean = GsonUtils.fromJson(response.body(), SelectCousreBean.class);
						if (selectCousreBean.getError_code() == 0 && !StringUtils.isEmpty(selectCousreBean.getData().getCourseStudentId())) {
							courseInfo.setCourseStudentId(selectCousreBean.getData().getCourseStudentId());
							courseInfo.setSelected(1);
							homelessonAdapter.notifyDataSetChanged();
							ToastUtils.showShort("选课成功");
						} else {
							ToastUtils.showShort(selectCousreBean.getMsg());
						}
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				LogUtils.d("必修课选择失败:" + response.body());
			}
		});
	}

	/**
	 *选课
	 */
	public void selectCourse(int courseId, int position) {
		if (dialog != null && dialog.isShowing() == false) {
			dialog.show();
		}
		OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/courseStudent/selectedCourse").params("studentId", mStudentId).params("courseId", courseId).params("studyGroup", loginUserType).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				CoursesGroupInfo courseInfo = homelessonAdapter.getData().get(position);
				if (!StringUtils.isEmpty(response.body())) {
					if (response.body().contains("courseStudentId")) {
						SelectCousreBean selectCousreBean = GsonUtils.fromJson(response.body(), SelectCousreBean.class);
						if (selectCousreBean.getError_code() == 0 && !StringUtils.isEmpty(selectCousreBean.getData().getCourseStudentId())) {
							courseInfo.setCourseStudentId(selectCousreBean.getData().getCourseStudentId());
							courseInfo.setSelected(1);
							homelessonAdapter.notifyDataSetChanged();
							ToastUtils.showShort("选课成功");
						} else {
							ToastUtils.showShort(selectCousreBean.getMsg());
						}
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				LogUtils.d("必修课选择失败:" + response.body());
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

	}

	/**
	 * Fetches one page of 10 courses for categoryid at the current pagenumber. A non-empty list is
	 * appended and load-more is re-armed, while an empty or missing list calls loadMoreEnd(true).
	 * A body that fails to parse is caught and printed, and the rows are left unchanged.
	 */
	public void getdata2() {

		OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/course/courseListByCategoryId").params("categoryId", categoryid).params("pageNumber", pagenumber).params("pageSize", 10).params("studentId", mStudentId).params("studyGroup", loginUserType).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				try {
					if (!StringUtils.isEmpty(response.body())) {
						HomeLessonBean bean = new Gson().fromJson(response.body(), HomeLessonBean.class);
						// With 23 courses, pages 1 and 2 add 10 rows each. Page 3 adds 3 and still
						// calls loadMoreComplete, so a fourth request returns an empty list, and
						// only that one ends load-more.
						if (bean.getCourseList() != null && bean.getCourseList().size() > 0) {
							if (refreshLayout != null && refreshLayout.isRefreshing()) {
								refreshLayout.setRefreshing(false);
							}
							mData.addAll(bean.getCourseList());
							homelessonAdapter.notifyDataSetChanged();
							homelessonAdapter.loadMoreComplete();
						} else {
							if (refreshLayout != null && refreshLayout.isRefreshing()) {
								refreshLayout.setRefreshing(false);
							}
							homelessonAdapter.loadMoreEnd(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// For example, load-more raises the page from 2 to 3, the request fails, and the
				// page drops back to 2, so the next load-more asks for page 3 again. A failed
				// first page stays at 1.
				if (pagenumber > 1) {
					pagenumber--;
				}
				homelessonAdapter.loadMoreComplete();
			}
		});
	}

	/**
	 * 有专题
	 */
	public void getdata() {

		if (StringUtils.isEmpty(loginUserType)) {
			return;
		}

		OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/courseTopic/courseListByTopicId").params("topicId", categoryid).params("studyGroup", loginUserType).params("studentId", mStudentId).params("pageSize", 10).params("pageNumber", pagenumber).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

				try {
					// The null-or-empty check matches the StringUtils.isEmpty test used in
					// getdata2.
					if (response.body() != null && response.body().length() > 0) {
						HomeLessonBean bean = new Gson().fromJson(response.body(), HomeLessonBean.class);
						if (bean.getCourseList() != null && bean.getCourseList().size() > 0) {
							if (refreshLayout != null && refreshLayout.isRefreshing()) {
								refreshLayout.setRefreshing(false);
							}
							mData.addAll(bean.getCourseList());
							homelessonAdapter.notifyDataSetChanged();
							homelessonAdapter.loadMoreComplete();
						} else {
							if (refreshLayout != null && refreshLayout.isRefreshing()) {
								refreshLayout.setRefreshing(false);
							}
							homelessonAdapter.loadMoreEnd(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				if (pagenumber > 1) {
					pagenumber--;
				}
				homelessonAdapter.loadMoreComplete();
			}
		});
	}

	/**
	 * Reloads the list from scratch for the current cType. The user can cancel the dialog with the
	 * back button or an outside touch.
	 */
	public void show() {
		// A new dialog replaces the field on every call, and later callbacks dismiss whichever
		// dialog the field holds when their reply arrives.
		dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		// Every load here starts the list again from page 1.
		pagenumber = 1;
		mData.clear();
		homelessonAdapter.notifyDataSetChanged();
		if (cType == 1) {
			dialog.show();
			getdata();
		} else {
			dialog.show();
			getdata2();
			if (dialog.isShowing()) {
				// On the category path the dialog closes after 1000 ms even if the reply is still
				// pending; the topic path waits for its callbacks.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				}, 1000);
			}
		}

	}

	/**
	 * Maps a ListView position to a courseList index by subtracting the rows above the entries: 2
	 * when frameLayout is visible, 1 when is_right is set, otherwise 3. For example, tapping
	 * position 5 with no frame and is_right false gives index 2. A negative result, from tapping a
	 * header, opens nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int pos;
		Log.e("frameLayout", "frameLayout=" + (frameLayout.getVisibility() == View.VISIBLE));
		if (frameLayout.getVisibility() == View.VISIBLE) {
			Log.e("", "position=" + position);
			pos = position - 2;
			Log.e("", "pos=" + pos);
		} else if (is_right) {
			pos = position - 1;
		} else {
			pos = position - 3;
		}
		if (pos >= 0) {
			// assemble_type picks the screen in the same way as the RecyclerView path. Here the id
			// is parsed from the lesson's course_id string, and only the default screen also
			// receives "type".
			if (courseList.get(pos).getCourseLesson().getAssemble_type().equals("3")) {
				Intent intent = new Intent(getActivity(), VisualizationCourseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", Integer.parseInt(courseList.get(pos).getCourseLesson().getCourse_id()));
				bundle.putString("uri", courseList.get(pos).getCourseBase().getUrl());
				bundle.putString("title", courseList.get(pos).getCourseBase().getName());
				intent.putExtras(bundle);
				startActivity(intent);

			} else if (courseList.get(pos).getCourseLesson().getAssemble_type().equals("4")) {
				Intent intent = new Intent(getActivity(), ThreeScreenActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", Integer.parseInt(courseList.get(pos).getCourseLesson().getCourse_id()));
				bundle.putString("uri", courseList.get(pos).getCourseBase().getUrl());
				bundle.putString("title", courseList.get(pos).getCourseBase().getName());
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", type);
				bundle.putInt("id", Integer.parseInt(courseList.get(pos).getCourseLesson().getCourse_id()));
				bundle.putString("uri", courseList.get(pos).getCourseBase().getUrl());
				bundle.putString("title", courseList.get(pos).getCourseBase().getName());
				intent.putExtras(bundle);
				startActivity(intent);
			}

		}

	}

	/**
	 * Marks the first tab chosen in both the inline and top rows: its underline is shown and its
	 * text turns red, while the other two tabs are greyed out and lose their underlines.
	 */
	public void show_newest() {
		type = "最新";
		Log.i("", "推荐");
		best = 0;
		view1.setVisibility(View.VISIBLE);
		view2.setVisibility(View.GONE);
		view3.setVisibility(View.GONE);
		newest.setTextColor(this.getResources().getColor(R.color.red));
		hotest.setTextColor(this.getResources().getColor(R.color.black3));
		tuijian.setTextColor(this.getResources().getColor(R.color.black3));

		view1_top.setVisibility(View.VISIBLE);
		view2_top.setVisibility(View.GONE);
		view3_top.setVisibility(View.GONE);
		newest_top.setTextColor(this.getResources().getColor(R.color.red));
		hotest_top.setTextColor(this.getResources().getColor(R.color.black3));
		tuijian_top.setTextColor(this.getResources().getColor(R.color.black3));
	}

	/**
	 * Same styling as show_newest, applied to the second tab, with best set to 1.
	 */
	public void show_good() {
		type = "好评";
		Log.i("", "好评");
		best = 1;
		view1.setVisibility(View.GONE);
		view2.setVisibility(View.VISIBLE);
		view3.setVisibility(View.GONE);
		newest.setTextColor(this.getResources().getColor(R.color.black3));
		hotest.setTextColor(this.getResources().getColor(R.color.red));
		tuijian.setTextColor(this.getResources().getColor(R.color.black3));

		view1_top.setVisibility(View.GONE);
		view2_top.setVisibility(View.VISIBLE);
		view3_top.setVisibility(View.GONE);
		newest_top.setTextColor(this.getResources().getColor(R.color.black3));
		hotest_top.setTextColor(this.getResources().getColor(R.color.red));
		tuijian_top.setTextColor(this.getResources().getColor(R.color.black3));
	}

	/**
	 * Same styling as show_newest, applied to the third tab, with best set to 2.
	 */
	public void show_tuijian() {
		type = "推荐";
		Log.i("", "推荐");
		best = 2;
		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		view3.setVisibility(View.VISIBLE);
		newest.setTextColor(this.getResources().getColor(R.color.black3));
		hotest.setTextColor(this.getResources().getColor(R.color.black3));
		tuijian.setTextColor(this.getResources().getColor(R.color.red));

		view1_top.setVisibility(View.GONE);
		view2_top.setVisibility(View.GONE);
		view3_top.setVisibility(View.VISIBLE);
		newest_top.setTextColor(this.getResources().getColor(R.color.black3));
		hotest_top.setTextColor(this.getResources().getColor(R.color.black3));
		tuijian_top.setTextColor(this.getResources().getColor(R.color.red));

	}

	/**
	 * Inline tabs restyle and always reload through show(). Top tabs reset the page, set is_jump
	 * and restyle. When a TopListener is set they pass it the tab index instead of reloading here;
	 * without one they reload through show().
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.newest:
				what_type = 0;
				show_newest();
				pagenumber = 1;
				show();
				break;
			case R.id.hotest:
				what_type = 1;
				show_good();
				show();
				break;
			case R.id.tuijian:
				what_type = 2;
				show_tuijian();
				show();
				break;
			case R.id.newest_top:
				what_type = 0;
				pagenumber = 1;
				is_jump = true;
				what_type = 0;
				show_newest();
				if (topListener != null) {
					topListener.click(0, true);
				} else {
					show();
				}
				break;
			case R.id.hotest_top:
				what_type = 1;
				pagenumber = 1;
				is_jump = true;
				what_type = 1;
				show_good();
				if (topListener != null) {
					topListener.click(1, true);
				} else {
					show();
				}
				break;
			case R.id.tuijian_top:
				what_type = 2;
				pagenumber = 1;
				is_jump = true;
				what_type = 1;
				show_tuijian();
				if (topListener != null) {
					topListener.click(2, true);
				} else {
					show();
				}
				break;
		}
	}

	/**
	 * Has no background work. onPostExecute ends the ListView's refresh animation, notifying
	 * adapter first when up is true.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (up) {
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
			} else {
				listView.onRefreshComplete();
			}
		}
	}

	/**
	 * Once a listener is set, the top-tab clicks hand their choice to it and no longer call
	 * show().
	 */
	public void setTopListener(TopListener topListener) {
		this.topListener = topListener;
	}
}
