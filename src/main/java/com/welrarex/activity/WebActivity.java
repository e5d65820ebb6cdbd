/*
 * Shows one of two agreement pages from the server in a WebView, chosen by the "pagetype" int
 * extra. Each recognised PageType code sets the title text and a path appended to the app's base
 * URL. JavaScript alerts are dismissed without a dialog, and the back image closes the screen.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrarex.application.App;
import com.welrarex.common.PageType;
import com.welrarex.sxln.R;

public class WebActivity extends Activity {
    private ImageView back;
    private WebView wb;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web);
        wb = (WebView)findViewById(R.id.wb);
        back = (ImageView)findViewById(R.id.wb_go_back);
        title = (TextView)findViewById(R.id.show_lesson_title);
        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The literal text User-Agent replaces the WebView's default user agent string.
        settings.setUserAgentString("User-Agent");
        settings.setLightTouchEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Pages are always fetched from the network, so edited agreement text shows on the next
        // visit.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        wb.setHapticFeedbackEnabled(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccessFromFileURLs(true);
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.confirm();
                return super.onJsPrompt(view, url, message, message, result);
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                // Returning true after confirming suppresses the default dialog, so alerts are
                // dismissed silently.
                result.confirm();
                return true;

            }
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
            {
                return true;

            }

        });
        // -1 is the default when the extra is absent and is treated as an error.
        int pagetype = getIntent().getIntExtra("pagetype",-1);
        if (pagetype == -1){
            ToastUtils.showShort("页面类型错误,联系管理员");
            finish();

        }
        // Stays empty if pagetype matches neither PageType code.
        String url ="";
        String baseUrl= App.getInstance().getBASE_URL();
        // Each branch compares against the enum constant's getCode() value and sets both the title
        // and the path.
        if (pagetype == PageType.USER_PRIVACY.getCode()){
            //用户协议
            title.setText("用户协议");
             url = baseUrl + "/agreement.html";

        }else if (pagetype == PageType.AGREEMENT.getCode()){
            //隐私协议
            title.setText("隐私协议");
            url = baseUrl + "/privacy.html";
        }
        LogUtils.d("访问的URL:"+url);
        wb.loadUrl(url);


        // The back image simply finishes the activity, returning to the previous screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
