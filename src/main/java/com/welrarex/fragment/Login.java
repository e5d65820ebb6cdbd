/*
 * Runs the login screen. initView restores the saved name, password and checkbox flags from the
 * "Login" SharedPreferences, picks the server base URL from the user type, and logs in at once if
 * auto-login was saved. onClick and the two text watchers keep the remember-password and
 * auto-login boxes consistent, and both boxes are cleared whenever either field is empty. The
 * login button checks the network and the input, saves the flags, then calls login. login posts
 * the credentials and the device ID, and on success writes the profile into the same preferences
 * and opens HomepageSxln. The user-agreement dialog must be accepted before ShareSDK is started
 * and uuid is read.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.WebActivity;
import com.welrarex.application.App;
import com.welrarex.bean.LoginInf;
import com.welrarex.common.PageType;
import com.welrarex.common.UserType;
import com.welrarex.service.DownloadManager;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.bean.TagBean;
import com.welrarex.util.Constant;
import com.welrarex.util.LogUtil;
import com.welrarex.util.PhoneInfo;
import com.welrarex.widget.AgreeDialog;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.angmarch.views.NiceSpinner;

/**
 * Every view lookup goes through the inherited view field, so that field must already hold the
 * inflated layout from setResource before initView runs.
 */
public class Login extends BaseFragment {
    public EditText UserNameEditText;//用户名
    public EditText PasswordEditText;//密码
    public TextView forget_the_password;//忘记密码

    public TextView autologon_password_TextView;//自动登入
    public TextView rememberr_password_TextView;//记住密码
    public CheckBox rememberr_password_CheckBox;//记住密码复选框
    public CheckBox autologon_password_CheckBox;//自动登入复选框
    public Button LogIn;//登入按钮
    /**
     * Only getTagData sets this: true when the server returns an empty tag list, false otherwise.
     */
    public boolean isFirstIn;//判断是否第一次进入；
    public boolean isComplete = false;
    private CheckBox cbIsAgreee;//是否同意用户协议的复选框.

    public RelativeLayout changeP;
    public Button clearUserName;
    public TextView Tip1;
    /**
     * Both are assigned in initView and shared by the click handlers and the login callback, so
     * initView must run before any of them. Every batch of puts on edit ends with a commit.
     */
    SharedPreferences.Editor edit;
    SharedPreferences sp;
    PhoneInfo siminfo;
    public RelativeLayout rememberr_RelativeLayout;
    public RelativeLayout autologon_RelativeLayout;
    TelephonyManager tm;
    protected DownloadManager downloadManager;
    protected Context mAppContext;

    /**
     * Handles any message, whatever its what. The auto-login row posts here when both boxes are
     * ticked, so auto-login is unticked only after that onClick has returned and its later checks
     * have already run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i("取消全部选中状态。。");
            autologon_password_CheckBox.setChecked(false);
            refreshTipsStatues();
        }
    };
    /**
     * 登录时用的用户类型;
     */
    private String loginUserType = "gwy";


