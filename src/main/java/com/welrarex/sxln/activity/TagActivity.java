/*
 * Lets a student pick which of eight interest tags apply to them and saves the choice to the
 * server. On creation it sends two GET requests: one for the names of all tags, which fill the
 * eight labels, and one for the student's current tags, which pre-select the matching buttons.
 * Both results reach the views through a Handler as message codes, so mHandle must exist before
 * either response is delivered. Tapping a tag button flips its selected state, which is the only
 * record of the choice. Confirm turns the selected buttons into an id list, sends it and moves on;
 * skip moves on without sending.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.activity.User_center;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.TagBean;

import java.util.List;

/**
 * Acts as the click listener for all ten clickable views; layout slot n always stands for tag id
 * n, from 1 to 8.
 */
public class TagActivity extends Activity implements View.OnClickListener {

    /**
     * Label for slot n shows the name of the tag whose id is n; it is set only once the tag list
     * arrives, otherwise it keeps the layout's text.
     */
    private TextView tagTv1;
    private TextView tagTv2;
    private TextView tagTv3;
    private TextView tagTv4;
    private TextView tagTv5;
    private TextView tagTv6;
    private TextView tagTv7;
    private TextView tagTv8;

    /**
     * The View selected state of these buttons holds the user's choice; initData reads it back, so
     * no separate selection list is kept.
     */
    private ImageButton mBtnTag1;
    private ImageButton mBtnTag2;
    private ImageButton mBtnTag3;
    private ImageButton mBtnTag4;
    private ImageButton mBtnTag5;
    private ImageButton mBtnTag6;
    private ImageButton mBtnTag7;
    private ImageButton mBtnTag8;

    private TextView mTvConfirm;
    private TextView mTvSkip;

    /**
     * Created in uiHandler; network callbacks post to it through sendMsg, so it must be assigned
     * before a response is handled or sendMsg throws a NullPointerException.
     */
    private Handler mHandle;
    /**
     * Opened from the "Login" preferences file; supplies studentId and receives the isFirstIn flag
     * after a successful save.
     */
    public SharedPreferences sp;

    /**
     * Message codes: UPDATE_TAG fills the labels from mTagList, UPDATE_SELECT marks buttons from
     * mTagData.
     */
    private final int UPDATE_TAG = 0;
    private final int UPDATE_SELECT = 1;
    /**
     * Comma-separated selected ids built by initData, such as "2,5"; empty means nothing is
     * selected.
     */
    private String tagIds = "";
    /**
     * Assigned only in initData, so it stays 0 until confirm is pressed; pushData depends on that
     * order.
     */
    private int studentId;
    /**
     * Tags the student already has, from personCenter; used only to pre-select buttons.
     */
    private List<TagBean.DataEntity.TagListEntity> mTagData;
    /**
     * All available tags, from tagList; used only for label text.
     */
    private List<TagBean.DataEntity.TagListEntity> mTagList;

    public Boolean isFromPush = false;   // 是否为推送跳转
    /**
     * Zero unless the caller passed a nonzero startFromUserCenter extra; a nonzero value sends a
     * successful save to User_center and makes skip just close this screen.
     */
    private int startFromUserCenter = 0;

