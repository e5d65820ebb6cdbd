/*
 * Shows a pull-up list of courses, fetched page by page with OkGo from searchCourse on the app's
 * base URL. Gson parses each page into FilterCourses, which are appended to one list that the
 * ListAdapter draws. pageNumber is the next page to request, and it moves on only when a page
 * comes back non-empty. An empty or failed reply therefore leaves it unchanged, and the next pull
 * asks for the same page again. Tapping a row opens WeeklyOneLessonActivity with the course's id,
 * url and name.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.adapter.ListAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.FilterCourses;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The course home page (精品好课, category column seq 1): every course, ten per page (a pull up loads
 * the next), from the course search with no keyword; a tap opens the course.
 */
public class HomePage extends Activity implements AdapterView.OnItemClickListener {

    /**
     * The adapter holds this same list, so adding to it and then calling notifyDataSetChanged is
     * what makes new rows appear.
     */
    private final List<FilterCourses> courses = new ArrayList<>();
    private PullToRefreshListView mListView;
    private ListAdapter mAdapter;
    /**
     * Starts at 1, so the first request asks for page 1.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ((TextView) findViewById(R.id.sec_title)).setText("精品好课");
        findViewById(R.id.sec_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // Only pulling from the bottom is allowed, and it loads more. There is no pull-down reload
        // of page 1.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAdapter = new ListAdapter(this, courses);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage();
            }
        });
        // Loads the first page when the page opens; later pages come from the pull-up.
        loadPage();
    }

    private void loadPage() {
        // An empty queryString is sent with pageSize 10, so pageNumber 3 asks for the third block
        // of ten courses.
        OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/course/searchCourse")
                .params("queryString", "")
                .params("pageNumber", pageNumber)
                .params("pageSize", 10)
                .params("studentId", SPUtils.getInstance("Login").getInt("Studentid"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<FilterCourses> page = new Gson().fromJson(response.body(), new TypeToken<List<FilterCourses>>() { }.getType());
                        // The pull indicator is stopped whether or not the page contains courses.
                        mListView.onRefreshComplete();
                        // A null or empty page leaves both the list and pageNumber unchanged.
                        if (page != null && page.size() > 0) {
                            pageNumber++;
                            courses.addAll(page);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure only the indicator stops. pageNumber is unchanged, so the
                        // same page is requested on the next pull.
                        mListView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list's pull header.
        FilterCourses course = courses.get(position - 1);
        Intent intent = new Intent(this, WeeklyOneLessonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", course.getCourseBase().getId());
        bundle.putString("uri", course.getCourseBase().getUrl());
        bundle.putString("title", course.getCourseBase().getName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
