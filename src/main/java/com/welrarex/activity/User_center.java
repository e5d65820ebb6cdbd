/*
 * Builds the personal-center screen, which shows the stored username and avatar, fetches the
 * user's tag list from the server to reveal the matching tag labels, and opens a sub-screen for
 * each tappable row. Data flows from the "Login" preferences (username, studentId, USER_FACE_IMG)
 * into getTagData and initUserFace. The HTTP callback stores the parsed list in mTagData and posts
 * UPDATE_TAG, and the main-thread handler redraws the eight labels from it. onCreate must build
 * the handler and read preferences before the first request, and the list is fetched again on
 * every resume. A broadcast with action "activity_finish" closes the screen.
 */
package com.welrarex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.welrarex.application.App;
import com.welrarex.inteface.ICommon;
import com.welrarex.interfaceentity.FirstCommon;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.CollectActivity;
import com.welrarex.sxln.activity.CommentActivity;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.sxln.bean.TagBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CircleImageView;
import com.welrarex.zhongqing.AboutUsActivity;
import com.welrarex.zhongqing.MyExamActivity;
import com.welrarex.zhongqing.MyLearnArchivesActivity;
import com.welrarex.zhongqing.MyMessageActivity;
import com.welrarex.zhongqing.SettingActivity;
import com.welrarex.zhongqing.UserInfActivity;

import java.util.List;

public class User_center extends Activity implements View.OnClickListener {
    public RelativeLayout my_lesson;
    public RelativeLayout my_exam;
    public RelativeLayout my_class;
    public RelativeLayout my_collect;
    public RelativeLayout my_download;
    public RelativeLayout my_message;
    public RelativeLayout my_comment;
    public RelativeLayout system_settings;
    public RelativeLayout AboutUs;
    private ImageView back;
    public RelativeLayout my_record;
    public CircleImageView User_Head_Portraits;
    public RelativeLayout myResetPassword;
    private SharedPreferences sp;
    /**
     * The only message code the handler acts on.
     */
    private final int UPDATE_TAG = 0;
    /**
     * Last tag list received; replaced wholesale by each successful response and read only by the
     * handler.
     */
    private List<TagBean.DataEntity.TagListEntity> mTagData;
    /**
     * sendMsg needs this non-null, so uiHandler must run before any request can complete.
     */
    private Handler mHandle;
    private TextView tv_shishi, tv_dangjian, tv_nengli, tv_xiuwei, tv_jingji, tv_zhengzhi, tv_wenhua, tv_keji,
            tv_title;
    private RelativeLayout mEditBtn;

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private ActivityFinishReceiver mActivityFinishReceiver;
    protected ICommon mCommon = new FirstCommon();

