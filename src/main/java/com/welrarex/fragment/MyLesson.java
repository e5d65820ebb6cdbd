/*
 * Shows the signed-in student's courses in one RecyclerView, with three tabs that pick which query
 * is sent to the course service. initView finds the views, wires the tab, refresh and row
 * listeners, and loads the first tab. A tab click or a swipe-to-refresh clears the rows, records
 * the tab in cousrsType and calls initData. initData fetches the JSON array, wraps it so Gson can
 * map it, and appends the rows to the list behind the adapter. Tapping a row opens the lesson
 * screen, and the row's unselect button runs unSelectCousrs, which drops the course on the server
 * and then removes the row locally.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.adapter.MyCourceListAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.bean.courses.CoursesGroupInfo;
import com.welrarex.bean.home.lesson.HomeLessonBean;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.adapter.MyLessonAdapter;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.DisabledSlideViewPager;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.RecycleViewDivider;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setOnClickListener(this) in initView compiles only because BaseFragment makes this class a
 * View.OnClickListener, so all three tab clicks arrive in onClick below.
 */
public class MyLesson extends BaseFragment {
    //全部课程布局
    private RelativeLayout mAllCoursesGroup;
    //未完成布局
    private RelativeLayout mUncompleteCoursesGroup;
    //已完成布局
    private RelativeLayout mFinishCoursesGroup;
    //编辑文字
    public TextView edit_text;
    //全选/全不选按钮
    private Button mBtn_selectAll;
    //删除按钮
    private Button mBtn_delete;
    private TextView mEditTv;
    //是否全选按钮
    public CheckBox checkBox;
    private TextView mAllCourses;
    private View mAllCoursesIndicator;
    private TextView mUncompleteCourses;
    private View mUncompleteCoursesIndicator;
    private TextView mFinishCourses;
    private View mFinishCoursesIndicator;
    private LinearLayout mBottomLinearlayout;
    private RadioButton xuanxiou_RadioButton, bixiou_RadioButton;
    private RelativeLayout complete_RL, uncomplete_RL;
    private DisabledSlideViewPager mDisabledSlideViewPager;
    private ArrayList<View> mViews;

    /**
     * 存放删除列表
     */
    private List<Integer> deletePositions;

    /**
     * Read from the "Login" preferences under "studentId", with -1 when the key is missing;
     * unSelectCousrs sends mStudentId as its studentId parameter.
     */
    private SharedPreferences mSp;
    private int mStudentId;
    private int pageSize = 6;
    private int pageNum = 1;
    //判选用户所选择的课程集合
    private List<Integer> positions = new ArrayList<>();
    //判断是首页中的fragment还是独立的fragment
    public String what_page = "";
    private List<Fragment> mList = new ArrayList<>();
    private int current_page = 1;
    private int old_page = 1;
    //存放所有对应关系的集合(键是课程方案,值是课程选择情况)
    private Map<Integer, List<MyCourseInfo>> mMapList = new HashMap<>();
    private PopupWindow mPopupWindow = null;
    public MyCourceListAdapter currentAdapter;
    private MyLessonDetail currentFragment;

    /**
     * Handed to MyLessonAdapter when it is built; initData appends fetched rows here and then
     * notifies the adapter.
     */
    private List<CoursesGroupInfo> data = new ArrayList<>();
    private RecyclerView list;
    private MyLessonAdapter listAdapter;
    private SwipeRefreshLayout srlRefresh;
    private TextView complete_tv, uncomplete_tv;
    //控制课程的类型
    private int cousrsType = 1;

    private TextView complete_text, uncomplete_text;
    private boolean iswhat = false;
    private SharedPreferences sp;
    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int setResource() {
        return R.layout.my_lesson;
    }