    /**
     * Builds the Handler with the no-argument constructor, so it runs handleMessage on the thread
     * that calls this method, the main thread when called from onCreate.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TAG:
                        // Runs only after getTagList succeeded; tag ids outside 1 to 8 have no
                        // slot and are skipped, and a repeated id overwrites the earlier name.
                        if (mTagList != null) {
                            for (int i = 0; i < mTagList.size(); i++) {
                                if (mTagList.get(i).getId() == 1) {
                                    tagTv1.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 2) {
                                    tagTv2.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 3) {
                                    tagTv3.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 4) {
                                    tagTv4.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 5) {
                                    tagTv5.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 6) {
                                    tagTv6.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 7) {
                                    tagTv7.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 8) {
                                    tagTv8.setText(mTagList.get(i).getName());
                                }
                            }
                        }
                        break;
                    case UPDATE_SELECT:
                        // Only ever sets buttons to selected and never clears one, so taps made
                        // before this response arrives are kept unless the server lists that tag;
                        // ids outside 1 to 8 are ignored.
                        if (mTagData != null) {
                            for (int i = 0; i < mTagData.size(); i++) {
                                if (mTagData.get(i).getId() == 1) {
                                    mBtnTag1.setSelected(true);
                                } else if (mTagData.get(i).getId() == 2) {
                                    mBtnTag2.setSelected(true);
                                } else if (mTagData.get(i).getId() == 3) {
                                    mBtnTag3.setSelected(true);
                                } else if (mTagData.get(i).getId() == 4) {
                                    mBtnTag4.setSelected(true);
                                } else if (mTagData.get(i).getId() == 5) {
                                    mBtnTag5.setSelected(true);
                                } else if (mTagData.get(i).getId() == 6) {
                                    mBtnTag6.setSelected(true);
                                } else if (mTagData.get(i).getId() == 7) {
                                    mBtnTag7.setSelected(true);
                                } else if (mTagData.get(i).getId() == 8) {
                                    mBtnTag8.setSelected(true);
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Wraps the code in a fresh Message and queues it on mHandle, so the view updates happen on
     * the handler's thread rather than in the network callback.
     */
    void sendMsg(int msgid) {
        Message message = new Message();
        message.what = msgid;
        mHandle.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView installs the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tag);
        sp = TagActivity.this.getSharedPreferences("Login", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        // Passed on unchanged to HomepageSxln on both confirm and skip.
        isFromPush = intent.getBooleanExtra("action_is_from_push", false);
        startFromUserCenter = intent.getIntExtra("startFromUserCenter", 0);

        // initView binds the views the handler writes to; uiHandler then sets mHandle, which the
        // responses of the requests below need.
        initView();
        uiHandler();
        // The two requests run independently and may finish in either order, since each message
        // updates a different set of views.
        getTagList();
        getTagData();
    }

    private void initView() {
        getTagList();

        tagTv1 = (TextView) findViewById(R.id.tag_1_tv);
        tagTv2 = (TextView) findViewById(R.id.tag_2_tv);
        tagTv3 = (TextView) findViewById(R.id.tag_3_tv);
        tagTv4 = (TextView) findViewById(R.id.tag_4_tv);
        tagTv5 = (TextView) findViewById(R.id.tag_5_tv);
        tagTv6 = (TextView) findViewById(R.id.tag_6_tv);
        tagTv7 = (TextView) findViewById(R.id.tag_7_tv);
        tagTv8 = (TextView) findViewById(R.id.tag_8_tv);

        mBtnTag1 = (ImageButton) findViewById(R.id.tag_1_btn_check);
        mBtnTag2 = (ImageButton) findViewById(R.id.tag_2_btn_check);
        mBtnTag3 = (ImageButton) findViewById(R.id.tag_3_btn_check);
        mBtnTag4 = (ImageButton) findViewById(R.id.tag_4_btn_check);
        mBtnTag5 = (ImageButton) findViewById(R.id.tag_5_btn_check);
        mBtnTag6 = (ImageButton) findViewById(R.id.tag_6_btn_check);
        mBtnTag7 = (ImageButton) findViewById(R.id.tag_7_btn_check);
        mBtnTag8 = (ImageButton) findViewById(R.id.tag_8_btn_check);

        // All eight buttons and both text actions share onClick, which tells them apart by view
        // id.
        mBtnTag1.setOnClickListener(this);
        mBtnTag2.setOnClickListener(this);
        mBtnTag3.setOnClickListener(this);
        mBtnTag4.setOnClickListener(this);
        mBtnTag5.setOnClickListener(this);
        mBtnTag6.setOnClickListener(this);
        mBtnTag7.setOnClickListener(this);
        mBtnTag8.setOnClickListener(this);

        mTvConfirm = (TextView) findViewById(R.id.tag_btn_confirm);
        mTvSkip = (TextView) findViewById(R.id.tag_btn_skip);
        mTvConfirm.setOnClickListener(this);
        mTvSkip.setOnClickListener(this);
    }

