/*
 * Shows the logged-in student's exams in a RecyclerView inside a swipe-to-refresh layout. The
 * expandable list view from the same layout is hidden. initView wires the adapter, click handlers
 * and refresh listener, then calls prepareListData for the first load. prepareListData reads the
 * student id from the "Login" preferences and requests the exam list from the server. The callback
 * appends the results to listData and notifies the adapter. Tapping an item's start view opens the
 * exam page only while attempts remain; tapping its score view shows the score in a dialog.
 */
package com.welrarex.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.welrarex.adapter.exam.MyExamAdapter;
import com.welrarex.bean.MyExam;
import com.welrarex.bean.exam.ExamInfoBean;
import com.welrarex.bean.exam.ExamList;
import com.welrarex.inteface.OnInitMyExamListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.RecycleViewDivider;
import com.welrarex.zhongqing.ExamWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class Myexam extends BaseFragment{

    /**
     * Kept only so initView can hide it; the exams are shown in examList instead.
     */
    private PullToRefreshExpandableListView mRefreshExpandableListView;
    private MyExamAdapter listAdapter;
    private RecyclerView examList;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter; prepareListData only ever appends to it, and the refresh
     * listener empties it before reloading.
     */
    private List<ExamInfoBean> listData = new ArrayList<>();
    private int id;
    private SharedPreferences sp;
    private RelativeLayout relativeLayout;

    @Override
    protected void initView() {
        super.initView();
        mRefreshExpandableListView = (PullToRefreshExpandableListView) view.findViewById(R.id.lvExp);
        mRefreshExpandableListView.setVisibility(View.GONE);
        examList = (RecyclerView) view.findViewById(R.id.exam_list);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.exam_list_refresh);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listAdapter = new MyExamAdapter(listData);
        // Inflated with no parent and handed to the adapter, which shows it in place of rows while
        // the data list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_exam,null);
        listAdapter.setEmptyView(emptyView);
        examList.setLayoutManager(linearLayoutManager);
        examList.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL));
        // Removing the item animator means notifyDataSetChanged redraws rows directly, with no
        // change animation.
        examList.setItemAnimator(null);
        // Binds the adapter to examList, so the adapter and empty view set above take effect in
        // that list.
        listAdapter.bindToRecyclerView(examList);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //获取当前position位置的item实例
                ExamInfoBean examInfoBean = (ExamInfoBean) adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.item_TextView7:
                        // Only a positive count opens the exam; 0 or a negative value shows the
                        // toast instead.
                        if(examInfoBean.getNormalExamTimes() > 0){
                            //开始考试
                            Intent intent = new Intent(getActivity(), ExamWebViewActivity.class);
                            // The exam's id travels under the key "examId"; a plain startActivity
                            // is used, so no result comes back through this call.
                            intent.putExtra("examId",examInfoBean.getExam().getId());
                            startActivity(intent);
                        }else{
                            //提示次数已用完
                            Toast.makeText(getContext(), "当前考试已没有次数或者补考次数,请联系管理员!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.item_TextView8:
                        //查看分数

                        showSocreDialog("当前考试的分数是:" + examInfoBean.getFinalScore());
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // prepareListData appends, so both lists are emptied first; otherwise a refresh
               // would repeat every exam. They are one list, so the adapter is told here.
               if(listData.size() > 0){
                   listData.clear();
                   listAdapter.notifyDataSetChanged();
               }
                // Checked separately from listData so the adapter's own list is emptied as well
                // before reloading.
                if(listAdapter.getData().size() > 0){
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                }
                // The spinner started by the swipe is turned off in getExamList once the response
                // arrives.
                prepareListData();
            }
        });

        // Must be assigned before the prepareListData call below, because its callback changes
        // this layout's visibility.
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_no_msg);

        prepareListData();
    }

    /**
     * 带回参数时的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 判断请求码
        if (requestCode == 2) {
            // 判断结果码
            if (resultCode == 2) {
                // 刷新列表
                prepareListData();
            }
        }
    }

    /**
     * Each call starts a new request and appends its results to listData; it does not clear the
     * list itself.
     */
    private void prepareListData(){
        // A missing "Studentid" entry falls back to 0, which is sent as the studentId parameter.
        sp =  getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        // Only getExamList acts on the response; the getexam callback of the same listener does
        // nothing.
        new NetWork("/api/myExam/myExam?", "studentId=" + sp.getInt("Studentid",0) , "", "").setOnInitMyExamListener(new OnInitMyExamListener() {
            @Override
            public void getexam(List<MyExam> arrayList) {
            }

            @Override
            public void getExamList(ExamList examList) {
                LogUtils.d("获取到我的接口数据:" + examList);
                // The spinner is stopped first, so it ends whether the response is null or not.
                if(refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                //预防后台返回数据为null
                if(examList == null){
                    // On a null response the existing rows are left as they were.
                    relativeLayout.setVisibility(View.GONE);
                }else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    // An empty exam list adds nothing, so the adapter keeps showing its empty view
                    // if listData was already empty.
                    if(examList.getMyExam().size() > 0){
                        listData.addAll(examList.getMyExam()); //准备好数据
                        listAdapter.notifyDataSetChanged(); //更新数据源

                    }
                }
            }

        });
    }

    private void prepareExpandableListAdapter(List<MyExam> list) {
    }

    @Override
    protected int setResource() {
        // This layout holds the hidden lvExp list as well as exam_list and its refresh wrapper.
        return R.layout.expandable_listview;
    }

    /**
     * 用来显示当前考试的分数
     */
    public void showSocreDialog(String content) {
        // Both buttons only dismiss the dialog; the two labels differ, but their actions are the
        // same.
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(content); //设置提示信息内容
        //设置取消按钮功能
        builder.setPositiveButton("取消",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //设置确定按钮功能
        builder.setNegativeButton("确定",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                switch (msg.arg1) {
                    case 1:
                        break;

                    case 2:
                        break;
                    default:
                        break;
                }
            }
        }
    };
}
