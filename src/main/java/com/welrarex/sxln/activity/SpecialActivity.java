/*
 * Shows one push's detail: an intro in a list header, followed by its courses, loaded for the
 * student stored in the "Login" preferences and the pushId from the intent. getPushata fetches
 * pushDetail, stores the parsed PushBean in mSpecialData and posts UPDATE_UI to mHandle, whose
 * handler builds the adapter and fills in the intro. Each pull-up raises pageNumber, and
 * GetDataTask fetches that pushList page and appends its courses into the same mSpecialData.
 * onCreate must run initView before initData, because the handler and the callbacks use the list,
 * intro view and loading dialog that initView creates. uiHandler must run before getPushata.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.adapter.SpecialAdapter;
import com.welrarex.sxln.bean.PushBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

public class SpecialActivity extends Activity {
    /**
     * Read from the "Login" preferences in initSp. It is -1 when none is stored, and that -1 is
     * still sent in both request URLs.
     */
    private int studentId;
    private PullToRefreshListView mListview;
    private SpecialAdapter mSpecialAdapter;
    private View mHeadView;
    private SharedPreferences mSp;
    public ImageView mBackBtn;
    private TextView mTitleTv;
    public TextView intro;
    public Handler mHandle;
    public static final int UPDATE_UI = 0;
    private MyProgressDialog mLoadingDialog;
    /**
     * Taken from the intent with 0 as the default, and sent with both the detail request and the
     * page requests.
     */
    private int pushId;
    /**
     * Only the pushId is passed; everything else is fetched once the activity starts.
     */
    public static void actionStart(Context context, int pushId) {
        Intent intent=new Intent(context,SpecialActivity.class);
        intent.putExtra("pushId",pushId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_special);
        pushId=getIntent().getIntExtra("pushId",0);
        initView();
        initData();
        initListener();

    }
    private void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("********   ==" + position);
                // The code treats positions 0 and 1 as header rows (the pull-to-refresh list's own
                // top row and mHeadView), so course i sits at position i+2. For example, a tap on
                // position 3 opens courses.get(1).
                if(position>1) {
                    final PushBean.DataEntity.PushVOEntity.CoursesEntity mData = mSpecialData.getData().getPushVO().getCourses().get(position - 2);
                    // Routes by assemble_type: "3" or "6" opens VisualizationCourseActivity, "4"
                    // opens ThreeScreenActivity, and any other value opens
                    // WeeklyOneLessonActivity. Each target gets the same id, uri and title extras.
                    if (mData.getCourseLesson().getAssemble_type().equals("3")||
                            mData.getCourseLesson().getAssemble_type().equals("6")) {
                        Intent intent = new Intent(SpecialActivity.this, VisualizationCourseActivity.class);
                        Bundle lesson = new Bundle();
                        lesson.putInt("id", mData.getCourseLesson().getCourse_id());
                        lesson.putString("uri", mData.getCourseBase().getUrl());
                        lesson.putString("title", mData.getCourseBase().getName());
                        intent.putExtras(lesson);
                        startActivity(intent);
                    } else if (mData.getCourseLesson().getAssemble_type().equals("4")) {//三分屏
                        Intent intent = new Intent(SpecialActivity.this, ThreeScreenActivity.class);
                        Bundle lesson = new Bundle();
                        lesson.putInt("id", mData.getCourseLesson().getCourse_id());
                        lesson.putString("uri", mData.getCourseBase().getUrl());
                        lesson.putString("title", mData.getCourseBase().getName());
                        intent.putExtras(lesson);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SpecialActivity.this, WeeklyOneLessonActivity.class);
                        Bundle lesson = new Bundle();
                        lesson.putInt("id", mData.getCourseLesson().getCourse_id());
                        lesson.putString("uri", mData.getCourseBase().getUrl());
                        lesson.putString("title", mData.getCourseBase().getName());
                        intent.putExtras(lesson);
                        startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * Starts as an empty PushBean and is replaced by the detail reply. Page replies are appended
     * into its course list rather than replacing it, so the list inside the object handed to the
     * adapter grows in place.
     */
    public PushBean mSpecialData=new PushBean();

    private void initData() {
        initSp();
        uiHandler();
        getPushata();
    }

    /**
     * The Handler is created on the main thread, so the update touches views on the UI thread.
     */
    public  void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only the detail reply posts UPDATE_UI, and only when that reply carries a
                // pushVO. Each such message builds a new adapter over the current mSpecialData and
                // sets it on the list.
                switch (msg.what) {
                    case UPDATE_UI:
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        mSpecialAdapter = new SpecialAdapter(SpecialActivity.this, mSpecialData);
                        mListview.setAdapter(mSpecialAdapter);
                        // The leading spaces indent the intro's first line.
                        intro.setText("        "+mSpecialData.getData().getPushVO().getPush().getIntro());
                        break;
                }
            }
        };
    }

    private void initSp() {
        mSp = getSharedPreferences("Login", Context.MODE_PRIVATE);
        studentId = mSp.getInt("studentId", -1);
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
        // Inflated without a parent and added as a list header, so it scrolls with the courses and
        // shifts their positions by one.
        mHeadView = View.inflate(this, R.layout.activity_special_header, null);
        intro = (TextView) mHeadView.findViewById(R.id.special_intro);
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        mListview.getRefreshableView().addHeaderView(mHeadView);
        // Only pull-from-end is enabled, so a refresh means loading the next page. The labels
        // below apply to that footer only.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置上拉刷新
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SpecialActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // pageNumber starts at 1 and the first page comes from the detail request, so the
                // first pull-up asks pushList for page 2.
                pageNumber++;
                new GetDataTask().execute();
            }
        });


        // 新建加载框
        mLoadingDialog = MyProgressDialog.createLoadingDialog(SpecialActivity.this, "");
        // Cancelable by a touch outside or by back, so the user can close it even if no UPDATE_UI
        // arrives.
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
    }

    public void getPushata() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);

        Log.e("xjh", "/api/sxln/pushDetail?studentId=" + studentId+"&pushId="+pushId);
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/pushDetail?studentId=" + studentId+"&pushId="+pushId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String urlJson = arg0.result;
                PushBean mPushData = new Gson().fromJson(urlJson, PushBean.class);
                // mSpecialData is replaced even when pushVO is null. In that case no UPDATE_UI is
                // sent, the adapter stays unset and the loading dialog stays open until the user
                // cancels it.
                mSpecialData = mPushData;
                if(mPushData.getData().getPushVO()!=null) {
                    sendMsg(UPDATE_UI);
                }
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if(SpecialActivity.this == null) {
                    return;
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }});
    }
    /**
     * Posts to mHandle, so uiHandler must have created it first.
     */
    void sendMsg(int i) {
        Message msg = new Message();
        msg.what = i;
        mHandle.sendMessage(msg);
    }

    private int pageNumber=1;
    /**
     * Runs one page request per pull-up. The 500 ms sleep happens off the main thread, before the
     * request is started.
     */
    private class GetDataTask extends AsyncTask<Void, Void, PushBean> {
        @Override
        protected PushBean doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            // Asks pushList for the current pageNumber, with the same studentId and pushId as the
            // detail request.
            httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/pushList?studentId=" + studentId+"&pushId="+pushId+"&pageNumber="+pageNumber, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    String urlJson = arg0.result;
                    PushBean mPushData = new Gson().fromJson(urlJson, PushBean.class);
                    // A reply without a pushVO is treated as the end of the list: a
                    // no-more-content toast is shown and pageNumber stays raised.
                    if (mPushData.getData().getPushVO() == null) {
                        Toast.makeText(SpecialActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                    } else if (mSpecialAdapter != null) {
                        // Appends to the course list from the first load; without an adapter that load
                        // gave no pushVO, and there is nothing to append to.
                        mSpecialData.getData().getPushVO().getCourses().addAll(mPushData.getData().getPushVO().getCourses());
                        mSpecialAdapter.notifyDataSetChanged();
                    }
                    // Runs on every successful reply, with or without new courses, so the footer
                    // leaves its loading state.
                    mListview.onRefreshComplete();
                }
                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    if(SpecialActivity.this == null) {
                        return;
                    }
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // The page was not fetched, so the next pull-up asks for it again.
                    pageNumber--;
                    mListview.onRefreshComplete();
                }});
            return mSpecialData;
        }
        @Override
        protected void onPostExecute(PushBean result) {
            // doInBackground returns before the reply; the reply's callback ends the refresh.
            super.onPostExecute(result);
        }
    }
}
