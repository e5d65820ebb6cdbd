/*
 * Shows a fullscreen splash layout that fades in and counts down seven seconds on a skip label,
 * then opens LogInActivity and closes itself; tapping the label calls enter(), which jumps ahead
 * at once. Alongside the countdown sits an update flow: serverVersionValidate fetches XML on a
 * worker thread, getUpdataInfo parses it into info, and the result code is posted to handler,
 * which runs on the main thread and shows toasts or showUpdateDialog. The dialog's download path
 * checks the SD card, saves the APK with xUtils while driving a progress bar, and hands the file
 * to installApk. getBannerData fills bannerBean from JSON, and LocalImageHolderView draws banner
 * pages from image URLs.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.welrarex.application.App;
import com.welrarex.bean.UpdataInfo;
import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.SplashBannerBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomProgressDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * 闪屏页
 */
public class SplashActivity extends Activity {
    private final String Tag = SplashActivity.class.getSimpleName();
    /**
     * Values of Message.what that background work posts to handler; each case in handleMessage
     * matches one of these codes.
     */
    protected static final int SHOW_UPDATE_DIALOG = 0;
    protected static final int NETWORK_ERROR = 1;
    protected static final int ENTER_HOME = 2;
    protected static final int SD_STORGE_FULL = 3;
    protected static final int PLEASE_UPDATE = 4;
    protected static final int NO_SDCARD_ERROR = 5;
    protected static final int UPDATE_BANNER = 6;
    private TextView splash_update_tv;
    private String apkurl;
    private String currentVersion;
    /**
     * Filled by the worker thread in serverVersionValidate and read by showUpdateDialog for the
     * download URL, so the dialog relies on that check having run first.
     */
    private UpdataInfo info;
    /**
     * startTime is stamped in getCurrentVersion during onCreate; serverVersionValidate measures
     * endTime against it to keep the splash up for at least 1500 ms.
     */
    private long startTime;
    private long endTime;
    private String description;
    private AlertDialog.Builder mBuilder;
    /**
     * Stays null until a download has been started, which is why the progress dialog's cancel
     * button checks it before cancelling.
     */
    private HttpHandler mHttpHandler;
    private SharedPreferences sp;
    private MyCountDownTimer mCDT;
    private TextView mCountdownTextview;
    private ConvenientBanner mBanner;
    private SplashBannerBean bannerBean;
    /**
     * Created during field initialisation on the main thread, so its messages are handled on the
     * main looper; this is how the worker thread's result reaches toasts and dialogs.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case NO_SDCARD_ERROR:
                    Toast.makeText(getApplicationContext(), "无可用sd卡!", Toast.LENGTH_SHORT).show();
                    break;

                case PLEASE_UPDATE:
                    Toast.makeText(getApplicationContext(), "请升级后使用软件!", Toast.LENGTH_SHORT).show();
                    break;

                case SD_STORGE_FULL:
                    Toast.makeText(SplashActivity.this, "sd卡内存不足", Toast.LENGTH_SHORT).show();
                    break;

                case SHOW_UPDATE_DIALOG:
                    LogUtil.i("弹出下载对话框");
                    showUpdateDialog();
                    break;

                case NETWORK_ERROR:
                    Toast.makeText(SplashActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    break;
                case ENTER_HOME:
                    break;
                case UPDATE_BANNER:
                    break;
            }
        }
    };

    /**
     * Free external storage in bytes, block size times free blocks, both held as long so the
     * product does not wrap; for example 4096-byte blocks with 2560 free give 10,485,760 bytes.
     */
    private long getSDAvailableSize() {

        File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }


