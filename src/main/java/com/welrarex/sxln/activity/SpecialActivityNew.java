/*
 * Lists the student's special pushes and opens SpecialActivity for the one tapped. The student
 * comes from the "Login" preferences. getSpecialData requests pushList, appends the parsed entries
 * to mSpecialData and posts UPDATE_SPECIAL, whose handler dismisses the loading dialog and
 * notifies the adapter that was built once over that same list. A pull-up runs GetDataTask, which
 * re-requests the same URL without paging and replaces the list's contents in place. onCreate
 * creates the loading dialog before initView and initData, because getSpecialData shows it
 * straight away.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.welrarex.sxln.adapter.SpecialAdapterNew;
import com.welrarex.sxln.bean.PushSecBean;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;

public class SpecialActivityNew extends Activity {

    /**
     * It is -1 when the "Login" preferences hold no studentId, and it is sent as is in the URL.
     */
    private int studentId;
    private PullToRefreshListView mListview;
    private SpecialAdapterNew mAdapter;
    public ImageView mBackBtn;
    private TextView mTitleTv;
    /**
     * Shared by the adapter, the network callbacks and the click listener. It is only cleared and
     * refilled, never reassigned, so the adapter built over it is never rebuilt.
     */
    public ArrayList<PushSecBean.DataEntity.PushListEntity> mSpecialData=new ArrayList<>();
    public Handler mHandle;
    public static final int UPDATE_SPECIAL = 0;
    private  MyProgressDialog mLoadingDialog;
    /**
     * Used only as the value GetDataTask returns; replies are not stored here.
     */
    public PushSecBean mData=new  PushSecBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_special_new);
        SharedPreferences mSp = getSharedPreferences("Login", Context.MODE_PRIVATE);
        studentId = mSp.getInt("studentId", -1);

        // 新建加载框
        mLoadingDialog = MyProgressDialog.createLoadingDialog(SpecialActivityNew.this, "");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
        initView();
        initData();
        initListener();


    }

    /**
     * mHandle must exist before getSpecialData, whose callback posts to it. The adapter is attached
     * to the empty list first and filled in place later.
     */
    private void initData() {
        uiHandler();
        mAdapter=new SpecialAdapterNew(SpecialActivityNew.this,mSpecialData);
        mListview.setAdapter(mAdapter);
        getSpecialData();
    }

    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_SPECIAL:
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // The callbacks change mSpecialData in place, so no new adapter is built
                        // here; the existing one is only notified.
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    void sendMsg(int i) {
        Message msg = new Message();
        msg.what = i;
        mHandle.sendMessage(msg);
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("特别推送");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // Only pull-from-end is enabled, and a pull-up reloads the whole list rather than a next
        // page.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置上拉刷新
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SpecialActivityNew.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                new GetDataTask().execute();
            }
        });

    }

    public void getSpecialData() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);

        Log.e("xjh", "/api/sxln/pushList?studentId=" + studentId);
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/pushList?studentId=" + studentId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String urlJson = arg0.result;
                PushSecBean mPushData = new Gson().fromJson(urlJson, PushSecBean.class);
                // The first load appends to the initially empty list; a null data field leaves it empty.
                if (mPushData.getData() != null) {
                    mSpecialData.addAll(mPushData.getData().getPushList());
                }
                // Posted even when data was null, so in both cases the dialog is dismissed and the
                // list redrawn.
                sendMsg(UPDATE_SPECIAL);
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }});
    }


    private void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position-1 skips the list's own header row. For example, position 1 opens the
                // push at index 0, passing its id.
                SpecialActivity.actionStart(SpecialActivityNew.this,mSpecialData.get(position-1).getId());
            }
        });
    }

    /**
     * Each pull-up starts one task. After a 500 ms sleep off the main thread, it sends the same
     * request as the first load.
     */
    private class GetDataTask extends AsyncTask<Void, Void, PushSecBean> {
        @Override
        protected PushSecBean doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);

            Log.e("xjh", "/api/sxln/pushList?studentId=" + studentId);
            httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/pushList?studentId=" + studentId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    String urlJson = arg0.result;
                    PushSecBean mPushData = new Gson().fromJson(urlJson, PushSecBean.class);
                    // A null data field keeps the current entries and only shows a no-more-content
                    // toast.
                    if (mPushData.getData() == null) {
                        Toast.makeText(SpecialActivityNew.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // This request returns the full list, not a page, so clearing before
                        // adding keeps the entries from being doubled.
                        mSpecialData.clear();
                        mSpecialData.addAll(mPushData.getData().getPushList());
                        sendMsg(UPDATE_SPECIAL);
                    }
                    // UPDATE_SPECIAL dismisses the dialog and refreshes the adapter; onRefreshComplete
                    // hides the pull-up footer once the reply is in.
                    mListview.onRefreshComplete();
                }
                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    // On failure the entries stay as they were; only the footer is reset.
                    mListview.onRefreshComplete();
                }});
            return mData;
        }
        @Override
        protected void onPostExecute(PushSecBean result) {
            // doInBackground returns before the reply; the reply's callback ends the refresh.
            super.onPostExecute(result);
        }
    }
}
