/*
 * Shows a paged list of push entries for the logged-in student, each with intro text, a top image
 * and a nested list of courses. initView builds the outer RecyclerView and adapter, and initOther
 * reads the student id from the "Login" preferences, shows a loading dialog and requests the first
 * page. Each response is parsed with Gson in the xUtils callback. If its error code is "0", it is
 * posted to mHandler, which dismisses the dialog and appends the page's single PushVO through
 * notifyDataChange. Reaching the end of the list calls onLoadMoreRequested, which requests the
 * next page using the shared mCurrentPageNum counter, and tapping a course opens one of three
 * activities chosen by its assemble type.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.PushBean;
import com.welrarex.widget.DividerLine;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.ViewUtils;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.ArrayList;
import java.util.List;

public class SpecialPushFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Message code used both when posting a successful response and when dispatching it in
     * mHandler.
     */
    private static final int DATA_CHANGE = 1;
    /**
     * Sent as pageNumber and advanced only in notifyDataChange, so a failed request or a nonzero
     * error code leaves it unchanged and the next request asks for the same page again.
     */
    private int mCurrentPageNum = 1;
    /**
     * Raw list that gets one PushVO per loaded page; it is passed to setNewData on the first page,
     * and later pages add to it before notifyDataSetChanged.
     */
    private List mDataList = new ArrayList<>();
    private MyProgressDialog mLoadingDialog;
    private PushAdapter mContentAdapter;
    private RecyclerView mRv;
    private SharedPreferences mSp;
    /**
     * Holds -1 when no studentId is stored, and that value is still placed in the request URL.
     */
    private int mStudentId;
    /**
     * Created without an explicit looper, so it is bound to the looper of the thread that
     * constructs the fragment, and list updates run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_CHANGE:
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    PushBean pushBean = (PushBean) msg.obj;
                    notifyDataChange(pushBean);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override protected void initView() {
        super.initView();
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        // mContentAdapter must exist before any response is handled, because both request
        // callbacks use it.
        initRecyclerView();
    }

    @Override protected void initOther() {
        // mStudentId must be read before getPushDataFromNet builds the URL.
        initSp();
        initLoadingDialog();
        getPushDataFromNet();
    }

    private void initLoadingDialog() {
        mLoadingDialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
        // The user can cancel the dialog by touching outside it or by going back; the request
        // keeps running, and a later success or failure dismisses it again.
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    private void initSp() {
        mSp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mStudentId = mSp.getInt("studentId", -1);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        mContentAdapter = new PushAdapter(new ArrayList<PushBean.DataEntity.PushVOEntity>());
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Shown by the adapter while it has no items, for example before the first page arrives.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater,mRv,R.drawable.no_course_bg_img,R.string.none_push));
        DividerLine line = new DividerLine(1, false);
        line.setSize(2);
        // ARGB colour: fully opaque light grey.
        line.setColor(0xfff3f3f3);
        mRv.addItemDecoration(line);
        mRv.setAdapter(mContentAdapter);
        // Registering this fragment makes the adapter call onLoadMoreRequested when the end of the
        // list is reached.
        mContentAdapter.setOnLoadMoreListener(this);

    }

    @Override public void onLoadMoreRequested() {
        getPushDataFromNet();
    }

    public void getPushDataFromNet() {
        HttpUtils utils = new HttpUtils();
        // Cache expiry of 1000 ms, so repeating the same GET within a second may be answered from
        // the xUtils cache.
        utils.configCurrentHttpCacheExpiry(1000);
        // With studentId 42 and page 3 the query is /api/sxln/pushList?studentId=42&pageNumber=3,
        // appended to the app's base URL.
        utils.send(HttpRequest.HttpMethod.GET,
            App.getInstance().getBASE_URL()+"/api/sxln/pushList?studentId=" + mStudentId + "&pageNumber="
                + mCurrentPageNum, new RequestCallBack<String>() {
                @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    PushBean pushBean = gson.fromJson(responseInfo.result, PushBean.class);
                    // Only error code "0" counts as success. Any other code shows the server
                    // message as a toast and leaves the page counter and the dialog unchanged.
                    if (pushBean.getError_code().equals("0")) {
                        Message message = mHandler.obtainMessage();
                        message.what = DATA_CHANGE;
                        message.obj = pushBean;
                        // Posted through mHandler so the list is updated on the handler's thread.
                        // Messages still queued are dropped once onDestroyView clears the queue.
                        mHandler.sendMessage(message);
                    } else {
                        Toast.makeText(getActivity(), pushBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override public void onFailure(HttpException e, String s) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // Ends the adapter's loading state so that scrolling can trigger load-more
                    // again.
                    mContentAdapter.loadMoreComplete();
                    Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
                }

            });
    }

    private void notifyDataChange(PushBean pushBean) {
        // On the first page the entry is added even if it is null; the outer adapter's convert
        // skips null items.
        if (mCurrentPageNum == 1) {
            mDataList.add(pushBean.getData().getPushVO());
            mContentAdapter.setNewData(mDataList);
        } else {

            // Later pages append only a non-null PushVO, and the adapter is refreshed in both
            // branches.
            if (pushBean.getData().getPushVO() != null) {
                mDataList.add(pushBean.getData().getPushVO());
                mContentAdapter.notifyDataSetChanged();
            } else {
                mContentAdapter.notifyDataSetChanged();
            }
        }
        // Advances after every accepted response, including one that carried no PushVO.
        mCurrentPageNum++;
    }

    private void doCourseSkip(PushBean.DataEntity.PushVOEntity.CoursesEntity coursesEntity) {
        // Assemble type "3" opens VisualizationCourseActivity, "4" opens ThreeScreenActivity, and
        // any other value opens WeeklyOneLessonActivity. All three receive the same id, uri and
        // title extras.
        if (coursesEntity.getCourseLesson().getAssemble_type().equals("3")) {
            Intent intent = new Intent(getActivity(), VisualizationCourseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
            bundle.putString("uri", coursesEntity.getCourseBase().getUrl());
            bundle.putString("title", coursesEntity.getCourseBase().getName());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (coursesEntity.getCourseLesson().getAssemble_type().equals("4")) {
            Intent intent = new Intent(getActivity(), ThreeScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
            bundle.putString("uri", coursesEntity.getCourseBase().getUrl());
            bundle.putString("title", coursesEntity.getCourseBase().getName());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
            bundle.putString("uri", coursesEntity.getCourseBase().getUrl());
            bundle.putString("title", coursesEntity.getCourseBase().getName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override public void onDestroyView() {
        // Clears pending DATA_CHANGE messages so that a response arriving after the view is gone
        // is not applied to it.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override protected int setResource() {
        // This layout must contain the RecyclerView with id rv that initView looks up.
        return R.layout.fragment_special_push;
    }

    /**
     * Outer adapter with one row per PushVO; each row holds its own inner course list.
     */
    public class PushAdapter extends BaseQuickAdapter<PushBean.DataEntity.PushVOEntity, BaseViewHolder> {
        public PushAdapter(List<PushBean.DataEntity.PushVOEntity> data) {
            super(R.layout.item_special_push, data);
        }

        @Override protected void convert(BaseViewHolder helper, PushBean.DataEntity.PushVOEntity pushVOEntity) {
            if (pushVOEntity != null) {
                // The intro is prefixed with eight spaces as a first-line indent.
                helper.setText(R.id.special_intro, "        " + pushVOEntity.getPush().getIntro());
                Picasso.with(mContext)
                    .load(pushVOEntity.getPush().getImg())
                    .into(((ImageView) helper.getView(R.id.special_top_iv)));
                initInnerRecyclerView(helper, pushVOEntity);
            }
        }

        /**
         * Creates a new layout manager and adapter over the entry's courses each time the row is
         * bound. The click handler reads that same course list by position, so a tapped row maps
         * to the course it shows.
         */
        private void initInnerRecyclerView(BaseViewHolder helper, final PushBean.DataEntity.PushVOEntity pushVOEntity) {
            RecyclerView rv = helper.getView(R.id.rv);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(manager);
            InnerCourseAdapter adapter = new InnerCourseAdapter(pushVOEntity.getCourses());
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    PushBean.DataEntity.PushVOEntity.CoursesEntity coursesEntity =
                        pushVOEntity.getCourses().get(position);
                    doCourseSkip(coursesEntity);
                }
            });
            DividerLine line = new DividerLine(1, false);
            line.setSize(2);
            line.setColor(0xfff3f3f3);
            rv.addItemDecoration(line);
            rv.setAdapter(adapter);

        }

        public class InnerCourseAdapter
            extends BaseQuickAdapter<PushBean.DataEntity.PushVOEntity.CoursesEntity, BaseViewHolder> {

            public InnerCourseAdapter(List<PushBean.DataEntity.PushVOEntity.CoursesEntity> data) {
                // Course rows reuse the home_item layout.
                super(R.layout.home_item, data);
            }

            @Override protected void convert(BaseViewHolder helper,
                PushBean.DataEntity.PushVOEntity.CoursesEntity coursesEntity) {
                // Shows the viewed count, the name, the duration (getMinutes divided by 60 before
                // the unit is appended) and the learning period, each with a fixed Chinese label.
                helper.setText(R.id.lesson_bofang_num, "点播次数:" + coursesEntity.getCourseLesson().getViewed_num())
                    .setText(R.id.lesson_name, coursesEntity.getCourseBase().getName())
                    .setText(R.id.lesson_time, "时长:" + coursesEntity.getCourseBase().getMinutes() / 60 + "分")
                    .setText(R.id.lesson_learn_time, "学时:" + coursesEntity.getCourseLearningSetting().getPeriod());

                Picasso.with(mContext)
                    .load(coursesEntity.getCourseBase().getSmall_img())
                    .into(((ImageView) helper.getView(R.id.lesson_img)));
            }
        }
    }

}
