/*
 * Shows the signed-in student's comments in a ListView. onCreate builds the screen and binds a
 * CommentAdapter to mData, then getCommentData requests the list for the stored student id. It
 * parses the reply into CommentListBean and replaces mData's contents in place, so the adapter
 * that is already bound sees them. A failed request only shows a toast and leaves the list as it
 * was.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.application.App;
import com.welrarex.net.Api;
import com.welrarex.sxln.R;
import com.welrarex.sxln.adapter.CommentAdapter;
import com.welrarex.sxln.bean.CommentListBean;

import java.util.ArrayList;

/**
 * 我的评论: the signed-in student's comments; a row opens the article or course it is on.
 */
public class CommentActivity extends Activity {
    /**
     * Shared with the adapter by reference, so it must be refilled in place with clear and addAll,
     * never reassigned.
     */
    private ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData = new ArrayList<>();
    private CommentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_comment);
        ((TextView) findViewById(R.id.sec_title)).setText("我的评论");
        ((ImageView) findViewById(R.id.sec_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new CommentAdapter(this, mData);
        ((ListView) findViewById(R.id.comment_lv)).setAdapter(mAdapter);
        getCommentData();
    }

    private void getCommentData() {
        // Falls back to 0 when no studentId was stored, so the request is still sent, with
        // studentId=0.
        int studentId = getSharedPreferences("Login", MODE_PRIVATE).getInt("studentId", 0);
        new HttpUtils().send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + Api.MY_COMMITS + "?studentId=" + studentId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                CommentListBean bean = new Gson().fromJson(info.result, CommentListBean.class);
                // Clearing first means a reply whose data or list is missing leaves the screen
                // empty rather than showing stale rows.
                mData.clear();
                if (bean.getData() != null && bean.getData().getMyCommentList() != null) {
                    mData.addAll(bean.getData().getMyCommentList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                Toast.makeText(CommentActivity.this, "获取评论失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