    /**
     * Fetches the person-centre data for the studentId that login saved; when none is stored it
     * sends studentId=0. Failures are ignored, so isFirstIn keeps its previous value.
     */
    public void getTagData() {

        //网络请求用户标签
        HttpUtils httpUtils = new HttpUtils();
        // The xUtils cache keeps this GET's response for only 1000 ms, so calls made more than a
        // second apart go back to the server.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "/api/sxln/personCenter?studentId=" + sp.getInt("studentId", 0));
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/personCenter?" + "studentId=" + sp.getInt("studentId", 0), new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                TagBean tagBean = gson.fromJson(responseInfo.result, TagBean.class);
                if (tagBean.getData().getTagList().size() != 0) {
                    isFirstIn = false;
                } else isFirstIn = true;
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Passed to requestPermissions; any handler for the permission result has to compare against
     * 11.
     */
    private int REQUEST_PERMISSION_CODE = 11;

    @Override
    protected void initView() {

        cbIsAgreee = (CheckBox) view.findViewById(R.id.cb_login_agree_user_agreement);
        // Until the agreement flag is stored, ShareSDK is not started and uuid stays null; the
        // agree button in showAgreeDialog does both later.
        if (!SPUtils.getInstance("Login").getBoolean("is_app_agree")) {
            LogUtils.d("显示同意用户协议的弹框");
            showAgreeDialog();
        } else {
            cbIsAgreee.setChecked(true);
            ShareSDK.initSDK(getContext());
            uuid = DeviceUtils.getAndroidID();
        }

        // The dialog has to exist before the possible auto-login further down, because login shows
        // it straight away.
        initProgressDialog();
        // Opens the same "Login" file that SPUtils reads the agreement flag from, so the flags and
        // the credentials live in one preferences file.
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        tm = (TelephonyManager) getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The listener below looks selections up in this list by position, so its order must match
        // the spinner's rows.
        ArrayList<String> dataset = new ArrayList<>(Arrays.asList("公务员", "机关单位", "领导干部"));


        // Reset to the gwy server each time the view is built, so only a stored LDGB type or a
        // spinner choice can move it to the other server.
        App.getInstance().setBASE_URL(getString(R.string.base_url_gwy));

        //选择登录用户的类型，领导干部使用另一台服务器
        NiceSpinner niceSpinner = (NiceSpinner) view.findViewById(R.id.nsn_choose_user_type);
        niceSpinner.attachDataSource(dataset);
        // The chosen text is matched against each UserType description. UNIT shares the gwy URL
        // and only LDGB switches servers. Text that matches none leaves both loginUserType and the
        // URL unchanged.
        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String select = dataset.get(position);
                LogUtils.d("选择的登录用户类型是:" + select);
                if (select.equals(UserType.GWY.getDesc())) {
                    loginUserType = UserType.GWY.getCode();
                    App.getInstance().setBASE_URL(getString(R.string.base_url_gwy));
                } else if (select.equals(UserType.UNIT.getDesc())) {
                    loginUserType = UserType.UNIT.getCode();
                    App.getInstance().setBASE_URL(getString(R.string.base_url_gwy));
                } else if (select.equals(UserType.LDGB.getDesc())) {
                    loginUserType = UserType.LDGB.getCode();
                    App.getInstance().setBASE_URL(getString(R.string.base_url_ldgb));
                }

                LogUtils.d("保存的接口地址是:" + App.getInstance().getBASE_URL());
            }
        });

        // An empty default keeps the initial "gwy". Example: stored "userType" equal to the LDGB
        // code moves the URL and the spinner; any other stored code changes only loginUserType.
        String sp_user_type = sp.getString("userType", "");
        if (!StringUtils.isEmpty(sp_user_type)) {
            loginUserType = sp_user_type;
            // The stored type chooses the server again (领导干部 have their own), as the spinner would.
            if (sp_user_type.equals(UserType.LDGB.getCode())) {
                App.getInstance().setBASE_URL(getString(R.string.base_url_ldgb));
                niceSpinner.setSelectedIndex(dataset.indexOf(UserType.LDGB.getDesc()));
            }
        }

        edit = sp.edit();
        UserNameEditText = (EditText) view.findViewById(R.id.login_user_name);

        PasswordEditText = (EditText) view.findViewById(R.id.PassWord);
        siminfo = new PhoneInfo(getActivity());

        LogIn = (Button) view.findViewById(R.id.login_login_button);

        // Runs before the saved name and password are restored below, so it only sees text the
        // layout itself provides.
        if (!UserNameEditText.getText().toString().equals("") || !PasswordEditText.getText().toString().equals("")) {
            LogIn.setBackgroundResource(R.drawable.login_style_red_bg);
            LogIn.setTextColor(getActivity().getResources().getColor(R.color.title_white));
        }
        changeP = (RelativeLayout) view.findViewById(R.id.Change_PassWord_state);
        Tip1 = (TextView) view.findViewById(R.id.login_tip1);
        clearUserName = (Button) view.findViewById(R.id.login_password_clear);
        forget_the_password = (TextView) view.findViewById(R.id.forget_the_password);
        rememberr_password_TextView = (TextView) view.findViewById(R.id.login_password_rememberr_password_TextView);
        rememberr_password_CheckBox = (CheckBox) view.findViewById(R.id.login_password_rememberr_password_CheckBox);
        // The key must match the one the login button writes ("remenberpassword"), or the box is
        // never restored as ticked.
        rememberr_password_CheckBox.setChecked(sp.getBoolean("remenberpassword", false));
        // Both branches restore "name", which login fills with the account username. The password
        // is restored only when it was remembered.
        if (!rememberr_password_CheckBox.isChecked()) {
            UserNameEditText.setText(sp.getString("name", ""));
            Log.i("", "运行了这个code！");
            PasswordEditText.setText("");
        } else {
            UserNameEditText.setText(sp.getString("name", ""));
            Log.i("", "运行了这个code！");
            PasswordEditText.setText(sp.getString("password", ""));


        }

        autologon_password_TextView = (TextView) view.findViewById(R.id.login_password_autologon_password_TextView);//自动登入
        autologon_password_CheckBox = (CheckBox) view.findViewById(R.id.login_password_autologon_password_CheckBox);//自动登入复选框
        autologon_password_CheckBox.setChecked(sp.getBoolean("autologin", false));


        rememberr_RelativeLayout = (RelativeLayout) view.findViewById(R.id.login_rememberr_password_RelativeLayout);
        autologon_RelativeLayout = (RelativeLayout) view.findViewById(R.id.login_autologon_password_RelativeLayout);

        // The text is restored before initListener attaches the watchers, so those setText calls
        // don't untick the boxes and this auto-login uses the restored name and password.
        if (autologon_password_CheckBox.isChecked() && sp.getBoolean("autologin", false)) {
            login(UserNameEditText.getText().toString().trim(), PasswordEditText.getText().toString().trim());
            Log.i("", "username=" + UserNameEditText.getText().toString().trim());

        }
        // Replaces the restored "name" with the name last typed at a successful login. This runs
        // after the auto-login call above, so that call has already used "name".
        if (!"".equals(sp.getString("newLoginName", ""))) {
            UserNameEditText.setText(sp.getString("newLoginName", "历史登陆记录丢失"));
        }


        //设置监听器
        rememberr_password_CheckBox.setOnClickListener(this);
        autologon_password_CheckBox.setOnClickListener(this);
        rememberr_RelativeLayout.setOnClickListener(this);
        autologon_RelativeLayout.setOnClickListener(this);
        LogIn.setOnClickListener(this);
        clearUserName.setOnClickListener(this);
        refreshTipsStatues();

        // Must come after the text restore above; attached earlier, the watchers would clear both
        // boxes while the fields were still empty.
        initListener();

        TextView tvUserAgree = (TextView) view.findViewById(R.id.tv_login_agree_user_agreement);
        // Builds "同意《用户协议》和《隐私协议》". Each colour and click span applies to the append just before
        // it, so only the two bracketed titles are blue and tappable.
        SpanUtils.with(tvUserAgree)
                .append("同意")
                .append("《用户协议》")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.loading_cancel_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        // WebActivity gets the page to show from the "pagetype" extra; this span
                        // passes the USER_PRIVACY code.
                        intent.putExtra("pagetype", PageType.USER_PRIVACY.getCode());
                        startActivity(intent);
                    }
                })
                .append("和")
                .append("《隐私协议》")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.loading_cancel_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        // This span passes the AGREEMENT code under the same extra.
                        intent.putExtra("pagetype", PageType.AGREEMENT.getCode());
                        startActivity(intent);
                    }
                })
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Android ID sent as the "UUID" login parameter. It stays null until the agreement is
     * accepted, here or in initView.
     */
    String uuid;

    /**
     * 显示同意和不同意的弹框.
     */
    public void showAgreeDialog() {
        AgreeDialog agreeDialog = new AgreeDialog(getActivity());
        agreeDialog.show();
        agreeDialog.setOnAgreeOnclick(new AgreeDialog.AgreeOnclick() {
            @Override
            public void onAgreeClick(View v) {
                LogUtils.d("同意");

                if (!cbIsAgreee.isChecked()) {
                    cbIsAgreee.setChecked(true);
                }

                ShareSDK.initSDK(getContext());
                uuid = DeviceUtils.getAndroidID();
                SPUtils.getInstance("Login").put(Constant.ISAPPAGREE, true);
            }

            @Override
            public void onNotAgreeClick(View v) {
                LogUtils.d("不同意");
                getActivity().finish();
            }
        });
    }

    /**
     * 请求尚未授予的权限
     */
    public void hasPermissions(String... permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int count = 0;
            // Filled from index 0 with one slot per ungranted permission, so callers can pass at
            // most seven permissions that are still ungranted.
            String[] neededPermissions = new String[7];
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    neededPermissions[count++] = permission;
                }
            }
            ActivityCompat.requestPermissions(getActivity(), neededPermissions, REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * Starts true, so the first tap on changeP shows the password in plain text and the next tap
     * masks it again.
     */
    private boolean isHide = true;
    private MyProgressDialog mLoadingDialog;

    private void initProgressDialog() {
        mLoadingDialog = MyProgressDialog.createLoadingDialog(getActivity(), "登录中...");
    }

    private void initListener() {
        // A touch on the root view dismisses the history popup and consumes the event. The field
        // is never reset to null here, so once a popup has been created, every later root touch is
        // consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.i("调用了 onTouch事件。。。");
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        UserNameEditText.addTextChangedListener(mUserNameWatcher);
        PasswordEditText.addTextChangedListener(mPasswordWatcher);

        // Switches the transformation on each tap instead of reading the field's current state, so
        // isHide must stay in step with what the field shows.
        changeP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isHide) {
                    PasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHide = true;

                } else {
                    PasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHide = false;
                }

            }
        });
    }

    /**
     * Replaced each time showHisPopWindow runs, so it refers only to the most recent popup.
     */
    private PopupWindow mPopupWindow; //显示历史登录账号的弹出框

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_autologon_password_RelativeLayout://自动登入布局
                LogUtil.i("点击了自动登录布局=================================");
                // Example with both fields filled: both boxes ticked posts to the handler, none of
                // the later checks match, and only auto-login ends up unticked. Any other starting
                // state ends with both ticked. If either field is empty, auto-login is forced off.
                if (!"".equals(PasswordEditText.getText().toString().trim()) && !"".equals(UserNameEditText.getText().toString().trim())) {


                    if (rememberr_password_CheckBox.isChecked() && autologon_password_CheckBox.isChecked()) {
                        handler.sendEmptyMessage(0);
                    }

                    if (!rememberr_password_CheckBox.isChecked() && autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                        autologon_password_CheckBox.setChecked(true);
                    }

                    if (rememberr_password_CheckBox.isChecked() && !autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                        autologon_password_CheckBox.setChecked(true);
                    }

                    if (!rememberr_password_CheckBox.isChecked() && !autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                        autologon_password_CheckBox.setChecked(true);
                    }


                } else {
                    autologon_password_CheckBox.setChecked(false);
                }
                refreshTipsStatues();


                break;
            // The CheckBox has already toggled itself before this runs. Re-ticking it while
            // auto-login is on means remember can't be turned off alone, and with an empty field
            // it is forced off.
            case R.id.login_password_rememberr_password_CheckBox:
                LogUtil.i("点击了记住密码复选框");

                if (!"".equals(PasswordEditText.getText().toString().trim()) && !"".equals(UserNameEditText.getText().toString().trim())) {
                    //如果自动登录被选中，则记住密码的勾选框必定选中

                    if (autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                    }
                    refreshTipsStatues();

                } else { //否则，保证其未被选中
                    rememberr_password_CheckBox.setChecked(false);
                }
                break;
            case R.id.login_password_autologon_password_CheckBox:
                LogUtil.i("点击了自动登录复选框");
                // Ticking auto-login also ticks remember; unticking it leaves remember as it was.
                if (!"".equals(PasswordEditText.getText().toString().trim()) && !"".equals(UserNameEditText.getText().toString().trim())) {


                    //如果自动登录选中了
                    if (autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                    }


                } else { //否则，保证其未被选中
                    autologon_password_CheckBox.setChecked(false);
                }
                refreshTipsStatues();

                break;
            // The row is not the CheckBox, so the toggle is done by hand here, then overridden
            // back to ticked when auto-login is on.
            case R.id.login_rememberr_password_RelativeLayout: //点击记住密码的布局
                LogUtil.i("点击了记住密码布局");

                if (!"".equals(PasswordEditText.getText().toString().trim()) && !"".equals(UserNameEditText.getText().toString().trim())) {

                    //如果密码不为空，UserName不为空，则切换记住密码的选中状态
                    if (rememberr_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(false);
                    } else {
                        rememberr_password_CheckBox.setChecked(true);
                    }
                    //如果自动登录被选中，则记住密码必定被选中
                    if (autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                    }


                    refreshTipsStatues(); //刷新状态


                } else { //否则，保证其未被选中
                    rememberr_password_CheckBox.setChecked(false);
                }
                break;
            case R.id.login_login_button://点击了登录
                // The checks run in order: network, then trimmed non-empty fields. Either failure
                // shows a toast, and nothing is saved or sent.
                if (checkNetWorkAvaliable()) {
                    if (StringUtils.isEmpty(UserNameEditText.getText().toString().trim()) || StringUtils.isEmpty(PasswordEditText.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "请输入用户名和密码！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (autologon_password_CheckBox.isChecked()) {
                        // commit writes synchronously, so the flags are on disk before the request
                        // starts. initView reads "autologin" on the next launch.
                        edit.putBoolean("autologin", true).commit();
                    } else {
                        edit.putBoolean("autologin", false).commit();
                    }

                    if (rememberr_password_CheckBox.isChecked()) {
                        // The password is stored as typed, untrimmed; login trims it both now and
                        // when it is restored for auto-login.
                        edit.putString("password", PasswordEditText.getText().toString()).commit();
                        edit.putBoolean("remenberpassword", true).commit();
                    } else {
                        // Removes the stored password and clears the flag in one commit, so the
                        // next initView leaves the password field empty.
                        edit.remove("password").putBoolean("remenberpassword", false).commit();


                    }


                    login(UserNameEditText.getText().toString().trim(), PasswordEditText.getText().toString().trim());

                } else {
                    Toast.makeText(getActivity(), "亲，请检查网络哦!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.login_password_clear://点击用户名后面的清除按钮
                // Emptying the field fires mUserNameWatcher, which unticks both boxes and opens
                // the history popup.
                UserNameEditText.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and posts the username, password and uuid as form fields to the
     * selected server. On success the profile goes into the "Login" preferences and the host moves
     * to HomepageSxln; otherwise the server's msg is shown as a toast.
     */
    public void login(String username, String password) {
        LogUtils.d("使用的登录接口是:" + App.getInstance().getBASE_URL() + "/api/user/userLogin");

        mLoadingDialog.show();
        OkGo.<String>post(App.getInstance().getBASE_URL() + "/api/user/userLogin").
                params("username", username).
                params("password", password)
                .params("UUID", uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismisses only while the fragment is still attached and the dialog is
                        // showing, because the response can arrive after the screen has been left.
                        if (getActivity() != null && mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }

                        try {
                            LoginInf loginInf = new Gson().fromJson(response.body(), LoginInf.class);
                            // Success needs both error_code to parse as 0 and msg to be exactly
                            // "success". A code that is not numeric throws and ends in the catch
                            // below.
                            if (Integer.parseInt(loginInf.getError_code()) == 0 && loginInf.getMsg().equals("success")) {
                                // The id is written under both "studentId" and "Studentid";
                                // getTagData reads "studentId".
                                edit.putInt("studentId", loginInf.getStudent().getId());

                                edit.putInt("Studentid", loginInf.getStudent().getId());

                                edit.putInt("userId", loginInf.getSysUser().getId());
                                edit.putString("newLoginName", UserNameEditText.getText().toString().trim());
                                edit.putString("position", loginInf.getStudent().getPost());
                                // "name" receives the account username that initView restores into
                                // the field, while "username" receives the real name.
                                edit.putString("name", loginInf.getStudent().getUsername().trim());
                                edit.putString("username", loginInf.getStudent().getName().trim());
                                edit.putString("USER_FACE_IMG", loginInf.getStudent().getLittle_img());
                                edit.putString("user_real_name", loginInf.getStudent().getName());
                                edit.putString("user_face", loginInf.getStudent().getLittle_img());
                                edit.putString("post", loginInf.getStudent().getPost());
                                edit.putString("organization", loginInf.getStudent().getOrganization());
                                // The server's type replaces the spinner's choice and is saved
                                // under two keys; initView reads "userType" to choose the server
                                // on the next launch.
                                loginUserType = loginInf.getUserType(); //保存用户的类型

                                edit.putString("login_user_type", loginUserType);
                                edit.putString("userType", loginUserType);
                                // One commit writes every value put since the last commit.
                                edit.commit();
                                Intent intent = new Intent(getActivity(), HomepageSxln.class);
                                // Casts the host to LogInActivity; any other host throws, and the
                                // catch below swallows it after the dialog is already gone.
                                intent.putExtra("action_is_from_push", ((LogInActivity) getActivity()).getIsFromPush());

                                getActivity().finish();
                                startActivity(intent);
                            } else {
                                Toast.makeText(getContext(), loginInf.getMsg(), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), "登陆失败", Toast.LENGTH_SHORT).show();

                    }
                });

    }

    /**
     * 显示历史登录输入过的username信息
     */
    protected void showHisPopWindow(FragmentActivity activity, EditText editText) {
        TextView view = new TextView(activity);
        int popWidth = editText.getWidth();
        view.setText(sp.getString("newLoginName", "").trim());
        view.setTextColor(activity.getResources().getColor(R.color.black_zan));
        mPopupWindow = new PopupWindow(view, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.mypop_bg_gray);
        mPopupWindow.setBackgroundDrawable(drawable);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNameEditText.setText(sp.getString("newLoginName", "").trim());
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAsDropDown(editText);
    }

    /**
     * On each password change, passes both fields and the button to isComplete2Argument. If either
     * trimmed field is empty, it unticks both boxes, so they can be ticked only while both fields
     * hold text.
     */
    private TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isComplete2Argument(UserNameEditText, PasswordEditText, LogIn);
            if ("".equals(UserNameEditText.getText().toString().trim()) || "".equals(PasswordEditText.getText().toString().trim())) {
                if ("".equals(UserNameEditText.getText().toString().trim())) {
                    LogUtil.i("onTextChanged 当前用户名输入为空");
                }

                rememberr_password_CheckBox.setChecked(false);
                autologon_password_CheckBox.setChecked(false);
                refreshTipsStatues();
            }


            // Depends only on the username, so the clear button stays correct whatever field was
            // edited.
            if (UserNameEditText.getText().length() > 0) {
                clearUserName.setVisibility(View.VISIBLE);
            } else {
                clearUserName.setVisibility(View.GONE);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Same logic as mPasswordWatcher, and in addition it opens the history popup whenever the
     * trimmed username is empty.
     */
    private TextWatcher mUserNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isComplete2Argument(UserNameEditText, PasswordEditText, LogIn);
            if ("".equals(UserNameEditText.getText().toString().trim()) || "".equals(PasswordEditText.getText().toString().trim())) {
                if ("".equals(UserNameEditText.getText().toString().trim())) {
                    LogUtil.i("onTextChanged 当前用户名输入为空");
                    // Runs on every change that leaves the username blank, including typing only
                    // spaces, and builds a new popup each time.
                    showHisPopWindow(getActivity(), UserNameEditText);
                }

                rememberr_password_CheckBox.setChecked(false);
                autologon_password_CheckBox.setChecked(false);
                refreshTipsStatues();
            }


            if (UserNameEditText.getText().length() > 0) {
                clearUserName.setVisibility(View.VISIBLE);
            } else {
                clearUserName.setVisibility(View.GONE);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Layout that BaseFragment inflates into view.
     */
    @Override
    protected int setResource() {
        return R.layout.login;
    }

    /**
     * 判断网络是否可用
     */
    private boolean checkNetWorkAvaliable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }


    /**
     * Short-duration toast on the host activity.
     */
    private void showToast(String ShowString) {
        Toast.makeText(getActivity(), ShowString, Toast.LENGTH_SHORT).show();

    }



    //刷新状态
    private void refreshTipsStatues() {
        if (rememberr_password_CheckBox.isChecked() || autologon_password_CheckBox.isChecked()) {
            Tip1.setVisibility(View.GONE);
        } else {
            Tip1.setVisibility(View.GONE);
        }
    }
}
