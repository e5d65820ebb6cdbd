/*
 * Shows an exam's rules and a button that starts the exam. initData reads the exam id from the
 * intent under examId and, when it is present, keeps link clicks inside the WebView and fetches
 * the rules from examInfo. The rule text is wrapped by getHtmlData and loaded into the WebView.
 * The start button opens ExamActivity with the id under the lower-case key examid, which is where
 * ExamActivity reads it.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.application.App;
import com.welrarex.bean.exam.IntroductionExamBean;
import com.welrarex.sxln.R;

/*
 * 考试指南
 */

public class ExamWebViewActivity extends Activity implements View.OnClickListener {
    private LinearLayout btnBack;
    private TextView title,subTitle;
    private WebView web;
    private WebSettings settings;
    private Button btnStart;
    private SharedPreferences sp;
    private int  studentId,examId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but still before setContentView, which is the point by which
        // a window feature must be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exam_web);
        btnBack = (LinearLayout)findViewById(R.id.show_lesson_goback);
        title = (TextView)findViewById(R.id.show_lesson_title);
        subTitle= (TextView)findViewById(R.id.show_lesson_right_text);
        web = (WebView)findViewById(R.id.wb_courses_detail);
        btnStart = (Button)findViewById(R.id.btn_start_exam);
      
        initView();
        initData();
    }
    private void initView(){
        btnBack.setOnClickListener(this);
        title.setText(R.string.introduction_to_the_examination);
        subTitle.setVisibility(View.GONE);
        btnStart.setOnClickListener(this);
        // JavaScript, DOM storage and file access are turned on, and zoom plus wide-viewport
        // overview mode let the rule HTML scale to the screen.
        settings = web.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setDefaultTextEncodingName("UTF-8");// 设置默认编码格式
        settings.setBuiltInZoomControls(true); // 显示放大缩小 controler
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(true);
        settings.setSupportZoom(true);
    }
    private void initData(){
        sp = getSharedPreferences("Login",MODE_PRIVATE);
        studentId = sp.getInt("Studentid",-1);
        examId = getIntent().getIntExtra("examId",-1);

        // With no id only a toast is shown and nothing loads, yet the start button still opens
        // ExamActivity with -1, which that screen rejects and closes.
        if(examId==-1){
            Toast.makeText(ExamWebViewActivity.this,"获取课程信息失败",Toast.LENGTH_SHORT).show();
            return;
        }
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the clicked URL itself instead of handing
                // it to another app.
                return false;
            }
        });
        getCourseIntroduction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_lesson_goback: {
                finish();
                break;
            }
            case R.id.btn_start_exam:
            {
                LogUtils.d("点击了开始考试");
                Intent intent = new Intent(ExamWebViewActivity.this,ExamActivity.class);
                intent.putExtra("examid",examId);
                startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Sends the id as examRuleId. Only a non-empty body that contains the text examRule is parsed,
     * and only a non-empty rule_desc is shown. Parse errors are printed and leave the page blank.
     */
    private void getCourseIntroduction(){
        OkGo.<String>get(App.getInstance().getBASE_URL()+"/api/myExam/examInfo")
                .params("examRuleId",examId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("获取考试介绍成功");
                        if(!StringUtils.isEmpty(response.body())){
                            try{
                                if(response.body().contains("examRule")){

                                    IntroductionExamBean introduction = GsonUtils.fromJson(response.body(),IntroductionExamBean.class);
                                    if(!StringUtils.isEmpty(introduction.getExamRule().getRule_desc())){
                                        String ruleDesc=introduction.getExamRule().getRule_desc();
                                // Loaded as UTF-8 HTML with no base URL.
                                web.loadDataWithBaseURL(null,getHtmlData(ruleDesc),"text/html;charset=utf-8","utf-8",null);
                                                }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    }
                             }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }
    /**
     * Wraps the rule HTML in a page whose viewport is the device width with user scaling off and
     * whose images are capped at 100% width, so a wide picture shrinks to fit the screen instead
     * of scrolling sideways.
     */
    private String getHtmlData(String bodyHTML) {

            String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
            String end = "</body></html>";
            return (head + bodyHTML + end);
        }


}
