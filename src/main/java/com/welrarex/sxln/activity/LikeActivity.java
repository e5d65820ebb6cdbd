/*
 * Lists guess-you-like courses for the logged-in student, ten per page, and loads more on pull-up.
 * onCreate wires the views, attaches LikeAdapter to mLikeData and fetches page 1 through
 * getLikeData, which clears and refills the list. Each pull-up raises pageNumber and runs
 * GetDataTask, whose request appends the next page. Both paths change mLikeData in place and post
 * UPDATE_LIKE to mHandle, which only tells the adapter to redraw. Tapping a row opens one of three
 * course screens, chosen by the lesson's assemble type.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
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
import com.welrarex.sxln.adapter.LikeAdapter;
import com.welrarex.sxln.bean.GuessYouLikeBean;
import com.welrarex.util.LogUtil;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.ArrayList;

/**
 * 猜你喜欢
 */
public class LikeActivity extends Activity {
    private TextView mTitleTv;
    private PullToRefreshListView mListview;
    private LikeAdapter mLikeAdapter;
    public static final int UPDATE_LIKE = 0;
    /**
     * Created in initData while onCreate runs on the main thread, so UPDATE_LIKE calls
     * notifyDataSetChanged on that thread.
     */
    public Handler mHandle;
    public ImageView mBackBtn;
    /**
     * The page last requested: 1 for the initial load, raised before each pull-up request and
     * lowered again if that request fails.
     */
    public int pageNumber = 1;
    /**
     * The list the adapter is built with. Replies only clear it or add to it and never assign a
     * new list.
     */
    public ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> mLikeData = new ArrayList<>();

    public void uiHandler() {
        //初始化
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIKE:
                        // Only notifies the adapter and never builds a new one, so mLikeData must
                        // already hold the new rows when the message arrives.
                        mLikeAdapter.notifyDataSetChanged();
                        break;
                }
            }


        };
    }

    /**
     * Posts a message carrying only what; uiHandler must have run first.
     */
    void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        mHandle.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_like);
        // initView must come first, because initData sets the adapter on the mListview that
        // initView finds.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        uiHandler();
        // The adapter is built before getLikeData sends its request, so the reply has an adapter
        // to notify.
        mLikeAdapter = new LikeAdapter(this, mLikeData);
        mListview.setAdapter(mLikeAdapter);
        // Runs while pageNumber is still 1, so the screen opens on the first page.
        getLikeData();
    }

    private void initView() {
        //初始化
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("猜你喜欢");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // Only a pull at the bottom of the list fires onRefresh.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");

        // Set a listener to be invoked when the list should be refreshed.
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(LikeActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Do work to refresh the list here.
                pageNumber++;
                // The page goes up before the task starts: after the initial page 1, the first
                // pull-up asks for page 2.
                new GetDataTask().execute();
            }
        });
    }

    private class GetDataTask extends AsyncTask<Void, Void, ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity>> {
        @Override
        protected ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> doInBackground(Void... params) {
            // Simulates a background job.
            try {
                // Waits half a second, then sends the request from the worker thread; the reply
                // callbacks do the rest.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            HttpUtils http = new HttpUtils();
            http.configCurrentHttpCacheExpiry(1000);
            // studentId comes from the Login preferences and is 0 if none is saved. The query uses
            // pageNumber as it stands when the request is sent.
            http.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/guessYouLikeList?studentId=" + getSharedPreferences("Login", MODE_PRIVATE).getInt("studentId", 0) + "&pageNumber=" + pageNumber + "&pageSize=10", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    //gson解析
                    String info = arg0.result;
                    Gson gson = new Gson();
                    GuessYouLikeBean likeBean = gson.fromJson(info, GuessYouLikeBean.class);

                    // A null course list shows the no-more toast but leaves pageNumber as it is,
                    // so the next pull asks for the page after this one.
                    if (likeBean.getData().getGuessLikeCourses() == null) {
                        Toast.makeText(LikeActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // Appends, then notifies the adapter through UPDATE_LIKE.
                        mLikeData.addAll(likeBean.getData().getGuessLikeCourses());
                        sendMsg(UPDATE_LIKE);
                    }
                    // Ends the pull indicator on every successful reply, whether or not any rows
                    // were added.
                    mListview.onRefreshComplete();
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    // The page was not fetched, so the next pull-up asks for it again.
                    pageNumber--;
                    mListview.onRefreshComplete();
                }
            });
            // Returned at once, before any reply has arrived.
            return mLikeData;
        }

        @Override
        protected void onPostExecute(ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> result) {
            // doInBackground returns before the reply, which notifies the adapter and ends the refresh.
            super.onPostExecute(result);
        }
    }


    /**
     * Loads the current page and replaces the list's contents. On failure nothing changes, so
     * after a failed first load the list stays empty.
     */
    public void getLikeData() {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        http.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/guessYouLikeList?studentId=" + getSharedPreferences("Login", MODE_PRIVATE).getInt("studentId", 0) + "&pageNumber=" + pageNumber + "&pageSize=10", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                GuessYouLikeBean likeBean = gson.fromJson(arg0.result, GuessYouLikeBean.class);
                // The list is cleared even when the reply has no courses, which leaves it empty
                // after the notify.
                mLikeData.clear();
                if (likeBean.getData().getGuessLikeCourses() != null) {
                    mLikeData.addAll(likeBean.getData().getGuessLikeCourses());
                }
                sendMsg(UPDATE_LIKE);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });
    }

    private void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.e("********" + "   ==" + i);
                // Maps list positions to indices: position 2 becomes 1 and position 3 becomes 2,
                // while positions 0 and 1 both become 0.
                if (i > 1) {
                    i = i - 1;
                } else {
                    i = 0;
                }
                GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity item = mLikeData.get(i);

                // Assemble types "3" and "4" each open their own screen, and any other value opens
                // the weekly lesson screen. All three receive the same id, uri and title extras,
                // taken from the course lesson and the course base.
                if (item.getCourseLesson().getAssemble_type().equals("3")) {
                    //云课堂
                    Intent intent = new Intent(LikeActivity.this, VisualizationCourseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getCourseLesson().getCourse_id());
                    bundle.putString("uri", item.getCourseBase().getUrl());

                    bundle.putString("title", item.getCourseBase().getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (item.getCourseLesson().getAssemble_type().equals("4")) {
                    //三屏
                    Intent intent = new Intent(LikeActivity.this, ThreeScreenActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getCourseLesson().getCourse_id());
                    bundle.putString("uri", item.getCourseBase().getUrl());
                    bundle.putString("title", item.getCourseBase().getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //微课
                    Intent intent = new Intent(LikeActivity.this, WeeklyOneLessonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getCourseLesson().getCourse_id());
                    bundle.putString("uri", item.getCourseBase().getUrl());
                    bundle.putString("title", item.getCourseBase().getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }
}