    /**
     * Method: initData.拼接标签ID字符串
     */
    private void initData() {
        // Reset first so pressing confirm a second time does not append the ids again.
        tagIds = "";
        // Read here rather than in onCreate so pushData sends the id stored at confirm time; 0
        // when none is stored.
        studentId = sp.getInt("studentId", 0);
        Log.e("xjh", "" + studentId);
        // Each selected button appends a comma and its slot number, in slot order 1 to 8.
        if (mBtnTag1.isSelected()) {
            tagIds += ",1";
            Log.e("xjh", tagIds);
        }
        if (mBtnTag2.isSelected()) {
            tagIds += ",2";
            Log.e("xjh", tagIds);
        }
        if (mBtnTag3.isSelected()) {
            tagIds += ",3";
            Log.e("xjh", tagIds);
        }
        if (mBtnTag4.isSelected()) {
            tagIds += ",4";
            Log.e("xjh", tagIds);
        }
        if (mBtnTag5.isSelected()) {
            tagIds += ",5";
            Log.e("xjh", tagIds);
        }
        if (mBtnTag6.isSelected()) {
            tagIds += ",6";
            Log.e("xjh", tagIds);
        }
        if (mBtnTag7.isSelected()) {
            tagIds += ",7";
            Log.e("xjh", tagIds);
        }
        if (mBtnTag8.isSelected()) {
            tagIds += ",8";
            Log.e("xjh", tagIds);
        }

        // Drops the leading comma: with slots 2 and 5 selected the string is ",2,5" and becomes
        // "2,5"; with nothing selected it stays empty, which onClick checks.
        if (tagIds.length() != 0) {
            tagIds = tagIds.substring(1);
        }
    }

    /**
     * Method: getTagData. 获取该生的标签信息
     */
    public void getTagData() {
        HttpUtils httpUtils = new HttpUtils();
        // Sets the cache expiry for this instance's GET requests to 1000, so a cached reply is
        // reused only briefly.
        httpUtils.configCurrentHttpCacheExpiry(1000);

        Log.e("xjh", "/api/sxln/personCenter?studentId=" + sp.getInt("studentId", 0));
        // Reads studentId straight from preferences because initData has not run yet at this
        // point.
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/personCenter?studentId=" + sp.getInt("studentId", 0),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        // Expects the same TagBean shape as the tag list endpoint, with the
                        // student's tags in the data object's tag list.
                        TagBean rBean = gson.fromJson(responseInfo.result, TagBean.class);
                        mTagData = rBean.getData().getTagList();
                        sendMsg(UPDATE_SELECT);
                    }

