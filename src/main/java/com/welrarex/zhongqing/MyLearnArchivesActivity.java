/*
 * Shows the user's learning archive for the current year in one list, which can switch between
 * required courses, elective courses and the exam plan. initView binds the views, wires the three
 * tab groups and pull-to-refresh, then calls initData. initData fetches the report and caches it
 * in mData. Tab clicks in onClick refill the list from that cached report without a new request,
 * while a refresh clears both lists and fetches again. The type field ties the two paths together:
 * initData refills only the list for the tab that type names, and onClick sets type before it
 * refills.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.adapter.learnarchives.LearnArchivesAdapter;
import com.welrarex.adapter.learnarchives.LearnArchivesExamAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.learnarchives.ArchivesBean;
import com.welrarex.bean.learnarchives.ExamInfoBean;
import com.welrarex.bean.learnarchives.LearnArchivesBean;
import com.welrarex.sxln.R;
import com.welrarex.widget.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyLearnArchivesActivity extends Activity implements View.OnClickListener {

    private LinearLayout back;
    private TextView title;
    private TextView subTitle;
    private View examEmptyView;
    /**
     * Backing list for mAdapter. It holds required or elective course records depending on type,
     * and it is cleared and refilled in place on each reload or tab switch.
     */
    private List<LearnArchivesBean> adapterData = new ArrayList<>();
    /**
     * Backing list for mExamAdapter, filled with exam-plan records while type is 2.
     */
    private List<ExamInfoBean> mExamData = new ArrayList<>();
    private RecyclerView learnArchivesLit;
    private SwipeRefreshLayout learnArchivesRefresh;
    private View emptyView;
    private LearnArchivesAdapter mAdapter;
    private LearnArchivesExamAdapter mExamAdapter;
    private int type = 0;//0:必修课 1:选修课 2:考试计划

    private RelativeLayout mRequiredCoursesGroup;//必修课组
    private TextView mRequiredCourses;//必修课
    private View mRequiredCoursesIndicator;//必修课指示器
    private RelativeLayout mElectiveCoursesGroup;//选修课组
    private TextView mElectiveCourses;//选修课
    private View mElectiveCoursesIndicator;//选修课指示器

    private RelativeLayout mExamPlanGroup;//考试计划组
    private TextView mExamPlan;//考试计划
    private View mExamPlanIndicator;//考试计划指示器
    /**
     * Last parsed report. It is null until the first successful response, and onClick reads it so
     * that a tab switch needs no network call.
     */
    private ArchivesBean mData;
    /**
     * A single layout manager, set again whenever the exam adapter is swapped in.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_archives);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        back = (LinearLayout) findViewById(R.id.show_lesson_goback);
        title = (TextView) findViewById(R.id.show_lesson_title);
        subTitle = (TextView) findViewById(R.id.show_lesson_right_text);
        mRequiredCoursesGroup = (RelativeLayout) findViewById(R.id.my_lesson_all_RelativeLayout);
        mRequiredCourses = (TextView) findViewById(R.id.all_tv);
        mRequiredCoursesIndicator = findViewById(R.id.my_lesson_all_indicator_textView);
        mElectiveCoursesGroup = (RelativeLayout) findViewById(R.id.my_lesson_uncomplete_RelativeLayout);
        mElectiveCourses = (TextView) findViewById(R.id.uncomplete_tv);
        mElectiveCoursesIndicator = findViewById(R.id.my_lesson_uncomplete_indicator_textView);
        mExamPlanGroup = (RelativeLayout) findViewById(R.id.my_lesson_complete_RelativeLayout);
        mExamPlan = (TextView) findViewById(R.id.complete_tv);
        mExamPlanIndicator = findViewById(R.id.my_lesson_complete_indicator_textView);
        learnArchivesLit = (RecyclerView) findViewById(R.id.learn_archives_list);
        learnArchivesRefresh = (SwipeRefreshLayout) findViewById(R.id.learn_archives_refresh);
        // Two separate empty views are inflated because each adapter attaches its own, and one
        // View can have only one parent.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        examEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        subTitle.setVisibility(View.GONE);
        title.setText("学习档案");
        back.setOnClickListener(this);
        mRequiredCoursesGroup.setOnClickListener(this);
        mElectiveCoursesGroup.setOnClickListener(this);
        mExamPlanGroup.setOnClickListener(this);
        // Context.getColor(int) needs API level 23 or higher.
        learnArchivesRefresh.setColorSchemeColors(getColor(R.color.foot_title_red));
        // Adds a 10 dp vertical gap between rows.
        learnArchivesLit.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), 0));
        mAdapter = new LearnArchivesAdapter(adapterData);
        mExamAdapter = new LearnArchivesExamAdapter(mExamData);
        layoutManager = new LinearLayoutManager(this);
        learnArchivesLit.setLayoutManager(layoutManager);
        // The course adapter is shown first, which matches the initial type of 0.
        learnArchivesLit.setAdapter(mAdapter);
        mAdapter.setEmptyView(emptyView);
        mExamAdapter.setEmptyView(examEmptyView);
        // A pull clears both adapters and both backing lists, so stale rows vanish before the new
        // response arrives. The spinner is stopped in initData's callbacks.
        learnArchivesRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mAdapter.getData().size() > 0){
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (mExamAdapter.getData().size() > 0){
                    mExamAdapter.getData().clear();
                    mExamAdapter.notifyDataSetChanged();
                }
                if (adapterData.size() > 0){
                    adapterData.clear();
                }
                if (mExamData.size() > 0){
                    mExamData.clear();
                }
                initData();
            }
        });
        // First load when the screen is created.
        initData();
    }

    /**
     * 获取学习档案数据
     */
    private void initData() {
        // Student id and user group are read from the "Login" preferences. The year parameter is
        // the current year as four digits, so only this year's report is requested.
        int studentId = SPUtils.getInstance("Login").getInt("Studentid");
        String userType = SPUtils.getInstance("Login").getString("userType");
        OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/learning/myLearningReport")
                .params("studentId", studentId)
                .params("year", TimeUtils.getNowString(new SimpleDateFormat("yyyy")))
                .params("group", userType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null or empty body skips all of the handling below, including
                            // stopping the refresh spinner.
                            if (response.body() != null && response.body().length() > 0) {
                                if (null != learnArchivesRefresh && learnArchivesRefresh.isRefreshing()) {
                                    learnArchivesRefresh.setRefreshing(false);
                                }
                                String responseData = response.body();
                                LogUtils.d("接收到的数据是:" + responseData);
                                ArchivesBean archives = GsonUtils.fromJson(responseData, ArchivesBean.class);
                                if (archives != null) {
                                    mData = archives;
                                    // The tab labels show the counts from the report. For example,
                                    // a Btotal of 5 gives 必修课(5).
                                    mRequiredCourses.setText("必修课" + "(" + archives.getBtotal() + ")");
                                    mElectiveCourses.setText("选修课" + "(" + archives.getXtotal() + ")");
                                    mExamPlan.setText("考试计划" + "(" + archives.getEtotal() + ")");
                                    // Only the list for the chosen tab is refilled here. The other
                                    // lists are filled later from mData when their tab is clicked.
                                    if (type == 0){
                                        if (adapterData.size() > 0){
                                            adapterData.clear();
                                        }
                                        if (mAdapter.getData().size() > 0){
                                            mAdapter.getData().clear();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        // Unlike onClick, there is no null check here. A null list
                                        // makes addAll throw, and the catch below only stops the
                                        // spinner, after the labels already show the new counts.
                                        adapterData.addAll(mData.getBstudyPlanCourseRecordList());
                                        mAdapter.notifyDataSetChanged();
                                    }else if (type == 1){
                                        if (adapterData.size() > 0){
                                            adapterData.clear();
                                        }
                                        if (mAdapter.getData().size() > 0){
                                            mAdapter.getData().clear();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        adapterData.addAll(mData.getXstudyPlanCourseRecordList());
                                        mAdapter.notifyDataSetChanged();
                                    }else if (type == 2){
                                        if (mExamAdapter.getData().size() > 0){
                                            mExamAdapter.getData().clear();
                                            mExamAdapter.notifyDataSetChanged();
                                        }
                                        if (mExamData.size() > 0){
                                            mExamData.clear();
                                        }
                                        // Attaching the exam adapter and layout manager here keeps
                                        // the list showing exam rows whenever type is 2.
                                        learnArchivesLit.setAdapter(mExamAdapter);
                                        learnArchivesLit.setLayoutManager(layoutManager);
                                        mExamData.addAll(mData.getStudyPlanCourseExamRecordList());
                                        mExamAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse and list errors end here. The spinner is stopped so the screen
                            // does not stay in its refreshing state.
                            e.printStackTrace();
                            if (null != learnArchivesRefresh && learnArchivesRefresh.isRefreshing()) {
                                learnArchivesRefresh.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network and server errors only stop the spinner. The lists keep whatever
                        // they held, which is nothing after a pull, because the refresh cleared
                        // them.
                        super.onError(response);
                        if (null != learnArchivesRefresh && learnArchivesRefresh.isRefreshing()) {
                            learnArchivesRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_lesson_goback:
                finish();
                break;
            case R.id.my_lesson_all_RelativeLayout://必修课
                mRequiredCoursesIndicator.setVisibility(View.VISIBLE);
                mElectiveCoursesIndicator.setVisibility(View.GONE);
                mExamPlanIndicator.setVisibility(View.GONE);
                mRequiredCourses.setTextColor(getResources().getColor(R.color.white));
                mElectiveCourses.setTextColor(getResources().getColor(R.color.color_ffffff_73));
                mExamPlan.setTextColor(getResources().getColor(R.color.color_ffffff_73));
                type = 0;
                learnArchivesLit.setAdapter(mAdapter);
                if (mAdapter.getData().size() > 0){
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (adapterData.size() > 0){
                    adapterData.clear();
                }
                // Before the first response mData is null (or the response lacks the list), so the
                // list stays empty and its empty view shows.
                if (null != mData && null != mData.getBstudyPlanCourseRecordList()){
                    adapterData.addAll(mData.getBstudyPlanCourseRecordList());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Same steps as the required tab, using the elective list and type 1.
            case R.id.my_lesson_uncomplete_RelativeLayout://选修课
                mRequiredCoursesIndicator.setVisibility(View.GONE);
                mElectiveCoursesIndicator.setVisibility(View.VISIBLE);
                mExamPlanIndicator.setVisibility(View.GONE);
                mRequiredCourses.setTextColor(getResources().getColor(R.color.color_ffffff_73));
                mElectiveCourses.setTextColor(getResources().getColor(R.color.white));
                mExamPlan.setTextColor(getResources().getColor(R.color.color_ffffff_73));
                type = 1;
                learnArchivesLit.setAdapter(mAdapter);
                if (mAdapter.getData().size() > 0){
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (adapterData.size() > 0){
                    adapterData.clear();
                }
                if (null != mData && null != mData.getXstudyPlanCourseRecordList()){
                    adapterData.addAll(mData.getXstudyPlanCourseRecordList());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.my_lesson_complete_RelativeLayout://考试计划
                mRequiredCoursesIndicator.setVisibility(View.GONE);
                mElectiveCoursesIndicator.setVisibility(View.GONE);
                mExamPlanIndicator.setVisibility(View.VISIBLE);
                mRequiredCourses.setTextColor(getResources().getColor(R.color.color_ffffff_73));
                mElectiveCourses.setTextColor(getResources().getColor(R.color.color_ffffff_73));
                mExamPlan.setTextColor(getResources().getColor(R.color.white));
                type = 2;
                // The exam tab swaps in the exam adapter. Clicking a course tab attaches mAdapter
                // again.
                learnArchivesLit.setAdapter(mExamAdapter);
                learnArchivesLit.setLayoutManager(layoutManager);
                if (mExamAdapter.getData().size() > 0){
                    mExamAdapter.getData().clear();
                    mExamAdapter.notifyDataSetChanged();
                }
                if (mExamData.size() > 0){
                    mExamData.clear();
                }
                if (null != mData && null != mData.getStudyPlanCourseExamRecordList()){
                    // An empty exam list adds nothing but still triggers a notify, so the empty
                    // view shows.
                    if (mData.getStudyPlanCourseExamRecordList().size() > 0){
                        mExamData.addAll(mData.getStudyPlanCourseExamRecordList());
                    }
                    mExamAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
