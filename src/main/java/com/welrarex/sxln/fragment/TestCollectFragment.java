/*
 * Shows a student's collected test questions (type 3) in a pull-up list, lets the user check rows
 * in an edit mode, and deletes the chosen ones on the server. onCreateView reads the student id,
 * finds the views, builds the adapter and loads page one, then wires the clicks. The order matters
 * because each step uses views or the adapter made by the step before. Network callbacks and the
 * paging task post UPDATE_LIST or UPDATE_EDIT to mHandle, which redraws the list or resets the
 * edit label. The check listener and the buttons share mData, the selection collections and the
 * courseIds text, and the delete request reads them once the user confirms.
 */
package com.welrarex.sxln.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.QuestionDetailActivity;
import com.welrarex.sxln.adapter.TestCollectAdapter;
import com.welrarex.sxln.bean.CollectBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 测试题收藏
 */
public class TestCollectFragment extends Fragment implements View.OnClickListener {
    /**
     * Created in uiHandler on the thread running onCreateView, so the default Handler binds to
     * that thread's looper; it must exist before any sendMsg call, which initData ensures by
     * calling uiHandler first.
     */
    public Handler mHandle;
    /**
     * Message code: redraw the list and hide it when the adapter has no rows.
     */
    public static final int UPDATE_LIST = 0;
    /**
     * Message code: put the edit label back to 编辑 after a delete.
     */
    public static final int UPDATE_EDIT = 1;
    public View view;
    public TestCollectAdapter adapter;
    public PullToRefreshListView mListView;
    public LinearLayout mBottom_LL;
    public Button SelectAll, Delete;
    public TextView mEditTv;
    /**
     * Indexes into mData of checked rows, kept as strings; the confirm handler parses them back to
     * pick the rows to drop from mData.
     */
    private List<String> positions = new ArrayList<>();
    /**
     * Ids of checked rows, joined with commas into the ids sent for deletion when select-all is
     * not in force.
     */
    private HashSet<Integer> deleteCourseIds = new HashSet<>();
    private HashSet<Integer> deletePositions = new HashSet<>();
    /**
     * Set by 全选 and cleared by entering edit mode, by a row tap in edit mode and by any uncheck;
     * while true, delete sends the field courseIds and removes every loaded row.
     */
    private boolean isAll = false;
    /**
     * Ids each followed by a comma, e.g. ids 7 and 9 give "7,9,"; deletecollection cuts the last
     * character before sending.
     */
    private String courseIds = "";
    /**
     * Page requested next, starting at 1; onRefresh raises it before each load and a failed load
     * lowers it again.
     */
    public int pageNumber = 1;
    /**
     * Read from the Login preferences; it is -1 when no id is stored, and that value is still sent
     * in the requests.
     */
    private int studentId;
    /**
     * Backing list of the adapter: getData replaces its contents, GetDataTask appends pages and a
     * successful delete removes rows.
     */
    public ArrayList<CollectBean.DataEntity.QuestionListEntity> mData
            = new ArrayList<>();

    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIST:
                        adapter.notifyDataSetChanged();
                        // Hides the list once nothing is left, e.g. after every row is deleted or
                        // the first page comes back empty.
                        if (adapter.getCount() == 0) {
                            mListView.setVisibility(View.GONE);
                        }
                        break;
                    case UPDATE_EDIT:
                        mEditTv.setText("编辑");
                        break;
                }
            }
        };
    }

    /**
     * Posts a message carrying only the code; the switch in mHandle does the work later on its
     * looper, not inside this call.
     */
    void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        mHandle.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        studentId = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("studentId", -1);
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        // initView must run before initData, which attaches the adapter to mListView, and
        // initListener needs the buttons and adapter those two create.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The edit label is looked up in the host activity, not in this fragment's layout, so the
        // activity must already hold a view with id collect_edit.
        mEditTv = (TextView) getActivity().findViewById(R.id.collect_edit);
        mBottom_LL = (LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);
        mListView = (PullToRefreshListView) view.findViewById(R.id.sec_lv);
        // Only pulling from the bottom is enabled, so each refresh gesture loads the next page
        // instead of reloading the first.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true)
                .setPullLabel("上拉加载...");
        mListView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("正在加载...");
        mListView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel("松开以加载...");
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Raised before the task starts so GetDataTask reads the new value; after the
                // first load, page 2 is requested.
                pageNumber++;
                new GetDataTask().execute();
            }
        });
    }

    private void initListener() {
        mEditTv.setOnClickListener(this);
        SelectAll.setOnClickListener(this);
        Delete.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A visible bottom bar marks edit mode, where a tap toggles the row's check
                // instead of opening the question.
                if (mBottom_LL.getVisibility() == View.VISIBLE) {
                    isAll = false;
                    boolean selected = false;
                    try {
                        // Rows from the list include one leading row before the data, so position
                        // - 1 is the mData index. Any exception from the lookup leaves selected false,
                        // so that row becomes selected.
                        selected = adapter.getIsSelects().get(position - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selected) {
                        adapter.getIsSelects().put(position - 1, false);
                    } else {
                        adapter.getIsSelects().put(position - 1, true);
                    }
                    ischeck();

                    adapter.notifyDataSetChanged();
                } else {
                    // Maps the list row to an mData index past the leading row: rows 0 and 1 both
                    // open mData[0], and row 3 opens mData[2].
                    if (position > 1) {
                        position = position - 1;
                    } else {
                        position = 0;
                    }

                    QuestionDetailActivity.actionStart(getActivity(), mData.get(position));
                }
            }
        });
    }

    private void initData() {
        // Runs first because getData's callback posts to mHandle.
        uiHandler();
        adapter = new TestCollectAdapter(getActivity(), mData);
        mListView.setAdapter(adapter);
        getData();
    }


    /**
     * Requests page pageNumber (10 per page) of type-3 questions. On success it replaces mData
     * with that page and posts UPDATE_LIST; a failure leaves mData and the list as they are.
     */
    public void getData() {


        HttpUtils utils = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=" + 3);

        utils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL()
                + "/api/courseStudent/collectionCourse?pageNumber=" + pageNumber
                + "&pageSize=10&studentId=" + studentId+ "&type=" + 3, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                CollectBean bean = new Gson().fromJson(info.result, CollectBean.class);
                // Clearing first makes this call a replace; paged loads append through GetDataTask
                // instead.
                mData.clear();
                mData.addAll(bean.getData().getQuestionList());
                sendMsg(UPDATE_LIST);
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Handles the edit label, 全选 and delete clicks; every branch that does not return early ends
     * in refreshState, which recolours both buttons from the adapter's check count.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect_edit:
                // The label text is the mode flag: 编辑 means not editing, so a click enters edit
                // mode, and any other text leaves it.
                if (mEditTv.getText().equals("编辑")) {
                    isAll = false;
                    mBottom_LL.setVisibility(View.VISIBLE);
                    SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                    SelectAll.setText("全选");
                    Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                    Delete.setText("删除");
                    mEditTv.setText("取消");
                    if (adapter != null) {
                        adapter.setIsEdit(true);
                        // Gives the adapter the check listener before the rows are redrawn with
                        // checkboxes.
                        ischeck();
                    }
                } else {
                    mEditTv.setText("编辑");
                    mBottom_LL.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setSelectNoEdit();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.down_load_selectAll:
                if (adapter != null && adapter.getIsEdit()) {

                    // When the select map has at least as many entries as rows and no more than
                    // are checked, and its size matches the checked count or positions, every
                    // check is cleared; outside that range every row is selected.
                    if (adapter.getIsSelects().size() >= adapter.getCount() && adapter.getIsSelects().size() <= adapter.getCheckNum()) {

                        if (adapter.getIsSelects().size() == adapter.getCheckNum() || adapter.getIsSelects().size() == positions.size()) {
                            Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                            adapter.setSelectNoThingState();
                        }
                    } else {
                        adapter.setSelectAllState();
                        // courseIds is rebuilt from scratch from every loaded question, e.g. ids
                        // 3, 8 and 11 give "3,8,11,".
                        if (courseIds.length() > 0) {
                            courseIds = "";
                        }
                        isAll = true;
                        for (int i = 0; i < mData.size(); i++) {
                            courseIds = courseIds + mData.get(i).getId() + ",";
                        }
                    }
                    ischeck();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.down_load_delecte:
                LogUtil.i("删除的id集合   deletePositions=" + deleteCourseIds.toString());
                if (adapter != null) {
                    // With nothing checked no dialog is shown, and the return also skips
                    // refreshState at the end of onClick.
                    if (adapter.getCheckNum() == 0) {
                        Toast.makeText(getActivity(), "请选择要删除的题目", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.setMessage("确定要删除收藏题目么？");
                        builder.setTitle("提示");
                        // The positive button is labelled 取消 and cancels: it leaves edit mode and
                        // clears the checks without sending anything.
                        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                mEditTv.setText("编辑");
                                mBottom_LL.setVisibility(View.GONE);
                                adapter.setSelectNoEdit();
                                refreshState();
                            }
                        });

                        // The negative button is labelled 确定 and performs the deletion.
                        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Iterator iterator = deleteCourseIds.iterator();
                                // This local text shadows the field. HashSet order is not fixed,
                                // so ids 4 and 12 may join as "12,4," as well as "4,12,".
                                String courseIds = "";
                                while (iterator.hasNext()) {
                                    courseIds += iterator.next() + ",";
                                }
                                refreshDeleteState();

                                List<CollectBean.DataEntity.QuestionListEntity> test_collection = new ArrayList<CollectBean.DataEntity.QuestionListEntity>();
                                for (int i = 0; i < positions.size(); i++) {
                                    // positions holds strings, so each one is parsed back to an
                                    // int index into mData before the row is picked.
                                    test_collection.add(mData.get(Integer.parseInt(positions.get(i))));
                                }
                                // The set and positions hold only the rows that were drawn; after
                                // 全选 the field courseIds lists every loaded question.
                                if (isAll) {
                                    courseIds = TestCollectFragment.this.courseIds;
                                    test_collection.addAll(mData);
                                }
                                //发起网络请求删除收藏; the rows go once the server has deleted them
                                deletecollection(courseIds, test_collection);
                            }

                        });
                        builder.create().show();
                    }
                }
                break;
        }
        refreshState();
    }

    /**
     * Installs the adapter's check listener, which keeps isSelects, the id and index collections
     * and courseIds in step with each box and updates both button labels. It must be called again
     * for each new adapter, which onClick does on entering edit mode.
     */
    public void ischeck() {
        adapter.setChecklistener(new TestCollectAdapter.Checklistener() {
            @Override
            public void onCheckClick(CompoundButton buttonView, boolean isChecked, int position) {
                // Stores the state by data index before the count checks below read the adapter.
                adapter.getIsSelects().put(position, isChecked);
                if (isChecked) {
                    deleteCourseIds.add(mData.get(position).getId());
                    deletePositions.add(position);
                    positions.add(position + "");
                    // After 全选, courseIds already holds every id, so appending here would list
                    // this one twice.
                    if (!isAll) {
                        courseIds = courseIds + mData.get(position).getId() + ",";
                    }

                    Log.e("xjh", "refreshSelectAllState: checknum" + adapter.getCheckNum() + "---count:" + adapter.getCount());


                    if (adapter.getCheckNum() == adapter.getCount() - 1) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                        SelectAll.setText("取消全选");
                    }
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    // Shows the adapter's count of rows to delete, e.g. 删除(3).
                    Delete.setText("删除(" + adapter.getDeleteNums() + ")");
                } else {
                    deleteCourseIds.remove(mData.get(position).getId());
                    deletePositions.remove(position);
                    // Passing a String makes this List.remove(Object), which drops that entry;
                    // passing the int would remove by list index instead.
                    positions.remove(position + "");

                    // Any uncheck ends the select-all state, so delete goes back to the per-row
                    // ids.
                    isAll = false;
                    // Drops this id and its trailing comma from the text.
                    courseIds = courseIds.replace(mData.get(position).getId() + ",", "");
                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + adapter.getDeleteNums() + ")");
                    }
                    // Resets 全选 whenever the select map's entry count differs from the number of
                    // checked positions.
                    if (adapter.getIsSelects().size() != positions.size()) {

                        SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                        SelectAll.setText("全选");
                    }
                }

            }
        });
    }

    /**
     * Sends the delete for the given ids and, on success, removes test_collection from mData and
     * rebuilds the list out of edit mode. It cuts the last character of courseIds, so "4,12," goes
     * out as ids=4,12; both builders in onClick end the text with a comma.
     */
    public void deletecollection(String courseIds, final List<CollectBean.DataEntity.QuestionListEntity> test_collection) {
        HttpUtils utils = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(1000);

        Log.e("xjh", "/api/courseStudent/delCollection?ids=" + courseIds.substring(0, courseIds.length() - 1)
                + "&studentId=" + studentId+ "&type=" + 3);
        utils.send(HttpRequest.HttpMethod.POST, App.getInstance().getBASE_URL() +
                "/api/courseStudent/delCollection?ids=" + courseIds.substring(0, courseIds.length() - 1)
                + "&studentId=" + studentId+ "&type=" + 3, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // removeAll matches by equals, and test_collection holds the same objects taken
                // from mData.
                mData.removeAll(test_collection);
                // Checked indexes no longer point at the same rows once items are gone, so they
                // are dropped.
                positions.clear();

                // The new adapter starts with no checks and no check listener; ischeck installs
                // one the next time edit mode is entered.
                adapter = new TestCollectAdapter(getActivity(), mData);
                mListView.setAdapter(adapter);
                if (adapter.getCount() == 0) {
                    mListView.setVisibility(View.GONE);
                }
                // The label is reset through the handler, while the bar and edit flag are reset
                // directly here.
                sendMsg(UPDATE_EDIT);
                mBottom_LL.setVisibility(View.GONE);
                adapter.setIsEdit(false);
                Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The rows and their checks stay, so the delete can be tried again.
                Toast.makeText(getActivity(), "删除失败！", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Recolours both buttons from the adapter's counts and then redraws; nothing happens to the
     * adapter when it is null.
     */
    private void refreshState() {
        refreshSelectAllState();
        refreshDeleteState();
        if (adapter != null) {
            adapter.getCount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns delete red while anything is checked; with no checks it also resets the label to plain
     * 删除, while a count label stays as the check listener set it.
     */
    private void refreshDeleteState() {
        if (adapter != null) {
            if (adapter.getCheckNum() > 0) {
                Delete.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                Delete.setText("删除");
            }
        }
    }

    /**
     * Shows 取消全选 only when the checked count equals the adapter's row count, and the gray 全选
     * otherwise.
     */
    private void refreshSelectAllState() {
        if (adapter != null) {
            if (adapter.getCheckNum() == adapter.getCount()) {
                SelectAll.setText("取消全选");
                SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                SelectAll.setText("全选");
            }
        }
    }


    /**
     * Loads the next page after a pull: the background step waits 500 ms and starts the request,
     * then onPostExecute posts UPDATE_LIST and ends the refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, ArrayList<CollectBean.DataEntity.QuestionListEntity>> {

        @Override
        protected ArrayList<CollectBean.DataEntity.QuestionListEntity> doInBackground(Void... params) {

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            HttpUtils utils = new HttpUtils();
            utils.configCurrentHttpCacheExpiry(1000);

            // send starts the request and returns at once; the page arrives in the callback, so
            // the list returned below does not yet include it.
            utils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL()
                    + "/api/courseStudent/collectionCourse?pageNumber=" + pageNumber
                    + "&pageSize=10&studentId=" + studentId+ "&type=" + 3, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> info) {
                    CollectBean bean = new Gson().fromJson(info.result, CollectBean.class);
                    // A missing or empty list means no more pages: a toast is shown and pageNumber
                    // stays raised.
                    if(bean.getData().getQuestionList()!=null&&
                            bean.getData().getQuestionList().size()!=0) {
                        // Appends rather than replaces, unlike getData, so earlier pages stay in
                        // the list.
                        mData.addAll(bean.getData().getQuestionList());
                        sendMsg(UPDATE_LIST);
                    }else{
                        Toast.makeText(getActivity(),"暂无更多内容",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // The page was not loaded, so the next pull asks for it again.
                    pageNumber--;
                }
            });

            return mData;
        }

        @Override
        protected void onPostExecute(ArrayList<CollectBean.DataEntity.QuestionListEntity> result) {
            // The list is redrawn here and again in onSuccess once the page arrives.
            sendMsg(UPDATE_LIST);
            mListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

}
