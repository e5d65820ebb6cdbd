/*
 * Displays a full-screen, title-less WebView that loads the address passed in the launching
 * intent's "uri" extra. A back image switches the screen to portrait and closes it. The inner
 * chrome client turns the screen to landscape when in-page video enters full screen and back to
 * portrait when it leaves. It keeps the shown video view and its callback in the activity fields
 * xCustomView and xCustomViewCallback so the hide handler can find them. onPause reloads the page,
 * and onDestroy tears the WebView down before the activity itself.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;

public class ThreeScreenActivity extends Activity{
    private WebView mWebView;
    /**
     * Non-null only while a full-screen video view is held; both handlers in the inner client test
     * it to decide whether to accept or ignore a call.
     */
    private View xCustomView;
    /**
     * Callback paired with xCustomView, told when that view is dismissed.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private ImageView back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.three_screen);
        // Fullscreen hides the status bar so the page uses the whole display.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mWebView = (WebView) findViewById(R.id.wv_visual_course);
        mWebView.setWebChromeClient(new WebChromeClient());

        back = (ImageView) findViewById(R.id.fanhui);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests portrait before closing, undoing the landscape orientation set when a
                // video went full screen.
                ThreeScreenActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ThreeScreenActivity.this.finish();
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // Media on the page will not start playing until the user touches it.
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The launching intent must carry extras with a "uri" string; getExtras() returns null
        // without any extras, and the call chain here then throws.
        LogUtil.i("课件的url为："+getIntent().getExtras().getString("uri"));
        mWebView.loadUrl(getIntent().getExtras().getString("uri"));
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Returning false lets this WebView load every link itself instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

    }

    @Override
    protected void onPause() {
        // Reloading on every pause restarts the page, so in-page state such as video position is
        // lost by the time the screen returns.
        mWebView.reload();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        mWebView.destroyDrawingCache();
        // After destroy() the WebView must not be used again, so this is its last use.
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * 处理webview视频的全屏显示与退出
     */
    public class myWebChromeClien extends WebChromeClient {

        private View xprogressvideo;
        // 播放网络视频时全屏会被调用的方法
        public void onShowCustomView(View view,
                                     WebChromeClient.CustomViewCallback callback) {
            // The landscape request and the hiding of the page happen before the duplicate check,
            // so they apply even when the incoming view is refused.
            ThreeScreenActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mWebView.setVisibility(View.INVISIBLE);

            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                // A second view arriving while one is held is refused by telling its own callback
                // that it was hidden, leaving the stored pair untouched.
                callback.onCustomViewHidden();
                return;
            }

            // Storing both lets onHideCustomView later dismiss this same view and notify its
            // callback.
            xCustomView = view;
            xCustomViewCallback = callback;

        }

        // 视频播放退出全屏会被调用的
        public void onHideCustomView() {
            if (xCustomView == null) {// 不是全屏播放状态
                return;
            }
            // Only reached when a view is held, so xCustomViewCallback was set alongside it.
            ThreeScreenActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Hide the custom view.
            xCustomView.setVisibility(View.GONE);
            // Clearing before the callback means a re-entrant hide call finds null and returns
            // early.
            xCustomView = null;
            xCustomViewCallback.onCustomViewHidden();

            // Show the content view.
            mWebView.setVisibility(View.VISIBLE);
        }



        public View getVideoLoadingProgressView() {
            // Inflated once on first request and reused afterward.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(ThreeScreenActivity.this);
                xprogressvideo = inflater.inflate(
                        R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }
    }
}