    @Override
    protected void initView() {
        super.initView();
        //右上角编辑
        if (getActivity() instanceof HomepageSxln) {
            mEditTv = (TextView) getActivity().findViewById(R.id.show_lesson_right_text);
        } else {
            mEditTv = (TextView) ((MyLessonActivity) getActivity()).getmHead().getView().findViewById(R.id.show_lesson_right_text);
        }

        mSp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mStudentId = mSp.getInt("studentId", -1);

        // Blanks the right-hand title text, so that slot stays empty while this list is shown.
        mEditTv.setText("");

        mAllCoursesGroup = (RelativeLayout) view.findViewById(R.id.my_lesson_all_RelativeLayout);
        mAllCourses = (TextView) view.findViewById(R.id.all_tv);
        mAllCoursesIndicator = view.findViewById(R.id.my_lesson_all_indicator_textView);

        mUncompleteCoursesGroup = (RelativeLayout) view.findViewById(R.id.my_lesson_uncomplete_RelativeLayout);
        mUncompleteCourses = (TextView) view.findViewById(R.id.uncomplete_tv);
        mUncompleteCoursesIndicator = view.findViewById(R.id.my_lesson_uncomplete_indicator_textView);

        mFinishCoursesGroup = (RelativeLayout) view.findViewById(R.id.my_lesson_complete_RelativeLayout);
        mFinishCourses = (TextView) view.findViewById(R.id.complete_tv);
        mFinishCoursesIndicator = view.findViewById(R.id.my_lesson_complete_indicator_textView);

        mBottomLinearlayout = (LinearLayout) view.findViewById(R.id.bottom_twobutton);

        list = (RecyclerView) view.findViewById(R.id.my_lesson_list);
        RecycleViewDivider itemDecoration = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL);
        list.addItemDecoration(itemDecoration);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        // With no item animator, clearing the rows and calling notifyDataSetChanged redraws the
        // list at once, without change animations.
        list.setItemAnimator(null);
        listAdapter = new MyLessonAdapter(data);
        // Attaches the adapter to the RecyclerView through BaseQuickAdapter, which the row click
        // listeners below rely on.
        listAdapter.bindToRecyclerView(list);

        srlRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_my_lesson);


        mAllCoursesGroup.setOnClickListener(this);
        mUncompleteCoursesGroup.setOnClickListener(this);
        mFinishCoursesGroup.setOnClickListener(this);

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the tab that is open: the rows are emptied first, because initData only
                // appends. For example, on the complete tab cousrsType is -1, so the call is
                // initData(1, -1).
                pageNum = 1;
                pageSize = 10;
                if (listAdapter.getData().size() > 0) {
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                }
                if (cousrsType == -1) {
                    //已完成
                    initData(1, cousrsType);
                } else {
                    initData(0, cousrsType);
                }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current rows; the course base supplies the id,
                // url and name extras, and "from" is fixed to "myclass" for
                // WeeklyOneLessonActivity.
                CoursesGroupInfo coursesGroupInfo = (CoursesGroupInfo) adapter.getData().get(position);
                Intent i = new Intent(getActivity(), WeeklyOneLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", coursesGroupInfo.getCourseBase().getId());
                bundle.putString("uri", coursesGroupInfo.getCourseBase().getUrl());
                bundle.putString("title", coursesGroupInfo.getCourseBase().getName());
                bundle.putString("from","myclass");
                i.putExtras(bundle);
                startActivity(i);

            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CoursesGroupInfo coursesGroupInfo = (CoursesGroupInfo) adapter.getData().get(position);
                // Only the unselect button is handled; the course-student id is passed on as a
                // string for the request parameter.
                switch (view.getId()) {
                    case R.id.tv_my_course_unselect:
                        unSelectCousrs(position, "" + coursesGroupInfo.getCourseStudent().getId());
                        break;
                }
            }
        });

        initProgressBar();
        initData(0, cousrsType);
    }

    //取消订阅课程
    public void unSelectCousrs(final int position, String courseStudentId) {
        final CoursesGroupInfo row = listAdapter.getData().get(position);
        // GET request that carries the student id from mStudentId and the row's course-student id
        // as courseStudentID.
        OkGo.<String>get(App.getInstance().getBASE_URL()+"/api/courseStudent/delMyCourse").params("studentId", mStudentId).params("courseStudentID", courseStudentId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only error_code "0" means the course was dropped. The row is then looked up
                // again, as rows may have gone or the tab changed since the click, and removed if
                // still listed; the list is not fetched again.
                MyCourceDeleteResult result = new Gson().fromJson(response.body(), MyCourceDeleteResult.class);
                if (result == null || !"0".equals(result.getError_code())) {
                    ToastUtils.showShort(getResources().getString(R.string.cancel_faild));
                    return;
                }
                if (listAdapter.getData().indexOf(row) >= 0) {
                    listAdapter.remove(listAdapter.getData().indexOf(row));
                }
                // Redraws the list after the removal; a failed reply returns earlier and leaves
                // the rows as they were.
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows the same toast as a rejected reply, and the row stays in
                // the list.
                super.onError(response);
                ToastUtils.showShort(getResources().getString(R.string.cancel_faild));
            }
        });
    }

    private void initViewPagerAdapter() {

    }

    @Override
    protected void initOther() {
        super.initOther();

    }

    //对本地数据进行初始化
    private void initLocalData() {

    }

    private void refreshState() {


    }


    private void refreshCheckBoxState() {
    }

    //刷新点击的listView
    private void refreshListViewAdapter(final int position, final int type, final int status) {
    }


    //对选中课程的状态的改变
    public void refreshDataStatues() {

    }


    //当列表的可视化改变的时候,调用的方法
    public void onCheckStatuseChange(Map<Integer, Boolean> checkedStates) {


    }

    //刷新当前的listview
    public void refreshListView(int type) {
    }

    private void resetPopAndCheckBox() {
    }

    /**
     * Shows the bottom button bar while the current adapter is in edit mode and hides it
     * otherwise. When what_page is "shouye", the host's footer is hidden while editing and shown
     * again after, so the two bars never appear together.
     */
    public void showBottomButton() {
        if (getCurrentAdapter().getEdit()) {
            mBottomLinearlayout.setVisibility(View.VISIBLE);
            if (what_page.equals("shouye")) {
                ((HomepageSxln) getActivity()).footview.setVisibility(View.GONE);
            }
        } else {
            mBottomLinearlayout.setVisibility(View.GONE);
            if (what_page.equals("shouye")) {
                ((HomepageSxln) getActivity()).footview.setVisibility(View.VISIBLE);
            }
        }
        // Every toggle clears the selection and resets both button labels, so the delete count
        // starts again at zero.
        getCurrentAdapter().setSelectAll(false);
        mBtn_selectAll.setText("全选");
        mBtn_delete.setText("删除 (0)");

    }


    //初始化bar
    private void initProgressBar() {
        // The loading dialog is built once here; initData shows it for each request and both
        // callbacks dismiss it.
        mProgressDialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
    }

    private MyProgressDialog mProgressDialog;

    //status课程完成状态，type课程类型
    private void initData(final int status, int type) {
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        final int studentId = sp.getInt("Studentid", -1);
        // Both callbacks close this dialog and stop the swipe spinner, so neither is left running
        // whatever the outcome.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        OkGo.<String>get(App.getInstance().getBASE_URL()+"/api/courseStudent/myCourse").params("studentId", studentId).params("status", status).params("type", type).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.i("接收到的课程列表是:" + response.body());
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (srlRefresh != null && srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }

                // An empty body adds nothing; since callers clear the rows before fetching, the
                // list then stays empty.
                if (StringUtils.isEmpty(response.body())) {
                    return;
                }
                // The reply is a bare JSON array, so it is wrapped as the courseList field for
                // Gson. For example, a body "[{…},{…}]" becomes {"courseList":[{…},{…}]}, and
                // getCourseList() returns two rows.
                String courseStrData = "{\"courseList\":" + response.body() + "}";
                LogUtil.d("组装的数据是:" + courseStrData);
                HomeLessonBean mHomeLessonBean = new Gson().fromJson(courseStrData, HomeLessonBean.class);
                LogUtils.d("bean.size=" + (mHomeLessonBean.getCourseList() == null ? 0 : mHomeLessonBean.getCourseList().size()));
                // A null or empty courseList appends nothing; rows are only ever added here, never
                // replaced.
                if (mHomeLessonBean.getCourseList() != null && mHomeLessonBean.getCourseList().size() > 0) {
                    List<CoursesGroupInfo> list = mHomeLessonBean.getCourseList();
                    data.addAll(list);
                    LogUtils.d("数据中的数据量是:" + data.size());
                    listAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure only the dialog and the spinner are cleared, and the rows emptied by
                // the caller stay empty.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (srlRefresh != null && srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
            }
        });
    }

    private MyCourceListAdapter getCurrentAdapter() {
        return null;
    }

    public void onPullDownToRefresh(List<MyCourseInfo> courses, int pageCount) {

    }

    public void onPullUpToRefresh(List<MyCourseInfo> courses, int pageCount) {
    }


    @Override
    public void onClick(View v) {
        // Each tab shows only its own indicator, colours its own label red and the others gray,
        // empties the rows, stores its cousrsType and fetches: all sends (0, 1), uncomplete sends
        // (0, 0), and complete sends (1, -1).
        switch (v.getId()) {
            case R.id.my_lesson_all_RelativeLayout:

                mAllCoursesIndicator.setVisibility(View.VISIBLE);
                mUncompleteCoursesIndicator.setVisibility(View.GONE);
                mFinishCoursesIndicator.setVisibility(View.GONE);
                mAllCourses.setTextColor(getContext().getResources().getColor(R.color.title_red));
                mUncompleteCourses.setTextColor(getContext().getResources().getColor(R.color.title_textcolor_gray));
                mFinishCourses.setTextColor(getContext().getResources().getColor(R.color.title_textcolor_gray));
                if (listAdapter.getData().size() > 0) {
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                }
                cousrsType = 1;
                initData(0, 1);
                break;
            case R.id.my_lesson_uncomplete_RelativeLayout:

                mAllCoursesIndicator.setVisibility(View.GONE);
                mUncompleteCoursesIndicator.setVisibility(View.VISIBLE);
                mFinishCoursesIndicator.setVisibility(View.GONE);
                mAllCourses.setTextColor(getContext().getResources().getColor(R.color.title_textcolor_gray));
                mUncompleteCourses.setTextColor(getContext().getResources().getColor(R.color.title_red));
                mFinishCourses.setTextColor(getContext().getResources().getColor(R.color.title_textcolor_gray));
                if (listAdapter.getData().size() > 0) {
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                }
                cousrsType = 0;
                initData(0, 0);
                break;
            case R.id.my_lesson_complete_RelativeLayout:

                mAllCoursesIndicator.setVisibility(View.GONE);
                mUncompleteCoursesIndicator.setVisibility(View.GONE);
                mFinishCoursesIndicator.setVisibility(View.VISIBLE);
                mAllCourses.setTextColor(getContext().getResources().getColor(R.color.title_textcolor_gray));
                mUncompleteCourses.setTextColor(getContext().getResources().getColor(R.color.title_textcolor_gray));
                mFinishCourses.setTextColor(getContext().getResources().getColor(R.color.title_red));
                if (listAdapter.getData().size() > 0) {
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                }
                cousrsType = -1;
                // The complete tab is the only one that sends status 1; the refresh listener
                // repeats this same pair whenever cousrsType is -1.
                initData(1, -1);
                break;
            default:
                break;
        }

    }

}
