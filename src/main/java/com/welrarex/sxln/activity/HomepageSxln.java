/*
 * The home screen is a SlidingMenu activity with three parts: a left menu holding a category list
 * fragment, a right pane whose content fragment is swapped, and a bottom tab bar fragment that
 * decides what the right pane shows. Tab, menu and HomeLesson callbacks replace the right-pane
 * fragment and adjust the shared title-bar views, while state_homepage records whether the home
 * body is what is showing. A resume-playback bar filled from the "play" preferences can appear at
 * start, and a Handler hides it after about thirty seconds. Back asks before quitting; confirming
 * stops services and broadcasts "activity_finish", which this activity also answers by finishing.
 */
package com.welrarex.sxln.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.adapter.HomelessonAdapter;
import com.welrarex.application.App;
import com.welrarex.fragment.FootFragment;
import com.welrarex.fragment.FragmentMenu;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.fragment.MyLesson;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.R;
import com.welrarex.sxln.fragment.HomepageBody;
import com.welrarex.sxln.fragment.SearchFragment;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;
import com.welrarex.zhongqing.MyMessageActivity;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

/**
 * 首页
 */
public class HomepageSxln extends SlidingFragmentActivity implements View.OnClickListener, HomeLesson.TopListener {

    private SlidingMenu sm;
    public FrameLayout footview, layout_right;
    public LayoutInflater layoutInflater;
    public TextView bianji;
    /**
     * Starts true because onCreate puts a HomepageBody in the right pane; every other tab and each
     * menu category set it false, and the home tab case or the menu's getall set it true again.
     */
    private boolean state_homepage = true;
    private HomelessonAdapter adapter;
    /**
     * Created with the activity, so the field is already set when onCreate commits it to the foot
     * container and attaches the tab listener.
     */
    public FootFragment footFragment = new FootFragment();
    private FragmentMenu fragmentMean;
    private TextView title_tv;
    private ImageView title_iv, myself;
    private TextView mEditTv;
    private ImageView left;
    protected View list_lesson;
    private RelativeLayout mHead;
    private Bitmap bitmap1;
    private String categoryid;
    /**
     * Replaced by a fresh HomepageBody each time the home body is rebuilt, rather than reusing the
     * old instance.
     */
    HomepageBody firstFragment;
    private LinearLayout mHistoryLL;
    private TextView mHistoryTitle;
    private ImageView mHistoryCancel;
    private SharedPreferences sp;
    /**
     * Set from the "action_is_from_push" intent extra in onCreate; when true, the message screen
     * is opened on top of this one.
     */
    private Boolean mIsFormPush = false;
    /**
     * Message code for the history-bar countdown handled by handler.
     */
    private final int UPDATE_STATE = 1000;
    private final int UPDATE_STATE_NOT = 2000;
    /**
     * Counts countdown ticks of the history bar; it is only ever incremented here, so the
     * countdown runs at most once per activity instance.
     */
    private int secondTime = 0;
    private ActivityFinishReceiver mActivityFinishReceiver;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the application's online timer service whenever the activity returns from being
        // stopped; the exit dialog is where it is stopped.
        App app = (App) getApplication();
        startService(app.onlineTimerIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored: any result coming back rebuilds the home body,
        // restores the logo title and marks the home tab in the foot bar.
        firstFragment = new HomepageBody();
        chooseFragment(firstFragment);
        title_tv.setVisibility(View.GONE);
        title_iv.setVisibility(View.VISIBLE);
        footFragment.setIsVisible(R.id.shouye);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // From KitKat on, content draws under a translucent status bar; getStatusBarHeight
            // gives that bar's height, or 0 when the system dimension is not found.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.home);
        firstFragment = new HomepageBody();

        // 滑动菜单
        setBehindContentView(R.layout.menu);
        // 设置底部
        footview = (FrameLayout) findViewById(R.id.foot);
        layout_right = (FrameLayout) findViewById(R.id.right);
        sm = getSlidingMenu();
        // With TOUCHMODE_NONE the menu cannot be opened by swiping over the content, only through
        // sm.toggle() from the left button or tab 1.
        sm.setMode(SlidingMenu.LEFT);
        sm.setBehindOffsetRes(R.dimen.dimen_220_dip);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        sm.setShadowWidthRes(R.dimen.dimen_15_dip);
        sm.setShadowDrawable(R.drawable.shadow);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The field is still null the first time onCreate runs, so the menu fragment is created
        // here and becomes the object whose listener is set further down.
        if (fragmentMean == null) {
            fragmentMean = new FragmentMenu();
            transaction.replace(R.id.menu_frame, fragmentMean, "Menu").commit();
        }
        // Right pane and foot bar are committed in separate transactions, each replacing whatever
        // the container held.
        getSupportFragmentManager().beginTransaction().replace(R.id.right, firstFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.foot, footFragment).commit();
        footFragment.setTabOnclickListener(new FootFragment.TabOnclickListener() {

            @Override
            public void isclick(int id) {
                // Tab ids map as follows: 0 is home, 1 toggles the menu, 2 shows SearchFragment, 3
                // shows MyLesson and 4 shows MyDownLoad; each non-home case sets its own title and
                // button visibility.
                switch (id) {
                    case 1:
                        sm.toggle();
                        bianji.setVisibility(View.GONE);
                        state_homepage = false;
                        // Checked for null because the tab listener is attached before init()
                        // looks up this view.
                        if (mHistoryLL != null)
                            mHistoryLL.setVisibility(View.GONE);
                        mEditTv.setVisibility(View.GONE);
                        break;
                    case 2:
                        state_homepage = false;
                        bianji.setVisibility(View.GONE);
                        left.setVisibility(View.VISIBLE);
                        myself.setVisibility(View.VISIBLE);
                        mHead.setVisibility(View.GONE);
                        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                        SearchFragment searchFragment = new SearchFragment();
                        chooseFragment(searchFragment);
                        mEditTv.setVisibility(View.GONE);
                        break;
                    case 3:
                        mHead.setVisibility(View.VISIBLE);
                        state_homepage = false;
                        left.setVisibility(View.GONE);
                        bianji.setVisibility(View.GONE);
                        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                        MyLesson myLesson = new MyLesson();
                        myLesson.what_page = "shouye";
                        chooseFragment(myLesson);
                        chooseFragment(myLesson);
                        title_tv.setText("我的课程");
                        title_tv.setVisibility(View.VISIBLE);
                        title_iv.setVisibility(View.GONE);
                        myself.setVisibility(View.GONE);
                        // The right-hand text view in the header is shown only on the my-lessons
                        // tab; every other tab hides it.
                        mEditTv.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mHead.setVisibility(View.VISIBLE);
                        bianji.setVisibility(View.GONE);
                        bianji.setText("编辑");
                        state_homepage = false;
                        left.setVisibility(View.GONE);
                        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                        MyDownLoad myDownLoad = new MyDownLoad();
                        chooseFragment(myDownLoad);
                        title_tv.setText("我的下载");
                        title_tv.setVisibility(View.VISIBLE);
                        title_iv.setVisibility(View.GONE);
                        myself.setVisibility(View.GONE);
                        mEditTv.setVisibility(View.GONE);
                        break;
                    case 0:
                        bianji.setVisibility(View.GONE);
                        mHead.setVisibility(View.VISIBLE);
                        // state_homepage is true only while the right pane holds the HomepageBody
                        // from this tab, the initial one or the menu's 查看全部. Tapping the home tab again then does
                        // nothing instead of rebuilding the page.
                        if (state_homepage) {
                            return;
                        } else {
                            state_homepage = true;
                            firstFragment = new HomepageBody();
                            chooseFragment(firstFragment);
                            title_tv.setVisibility(View.GONE);
                            title_iv.setVisibility(View.VISIBLE);
                            left.setVisibility(View.VISIBLE);
                            myself.setVisibility(View.VISIBLE);
                            sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                            mEditTv.setVisibility(View.GONE);
                            break;
                        }
                }
            }
        });

        // Menu callbacks: getInfo shows one category's lesson list in the right pane, and getall
        // goes back to the home body. Both commit directly instead of going through
        // chooseFragment, so the history bar is left as it is.
        fragmentMean.setGetInfoListener(new FragmentMenu.GetInfoListener() {
            @Override
            public void getInfo(String id, String name, int position, ListView leftListView) {
                title_tv.setText(name);
                title_tv.setVisibility(View.VISIBLE);
                title_iv.setVisibility(View.GONE);
                state_homepage = false;
                mHead.setVisibility(View.VISIBLE);
                HomeLesson homelesson = new HomeLesson();
                Log.i("sda", "leftListView=" + leftListView);
                // The category name, id and row position are copied straight into fields of the
                // new HomeLesson before it is committed.
                homelesson.type = name;
                homelesson.is_right = true;
                homelesson.categoryid = id;
                homelesson.cType = position;
                getSupportFragmentManager().beginTransaction().replace(R.id.right, homelesson).commit();
            }

            @Override
            public void getall(String name) {
                title_tv.setText(name);
                title_tv.setVisibility(View.GONE);
                title_iv.setVisibility(View.VISIBLE);
                // Marks the home body as showing, so a later tap on the home tab returns early
                // instead of rebuilding it.
                state_homepage = true;
                mHead.setVisibility(View.VISIBLE);
                HomepageBody homepageBody = new HomepageBody();
                getSupportFragmentManager().beginTransaction().replace(R.id.right, homepageBody).commit();
            }
        });
        // init must run before initListener, which attaches click listeners to the views init
        // looks up.
        init();
        registerReceiver();//注册广播接受者
        initListener();
        mIsFormPush = getIntent().getBooleanExtra("action_is_from_push", false);
        if (mIsFormPush) {
            Intent intent = new Intent(this, MyMessageActivity.class);
            startActivity(intent);
        }

    }