    /**
     * Asks whether to update; setCancelable(false) means back presses and outside taps do not
     * close it, so the user must pick a button, and declining leads to the PLEASE_UPDATE toast.
     */
    private void showUpdateDialog() {
        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("新版本下载提示");// 设置标题
        mBuilder.setMessage("检测到新版本,是否更新?");//设置内容

        mBuilder.setCancelable(false);

        mBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                handler.sendEmptyMessage(PLEASE_UPDATE);
            }
        });
        mBuilder.setPositiveButton("立刻下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is built and shown first; its builder is final so the
                // download callbacks below can reach its progress bar.
                CustomProgressDialog progressDialog = new CustomProgressDialog(SplashActivity.this);
                final CustomProgressDialog.Builder builder = progressDialog.new Builder(SplashActivity.this);
                builder.setMessage("正在下载更新,请稍后...");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 没有开始下载时没有可取消的任务
                        if (mHttpHandler != null) {
                            mHttpHandler.cancel();
                        }
                        handler.sendEmptyMessage(PLEASE_UPDATE);
                    }
                });
                builder.create().show();


                //判断sd卡是否挂载
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    long size = getSDAvailableSize();
                    LogUtil.i("可用内存=" + size);
                    // A download needs strictly more than 10 MiB (10,485,760 bytes) free; the 4096
                    // × 2560 example above equals the limit and is therefore sent to
                    // SD_STORGE_FULL instead.
                    if (size > 10 * 1024 * 1024) {
                        HttpUtils utils = new HttpUtils();
                        // Resume and rename are both turned off, so the file is written at exactly
                        // the fixed path that onSuccess rebuilds; the returned handler is kept for
                        // the cancel button.
                        mHttpHandler = utils.download(info.getUrl(), "/sdcard/zhongqing/update.apk", false, false, new RequestCallBack<File>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onLoading(long total, long current,
                                                  boolean isUploading) {

                                // Byte counts are cast to int for the progress bar, setting its
                                // max to the total and its position to the bytes received so far.
                                builder.getmProgressBar().setMax((int) total);
                                builder.getmProgressBar().setProgress((int) current);

                                super.onLoading(total, current, isUploading);
                            }

                            @Override
                            public void onSuccess(ResponseInfo<File> responseInfo) {
                                // Rebuilds the same directory and name passed to download rather
                                // than reading the response, so the two paths must be kept in
                                // step.
                                File file = new File("/sdcard/zhongqing/", "update.apk");
                                //安装apk

                                installApk(file);

                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();

                            }
                        });
                    } else {
                        Message msg = Message.obtain();
                        msg.what = SD_STORGE_FULL;
                        handler.sendMessage(msg);
                    }


                } else {
                    // With no mounted card nothing is downloaded; the toast is followed by the
                    // PLEASE_UPDATE reminder.
                    Toast.makeText(SplashActivity.this, "下载失败，请安装sd卡后进行更新", Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessage(PLEASE_UPDATE);
                }


            }
        });
        mBuilder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.sendEmptyMessage(PLEASE_UPDATE);

            }
        });


        mBuilder.show();

    }
    /*
         * 安装apk文件
         */
    protected void installApk(File file) {
        // Hands the APK to whichever activity views the package-archive MIME type, normally the
        // system installer, through a file Uri built from the path.
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);

    }

    /**
     * Logs a back press on key-down and returns false, leaving the event unconsumed so the dialog
     * keeps its usual back handling.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                LogUtil.i("监听到了返回键点击...");

            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The no-title feature has to be requested before setContentView or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(this, R.layout.activity_splash, null);
        // The whole layout fades from 30% to full opacity.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        view.startAnimation(alphaAnimation);
        setContentView(view);

        // The extra millisecond over seven seconds makes the first tick read about 7001 ms, which
        // integer division shows as 7 even if delivery is slightly late; ticks then come once a
        // second.
        mCDT = new MyCountDownTimer(7000 + 1, 1000);
        mCDT.start();
        // CountDownTimer.start posts its first tick to the main looper, so it runs after onCreate
        // returns and this view is already assigned.
        mCountdownTextview = (TextView) findViewById(R.id.count_down);

        // Also stamps startTime, used later to pad the splash time.
        currentVersion = getCurrentVersion();
        LogUtil.i("当前app版本号为：" + currentVersion);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onFinish from launching LogInActivity after this activity
        // is gone.
        mCDT.cancel();
    }

    /**
     * Fetches splash banner data as JSON relative to the app's base URL, letting xUtils reuse a
     * cached reply up to 1000 ms old; on success Gson fills bannerBean and UPDATE_BANNER is posted
     * to handler.
     */
    private void getBannerData() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/welcomPages", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                Gson gson = new Gson();
                bannerBean = gson.fromJson(stringResponseInfo.result, SplashBannerBean.class);
                handler.sendEmptyMessage(UPDATE_BANNER);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Holder that ConvenientBanner uses for each page: createView makes one stretched ImageView,
     * and UpdateUI loads the page's image URL into that same view with Picasso, so createView must
     * run first.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Picasso.with(SplashActivity.this).load(data).into(imageView);
        }
    }

    /**
     * 计时器
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down: 6400 ms left reads 跳过 6.
            mCountdownTextview.setText("跳过 " + millisUntilFinished / 1000);
            Log.e("xjh", "倒数一秒--------------------------------");
        }

        @Override
        public void onFinish() {
            Log.e("xjh", "完成倒数--------------------------------");
            // 跳转到登录页
            Intent intent = new Intent(SplashActivity.this, LogInActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取当前app版本号
     */
    private String getCurrentVersion() {
        // Side effect: marks when the splash began, for the 1500 ms minimum in
        // serverVersionValidate; returns the versionName, or an empty string if the package lookup
        // fails.
        startTime = System.currentTimeMillis();
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // 0表示获取基本信息
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取更新返回的数据
     */
    public UpdataInfo getUpdataInfo(InputStream is) throws Exception {
        // Walks the XML events until END_DOCUMENT and, at each start tag named version, url or
        // name, reads its text with nextText; other tags are ignored, a repeated tag overwrites
        // the earlier value, a missing one leaves that field as UpdataInfo starts it, and parse
        // errors propagate to the caller.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        int type = parser.getEventType();
        UpdataInfo info = new UpdataInfo();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("version".equals(parser.getName())) {
                        info.setVersion(parser.nextText());
                    } else if ("url".equals(parser.getName())) {
                        info.setUrl(parser.nextText());
                    } else if ("name".equals(parser.getName())) {
                        info.setName(parser.nextText());
                    }
                    break;
            }
            type = parser.next();
        }

        return info;
    }

    /*
     *
     *比较服务器上的版本号，如一样则自动跳转到首页，
     *否则弹出对话框
     */
    private void serverVersionValidate() {
        // Network I/O runs on a worker thread and only the final Message goes back through
        // handler; a 200 reply is parsed as update XML and its version compared by exact string
        // equality with currentVersion, giving ENTER_HOME when equal and SHOW_UPDATE_DIALOG
        // otherwise, while any exception, including a connect timeout after 4000 ms, gives
        // NETWORK_ERROR.
        new Thread() {
            private Message message;

            public void run() {
                try {
                    String urlString = "https://www.pgyer.com/sxln";
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(4000);
                    // 设置响应码的处理
                    int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        // 读取输出的内容
                        InputStream is = conn.getInputStream();
                        // info赋值
                        info = getUpdataInfo(is);
                        // 取比较版本号
                        if (currentVersion.equals(info.getVersion())) {
                            LogUtil.i("==========进入主界面============");
                            message = Message.obtain();
                            message.what = ENTER_HOME;//跳转到主界面
                        } else {
                            LogUtil.i("==========有新版本============");
                            // 弹出更新对话框
                            message = Message.obtain();

                            message.what = SHOW_UPDATE_DIALOG;
                        }
                    } else {
                        //请求没有成功
                        message = Message.obtain();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    message = Message.obtain();
                    message.what = NETWORK_ERROR;
                } finally {
                    // 控制睡眠的时间
                    endTime = System.currentTimeMillis();
                    // Pads the total splash time to at least 1500 ms: if 1100 ms have passed since
                    // startTime, the thread sleeps 400 ms before posting.
                    long timeRes = endTime - startTime;
                    if (timeRes < 1500) {
                        SystemClock.sleep(1500 - timeRes);
                    }
                    handler.sendMessage(message);

                }

            }

            ;
        }.start();
    }

    private void pgyVersionValidate() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs; super still gets the event, so back keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.i("监听到了返回点击事件..");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击直接进入首页
     */
    public void enter(View view) {
        Log.e("xjh", "倒计时被点击---------------");
        // mCDT is set in onCreate; the check covers a click arriving without it.
        if (mCDT == null) {
            return;
        }
        // onFinish is called by hand to leave at once, then cancel stops the timer so it cannot
        // fire onFinish a second time and start LogInActivity twice.
        mCDT.onFinish();
        mCDT.cancel();
    }


    private void printSystemInfo() {
    }
}