    @SuppressLint("HandlerLeak")
    public void uiHandler() {
        // Built on the main thread in onCreate, so every message is handled on the UI thread and
        // may touch views directly.
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // Resetting all eight first makes labels for tags removed since the last
                    // response disappear; INVISIBLE keeps their layout space.
                    case UPDATE_TAG:
                        //先全部设置为不可见
                        tv_dangjian.setVisibility(View.INVISIBLE);
                        tv_jingji.setVisibility(View.INVISIBLE);
                        tv_zhengzhi.setVisibility(View.INVISIBLE);
                        tv_wenhua.setVisibility(View.INVISIBLE);
                        tv_xiuwei.setVisibility(View.INVISIBLE);
                        tv_keji.setVisibility(View.INVISIBLE);
                        tv_shishi.setVisibility(View.INVISIBLE);
                        tv_nengli.setVisibility(View.INVISIBLE);

                        // A null list leaves every label hidden.
                        if (mTagData != null) {
                            for (int i = 0; i < mTagData.size(); i++) {
                                // Each id from 1 to 8 reveals one fixed label; other ids are
                                // ignored and repeated ids are harmless. For a list with ids 2 and
                                // 7, only tv_jingji and tv_shishi end up visible.
                                switch (mTagData.get(i).getId()) {
                                    case 1:
                                        tv_dangjian.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        tv_jingji.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        tv_zhengzhi.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        tv_wenhua.setVisibility(View.VISIBLE);
                                        break;
                                    case 5:
                                        tv_xiuwei.setVisibility(View.VISIBLE);
                                        break;
                                    case 6:
                                        tv_keji.setVisibility(View.VISIBLE);
                                        break;
                                    case 7:
                                        tv_shishi.setVisibility(View.VISIBLE);
                                        break;
                                    case 8:
                                        tv_nengli.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        }

                        break;
                }
            }
        };
    }

    /**
     * The message is queued rather than handled inline, so the redraw runs after the current
     * main-thread work completes.
     */
    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_center);
        // The handler must exist before getTagData, whose callback posts to it.
        uiHandler();
        // sp must be assigned before getTagData and initUserFace read studentId and the avatar URL
        // from it.
        sp = getSharedPreferences("Login", MODE_PRIVATE);
        // The request goes out before initView assigns the label fields; the response reaches them
        // only through a queued message, which the main thread handles after onCreate returns. On
        // first start onResume calls getTagData again, so two requests go out and the last
        // response to arrive sets mTagData.
        getTagData();
        initView();
    }

    protected void initView() {

        tv_title = (TextView) findViewById(R.id.centre_title);
        // Reads the same "Login" file as sp; the fallback text is shown when no username is
        // stored.
        SharedPreferences loginSp = getSharedPreferences("Login", MODE_PRIVATE);
        String username = loginSp.getString("username", "未登录");
        tv_title.setText(username);

        mEditBtn = (RelativeLayout) findViewById(R.id.centre_edit_btn);
        mEditBtn.setOnClickListener(this);

        tv_shishi = (TextView) findViewById(R.id.centre_tag_shishi);
        tv_dangjian = (TextView) findViewById(R.id.centre_tag_dangjian);
        tv_nengli = (TextView) findViewById(R.id.centre_tag_nengli);
        tv_xiuwei = (TextView) findViewById(R.id.centre_tag_xiuwei);
        tv_jingji = (TextView) findViewById(R.id.centre_tag_jingji);
        tv_zhengzhi = (TextView) findViewById(R.id.centre_tag_zhengzhi);
        tv_wenhua = (TextView) findViewById(R.id.centre_tag_wenhua);
        tv_keji = (TextView) findViewById(R.id.centre_tag_keji);

        my_lesson = (RelativeLayout) findViewById(R.id.user_center_my_lesson);
        my_exam = (RelativeLayout) findViewById(R.id.user_center_my_exam);
        my_class = (RelativeLayout) findViewById(R.id.user_center_my_class);
        my_collect = (RelativeLayout) findViewById(R.id.user_center_my_collect);
        my_download = (RelativeLayout) findViewById(R.id.user_center_my_download);
        my_message = (RelativeLayout) findViewById(R.id.user_center_my_message);
        my_comment = (RelativeLayout) findViewById(R.id.user_center_my_comment);
        back = (ImageView) findViewById(R.id.show_back);
        system_settings = (RelativeLayout) findViewById(R.id.user_center_system_settings);
        my_record = (RelativeLayout) findViewById(R.id.user_center_my_record);
        AboutUs = (RelativeLayout) findViewById(R.id.user_center_about_us);
        User_Head_Portraits = (CircleImageView) findViewById(R.id.user_center_User_Head_Portraits);
        myResetPassword = (RelativeLayout) findViewById(R.id.user_center_reset_password);
        my_lesson.setOnClickListener(this);
        my_exam.setOnClickListener(this);
        my_class.setOnClickListener(this);
        my_collect.setOnClickListener(this);
        my_download.setOnClickListener(this);
        my_message.setOnClickListener(this);
        my_comment.setOnClickListener(this);
        my_record.setOnClickListener(this);
        back.setOnClickListener(this);
        system_settings.setOnClickListener(this);
        AboutUs.setOnClickListener(this);
        User_Head_Portraits.setOnClickListener(this);
        myResetPassword.setOnClickListener(this);

        // Registering here ties the receiver to onCreate, matching the single unregister in
        // onDestroy.
        registerReceiver();

    }

    @Override
    public void onResume() {
        super.onResume();
        getTagData();
        initUserFace();
    }

    private void registerReceiver() {
        mActivityFinishReceiver = new ActivityFinishReceiver();
        IntentFilter filter = new IntentFilter("activity_finish");
        registerReceiver(mActivityFinishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView so the receiver does not outlive the activity.
        if (mActivityFinishReceiver != null) {
            unregisterReceiver(mActivityFinishReceiver);
        }
    }

    private void initUserFace() {
        // Null means no avatar URL is saved, which falls through to the bundled default image.
        String url = sp.getString("USER_FACE_IMG", null);
        if (url != null) {
            // Skipping both memory and network caches refetches the image on each resume, so a new
            // avatar at the same URL shows up; the default drawable covers loading and failure.
            Picasso.with(this).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.user_center_profle).error(R.drawable.user_center_profle).into(User_Head_Portraits);
        } else {
            Picasso.with(this).load(R.drawable.user_center_profle).into(User_Head_Portraits);
        }
    }

    /**
     * Overload that builds an explicit intent for the given class and starts it with no extras.
     */
    public void startActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    public void getTagData() {
        HttpUtils http = new HttpUtils();
        // xUtils measures this expiry in milliseconds, so an identical GET repeated within one
        // second may be answered from its cache.
        http.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "/api/sxln/personCenter?studentId=" + sp.getInt("studentId", 0));
        // studentId defaults to 0 when the preference is missing, and that value is still sent.
        http.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/personCenter?studentId=" + sp.getInt("studentId", 0),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        Gson gson = new Gson();
                        // The parsed list replaces mTagData; the redraw happens in the handler,
                        // not here.
                        mTagData = gson.fromJson(result.result, TagBean.class)
                                .getData().getTagList();
                        sendMsg(UPDATE_TAG);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_back:
                finish();
                break;
            case R.id.centre_edit_btn:
                Intent intent = new Intent(this, TagActivity.class);
                // The extra, with value 1, tells TagActivity it was opened from this screen.
                intent.putExtra("startFromUserCenter", 1);
                startActivity(intent);
                Log.e("xjh", "centre_edit_btn ----clicked");
                break;
            case R.id.user_center_User_Head_Portraits:
                startActivity(UserInfActivity.class);
                break;
            case R.id.user_center_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.user_center_my_class:
                startActivity(MyClassActivity.class);
                break;
            case R.id.user_center_my_exam:
                startActivity(MyExamActivity.class);
                break;
            case R.id.user_center_my_lesson:
                startActivity(MyLessonActivity.class);
                break;
            case R.id.user_center_my_message:
                startActivity(MyMessageActivity.class);
                break;
            case R.id.user_center_my_collect:
                startActivity(CollectActivity.class);
                break;
            case R.id.user_center_my_download:
                startActivity(MyDownActivity.class);
                break;
            case R.id.user_center_my_comment:
                startActivity(CommentActivity.class);
                break;
            case R.id.user_center_my_record:
                startActivity(MyLearnArchivesActivity.class);
                break;
            case R.id.user_center_system_settings:
                startActivity(SettingActivity.class);
                break;
            case R.id.user_center_reset_password:
                startActivity(EditPassWordActivity.class);
                break;
        }
    }

    private class ActivityFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("接受到了退出activity的信息");
            // Any component broadcasting "activity_finish" closes this screen while the receiver
            // is registered.
            finish();
        }

    }

}