    private void registerReceiver() {
        mActivityFinishReceiver = new ActivityFinishReceiver();
        // This action string matches the broadcast sent from the exit dialog, so confirming exit
        // also finishes this activity through its own receiver.
        IntentFilter filter = new IntentFilter("activity_finish");
        registerReceiver(mActivityFinishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps unregisterReceiver from being called when registration never
        // happened.
        if (mActivityFinishReceiver != null) {
            unregisterReceiver(mActivityFinishReceiver);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the name is not found, so result stays 0 in that case.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void init() {
        mHistoryLL = (LinearLayout) findViewById(R.id.history_ll);
        mHistoryTitle = (TextView) findViewById(R.id.history_title_tv);
        mHistoryCancel = (ImageView) findViewById(R.id.history_cancel_iv);
        mHead = (RelativeLayout) findViewById(R.id.rl_title_content);
        title_iv = (ImageView) findViewById(R.id.show_lesson_title_iv);
        title_tv = (TextView) findViewById(R.id.show_lesson_title);
        myself = (ImageView) findViewById(R.id.myself_info);
        mEditTv = (TextView) findViewById(R.id.show_lesson_right_text);
        bianji = (TextView) findViewById(R.id.bianji);
        left = (ImageView) findViewById(R.id.show_lesson_left);
        // The "play" preferences hold the last-played lesson: the history flag, history_name,
        // history_id and history_url.
        sp = getSharedPreferences("play", MODE_PRIVATE);
        if (sp.getBoolean("history", false)) {
            mHistoryLL.setVisibility(View.VISIBLE);
            mHistoryTitle.setText(sp.getString("history_name", ""));
            // Starts the hide countdown at once; handler then re-posts itself every second.
            Message msg = Message.obtain();
            msg.what = UPDATE_STATE;
            handler.sendMessage(msg);
        }
    }

    public void initListener() {
        myself.setOnClickListener(this);
        left.setOnClickListener(this);
        mHistoryLL.setOnClickListener(this);
        mHistoryCancel.setOnClickListener(this);
    }

    // 历史记录栏显示30秒后自动隐藏
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_STATE:
                    // Each tick re-posts UPDATE_STATE after 1000 ms. For example, the first
                    // message raises secondTime to 1, and so on until the 31st message finds it at
                    // 30, about thirty seconds in; that message hides the bar and does not
                    // re-post, which ends the chain.
                    if (secondTime == 30) {
                        mHistoryLL.setVisibility(View.GONE);
                        return;
                    } else {
                        secondTime++;
                    }
                    handler.sendEmptyMessageDelayed(UPDATE_STATE, 1000);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myself_info:
                Intent intent = new Intent(this, User_center.class);
                startActivity(intent);
                break;
            case R.id.show_lesson_left:
                sm.toggle();
                // Toggling from the left button still leaves touch mode at NONE, so the menu can
                // only be closed by a toggle.
                sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                break;
            case R.id.history_ll:
                openHistoryLesson();
                // The bar is hidden once the lesson screen is launched.
                mHistoryLL.setVisibility(View.GONE);
                break;
            case R.id.history_cancel_iv:
                mHistoryLL.setVisibility(View.GONE);
                break;
        }
    }

    private void openHistoryLesson() {
        Intent intent = new Intent(this, WeeklyOneLessonActivity.class);
        Bundle bundle = new Bundle();
        // Falls back to id -1 and empty strings when no history was saved.
        bundle.putInt("id", sp.getInt("history_id", -1));
        bundle.putString("uri", sp.getString("history_url", ""));
        bundle.putString("title", sp.getString("history_name", ""));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void chooseFragment(Fragment fragment) {
        // Every switch made through this method also hides the history bar.
        if (mHistoryLL != null)
            mHistoryLL.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.right, fragment).commit();
    }

    /**
     * 退出提示框
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定要退出?");
        builder.setTitle("提示");
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog; the app keeps running.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                App app = (App) getApplication();
                // Exit steps: stop the online timer, ask every registered activity to finish,
                // clear the static download manager, stop the download service if it is running,
                // then finish this activity.
                stopService(app.onlineTimerIntent);
                sendBroadcast(new Intent("activity_finish"));
                DownloadService.DOWNLOAD_MANAGER = null;
                // Stops the service only when it is running and its stored intent is set.
                if (DownloadService.isServiceRunning(HomepageSxln.this)
                        && DownloadService.downloadSvr != null) {
                    HomepageSxln.this.stopService(DownloadService.downloadSvr);

                }
                HomepageSxln.this.finish();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open menu first; otherwise it asks for confirmation. Either way the
            // key is consumed, so back never finishes the activity by itself.
            if (sm.isMenuShowing()) {
                sm.toggle();
                return true;
            } else {
                showDialog();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void takeFullExit() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Before Froyo, restartPackage is used; from Froyo on, killBackgroundProcesses is called
        // for this package.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            am.restartPackage(getPackageName());
        } else
            am.killBackgroundProcesses(getPackageName());
    }

    public SlidingMenu getSm() {
        return sm;
    }

    public void setSm(SlidingMenu sm) {
        this.sm = sm;
    }

    /**
     * HomeLesson.TopListener callback: position and noNet are ignored. It rebuilds the home body
     * and switches the menu to full-screen swipe, unlike the other paths, which keep touch mode at
     * NONE.
     */
    @Override
    public void click(int position, boolean noNet) {
        firstFragment = new HomepageBody();
        chooseFragment(firstFragment);
        title_tv.setVisibility(View.GONE);
        title_iv.setVisibility(View.VISIBLE);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    private class ActivityFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "activity_finish" broadcast, including the one sent by the exit dialog, closes
            // this activity.
            LogUtil.i("接受到了退出activity的信息");
            finish();
        }
    }
}