                    // On failure nothing happens, so no button is pre-selected.
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });
    }

    /**
     * Method: getTagList. 获取全部标签内容
     */
    public void getTagList() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // Returns every tag; no student id is sent.
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/tagList",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        TagBean rBean = gson.fromJson(responseInfo.result, TagBean.class);
                        mTagList = rBean.getData().getTagList();
                        sendMsg(UPDATE_TAG);
                    }

                    // On failure the labels keep whatever text the layout gives them.
                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    /**
     * Sends the selection and, on success, ends tag setup; initData must run first so studentId
     * and tagIds are filled.
     */
    private void pushData() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // Both values go into the query string of a GET as they are, for example
        // studentId=12&tagIds=2,5.
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/addTags?studentId=" + studentId + "&tagIds=" + tagIds,
                new RequestCallBack<String>() {
                    /**
                     * 网络请求失败时调用
                     */
                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Stays on this screen so the user can press confirm again.
                        Toast.makeText(TagActivity.this, "定制失败！请检查您的网络", Toast.LENGTH_SHORT).show();
                    }

                    /**
                     * 当网络请求成功时调用
                     */
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Success is judged only by the request completing; the response body is
                        // not read.
                        Toast.makeText(TagActivity.this, "定制成功！", Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor editor = sp.edit();
                        // commit writes synchronously, so the flag is stored before the next
                        // screen starts.
                        editor.putBoolean("isFirstIn", false);
                        editor.commit();
                        Intent intent = new Intent(TagActivity.this, HomepageSxln.class);
                        intent.putExtra("action_is_from_push", isFromPush);
                        // A default launch continues to HomepageSxln with the push flag; a launch
                        // from the user center goes to User_center instead, without that flag.
                        if (startFromUserCenter == 0) {
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(TagActivity.this, User_center.class));
                        }
                        // Closes this screen in both cases so going back does not return to tag
                        // selection.
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Tag buttons only flip their selected state; nothing is sent until confirm.
        switch (v.getId()) {
            case R.id.tag_1_btn_check:
                if (mBtnTag1.isSelected()) {
                    mBtnTag1.setSelected(false);
                } else {
                    mBtnTag1.setSelected(true);
                }
                break;
            case R.id.tag_2_btn_check:
                if (mBtnTag2.isSelected()) {
                    mBtnTag2.setSelected(false);
                } else {
                    mBtnTag2.setSelected(true);
                }
                break;
            case R.id.tag_3_btn_check:
                if (mBtnTag3.isSelected()) {
                    mBtnTag3.setSelected(false);
                } else {
                    mBtnTag3.setSelected(true);
                }
                Log.e("xjh", "mBtnTag3.isSelected: " + mBtnTag3.isSelected());
                break;
            case R.id.tag_4_btn_check:
                if (mBtnTag4.isSelected()) {
                    mBtnTag4.setSelected(false);
                } else {
                    mBtnTag4.setSelected(true);
                }
                Log.e("xjh", "mBtnTag4.isSelected: " + mBtnTag4.isSelected());
                break;
            case R.id.tag_5_btn_check:
                if (mBtnTag5.isSelected()) {
                    mBtnTag5.setSelected(false);
                } else {
                    mBtnTag5.setSelected(true);
                }
                Log.e("xjh", "mBtnTag5.isSelected: " + mBtnTag5.isSelected());
                break;
            case R.id.tag_6_btn_check:
                if (mBtnTag6.isSelected()) {
                    mBtnTag6.setSelected(false);
                } else {
                    mBtnTag6.setSelected(true);
                }
                Log.e("xjh", "mBtnTag6.isSelected: " + mBtnTag6.isSelected());
                break;
            case R.id.tag_7_btn_check:
                if (mBtnTag7.isSelected()) {
                    mBtnTag7.setSelected(false);
                } else {
                    mBtnTag7.setSelected(true);
                }
                Log.e("xjh", "mBtnTag7.isSelected: " + mBtnTag7.isSelected());
                break;
            case R.id.tag_8_btn_check:
                if (mBtnTag8.isSelected()) {
                    mBtnTag8.setSelected(false);
                } else {
                    mBtnTag8.setSelected(true);
                }
                Log.e("xjh", "mBtnTag8.isSelected: " + mBtnTag8.isSelected());
                break;
            case R.id.tag_btn_confirm:
                initData();
                // Refuses to send an empty selection, so the user must pick at least one tag.
                if (!tagIds.equals("")) {
                    pushData();
                } else {
                    Toast.makeText(this, "您需要至少选择一种标签", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tag_btn_skip:
                // Skip sends nothing and leaves isFirstIn unchanged; when started from the user
                // center it only closes this screen.
                if (startFromUserCenter == 0) {
                    Intent intent = new Intent(TagActivity.this, HomepageSxln.class);
                    intent.putExtra("action_is_from_push", isFromPush);
                    startActivity(intent);
                }
                finish();
                break;
        }

    }

}
