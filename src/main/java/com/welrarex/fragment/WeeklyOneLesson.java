/*
 * Runs the single-lesson detail screen inside WeeklyOneLessonActivity. It loads the lesson detail,
 * fills a header with the intro, counters and action buttons, lists comments, and plays the video
 * in an embedded player. onCreateView calls initView, which shows a blocking loading dialog, finds
 * views in both the fragment and the host activity, routes clicks to onClick and starts the detail
 * request; the detail callback fills the header, sets the selection state and loads the first
 * comment page. Collect, like, share, select, download and comment each go through NetWork, with
 * the course id taken from the activity intent's "id" extra. Watch progress goes to the
 * watchCourse endpoint from two Timers, the controller's pause callback and onPause, which share
 * beain_time, end_time, watchId and the Stop flag.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.example.asdasdasd.MediaController;
import com.example.asdasdasd.MyVideoView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.adapter.CommentListAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.AboutArtleListParseBean;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.Comment;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.bean.CourseBase;
import com.welrarex.bean.CourseComments;
import com.welrarex.bean.CourseInformationBean;
import com.welrarex.bean.DownLoadLessonTypeBean;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.QuestionList;
import com.welrarex.inteface.CancelStatueListener;
import com.welrarex.inteface.CommentListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitCourceDetailAndListBeanCompleteListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CommentListView;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.MyHorizontalScrollView;
import com.welrarex.widget.MyInterListView;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.TopFloatScrollView;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 单课详情课的页面
 */
@SuppressLint("ValidFragment")
public class WeeklyOneLesson extends Fragment implements PlatformActionListener,
		TopFloatScrollView.OnScrollListener,View.OnClickListener,View.OnTouchListener,XiangQingTest.QiehuanListener {
	private final String TAG = this.getClass().getName();

	private WeeklyOneLessonActivity mActivity;
	private TopFloatScrollView myScrollView;
	private CourceDetailAndListBean mCourceDetailAndListBean;
	private AboutArtleListParseBean mAboutArtleListParseBean;

	private RelativeLayout videoRl;
	private ImageView mImageShrinkUp;
	private ImageView mImageSpread;
	private RelativeLayout mGroup;

	private TextView mShowMoreTv;
	private RelativeLayout mShowMore;
	private TextView mContentText;

	private ImageView mVideoImageView;
	private TextView title;
	private TextView time;
	private MyInterListView mComment;
	private final static int SHRINK_UP_STATE = 1;
	private final static int SPREAD_STATE = 2;
	private static final int SHOW_CONTENT_NONE_STATE = 0;
	private final static int SHOW_ARTICLE_LIST = 3;
	/**
	 * Static, so the expanded or collapsed intro state outlives this instance, and the next lesson
	 * page opens in whatever state the last one left.
	 */
	private static int mState = SHRINK_UP_STATE;
	private static final int VIDEO_CONTENT_DESC_MAX_LINE = 3;
	private RelativeLayout mNoCourseRv;
	private TextView viewNum;
	private RelativeLayout mDianzan;
	private RelativeLayout mCollect;
	private MediaController mediaController;
	private ImageButton collection;
	private TextView collectionnum;
	private ImageButton dianzan;
	private TextView dianzannum;
	private ImageButton share;
	private TextView sharenum;
	/**
	 * True once the student has selected this course; playback, download and commenting all check
	 * it. It is set from the detail response or the "from" extra, and flipped by the select and
	 * unselect callbacks.
	 */
	public boolean ischoosed = false;
	private Button download;
	private List<Integer> mDatas = new ArrayList<Integer>(Arrays.asList(
			R.drawable.default_ptr_flip, R.drawable.default_ptr_flip,
			R.drawable.default_ptr_flip, R.drawable.default_ptr_flip));

	private List<String> mImagUrls = new ArrayList<String>();
	private List<Comment> mCommentList;
	private CommentListAdapter commentListAdapter;
	private CommentListView mListView;
	private MyHorizontalScrollView mHorizontalScrollView;
	private int stuId;
	private Dialog dialog;
	private Button selected;
	/**
	 * Stream address for the embedded player. It stays empty until the detail response supplies
	 * the lesson's video_url, and playback stops with a toast while it is empty.
	 */
	private String uri = "";
	/**
	 * Carries the 300 ms delayed question swap posted by isclick.
	 */
	private Handler handler = new Handler();
	private FrameLayout frameLayout;
	private FrameLayout progressLayout;
	ProgressBar bar;
	private ProgressBar mProgress;
	private ProgressBar mProgress1;
	private LinearLayout linearLayout1;
	private int videotime;
	CourseInformationBean beans;
	private int total;
	private EditText et_comment;// 评论编辑
	View headerView;
	private final String ACTION = "com.welrarex.SENDBROADCAST";
	private LinearLayout headerContainer;
	Date current_time = new Date();
	private ImageView iv_zan;
	private TextView mNocommentTv;
	/**
	 * Decided once in initView from the download manager's unfinished count: three or more block
	 * new downloads from this page.
	 */
	private Boolean isCanDownload = true;
	private Timer mTimer;// 添加课程学习情况记录功能
	private TimerTask mTimerTask;
	/**
	 * Play/pause state reported by the controller callback. onPause pauses and reports only while
	 * it is true, and startSendTimer cancels instead of scheduling while it is false; onStop and
	 * onDestroy set it to false.
	 */
	private boolean Stop = true;
	/**
	 * Seconds value returned through the "second" extra of a finished activity, -1 when the result
	 * carries none.
	 */
	private int fullscreen_time = -1;
	/**
	 * 1 while the player is in the normal layout and 0 while it is full screen; passed to isvis
	 * and returned by isvis().
	 */
	private int click = 1;
	// 服务
	private DownloadManager mDownloadManager;
	/**
	 * Practice questions from the detail response; fillHeader shows index 0 and isclick moves on
	 * to the next index.
	 */
	private List<QuestionList> questionLists;
	private XiangQingTest xiangQingTest;
	/**
	 * Comment paging state: posting a comment resets pageNumber to 1, and every request asks for
	 * pageSize (5) items.
	 */
	private int pageNumber = 1;
	private int pageSize = 5;
	private RelativeLayout defult;
	private MyVideoView videoView;
	/**
	 * True while the player is not full screen. The full-screen toggle enters full screen when it
	 * is true and restores the normal layout when it is false.
	 */
	private boolean fullscreen = true;
	private Handler handlerNew = new Handler();
	private LinearLayout video1Linear;
	private LinearLayout video2Linear;
	/**
	 * Whether the full controller with seeking is offered: true after the video completes, or when
	 * learned_hour already reaches the course minutes.
	 */
	private boolean is_equals;
	private LinearLayout bottom_LinearLayout;
	private RelativeLayout rl_comment;
	private TextView comment_num;
	private SharedPreferences spLogin;
	private String loginUsername;// 登录后的用户名
	private String loginPosition;
	private int student_id;
	private ImageView mCommentBottom;
	/**
	 * Wall-clock start of the current watching stretch in ms. Reports send (end_time - beain_time)
	 * / 1000 as learnedTimes, so a 25,400 ms stretch becomes 25.
	 */
	private long beain_time = 0;

	private long end_time = 0;
	/**
	 * Watch record id from the detail response, appended to every watchCourse report; it is null
	 * until a detail response carries one.
	 */
	private Integer watchId;
	private SharedPreferences spPlay;
	private String stuIdStr;

	private int currentPosition;
	public interface IsVisibleListener {
		void getIsVisible(boolean b);
	}

	/**
	 * Lets the host receive the video view right after a stream is assigned to it, before the
	 * stream is prepared.
	 */
	public interface GetPlayTime {
		void getplaytime(MyVideoView videoView);
	}

	GetPlayTime getPlayTime;
	public IsVisibleListener isVisibleListener;

	TimerTask timerTask;
	Timer timers;
	boolean issend = false;

	private int mills = 0;
	private Handler handler2 = new Handler();
	// 计时两秒后关闭加载对话框
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Each run before the third reposts itself 1 s later. Runs at 0, 1 and 2 s take mills
			// from 0 to 1 to 2, and the third run dismisses the loading dialog and resets the
			// counter for the next use.
			if (mills < 2) {
				mills = mills + 1;
				handler2.postDelayed(runnable, 1000);
			} else if (mills >= 2) {
				dialog.dismiss();
				mills = 0;
				handler2.removeCallbacks(runnable);
			}
		}
	};

	/**
	 * The platform recreates fragments through a public no-argument constructor; all setup happens
	 * in onCreateView instead.
	 */
	public WeeklyOneLesson() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated without a parent, so the container's layout params are not applied to the root
		// of this layout.
		view = inflater.inflate(R.layout.fragment_weekly_one_lesson, null);

		spPlay = getActivity().getSharedPreferences("play",
				Context.MODE_PRIVATE);
		// The host must be WeeklyOneLessonActivity, or this cast throws ClassCastException.
		mActivity = (WeeklyOneLessonActivity) getActivity();
		// initView runs first because it creates the loading dialog and the views that the later
		// network callbacks touch.
		initView(view);
		initOther();
		return view;
	}

	/*
	 * 禁止父类滑动
	 */
	private void setParentScrollAble(View view, boolean flag) {
		((ViewGroup) view).requestDisallowInterceptTouchEvent(!flag);
	}

	private boolean int_time = true;

	public interface Isvis {
		void getIsvis(int isvisible);
	}

	public Isvis isvis;
	View pad;

	/**
	 * Exposes the layout mode flag to the host: 1 for normal, 0 for full screen.
	 */
	public int isvis() {
		return click;
	}

	private void quitFullScreen() {
		// Clears only the FLAG_FULLSCREEN bit by masking it out of the current attributes, keeping
		// every other flag, then also drops FLAG_LAYOUT_NO_LIMITS.
		final WindowManager.LayoutParams attrs = getActivity().getWindow()
				.getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActivity().getWindow().setAttributes(attrs);
		getActivity().getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	private RelativeLayout RV;
	View view;
	protected void initView(View view) {
		// Download manager owned by DownloadService. Its list of unfinished downloads decides
		// isCanDownload below, and onClick queues lessons on it through addNewDownload.
		mDownloadManager = DownloadService.getDownloadManager(getActivity());
		// Loading dialog the user cannot dismiss. It stays up until the detail request reports
		// success or error, and the select/unselect flow shows it again.
		dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		// 头部视图是通过以下代码拿到
		headerView = View.inflate(getActivity(),
				R.layout.week_one_lesson_detail_header, null);

		mNoCourseRv = (RelativeLayout) view
				.findViewById(R.id.course_detail_no_course);
		mGroup = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
		bottom_LinearLayout = (LinearLayout) view
				.findViewById(R.id.down_load_bottom_LinearLayout);
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
		mContentText = (TextView) headerView
				.findViewById(R.id.tv_lesson_introduce);
		headerContainer = (LinearLayout) view.findViewById(R.id.LL);
		// The header holds the intro, the counters, the action buttons and the practice question
		// slot. It is inflated on its own and added into the fragment's LL container.
		headerContainer.addView(headerView);
		mComment = (MyInterListView) view.findViewById(R.id.lv_course_comment);
		mContentText = (TextView) headerView
				.findViewById(R.id.tv_lesson_introduce);
		// The scrolling movement method plus onTouch let the intro scroll inside its fixed line
		// count without the outer scroll view taking the gesture.
		mContentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		mContentText.setOnTouchListener(this);
		mShowMore = (RelativeLayout) headerView.findViewById(R.id.show_more);
		mImageSpread = (ImageView) headerView.findViewById(R.id.iv_spread);
		mShowMoreTv = (TextView) headerView.findViewById(R.id.tv_more);
		mDianzan = (RelativeLayout) headerView
				.findViewById(R.id.dianzan_container);
		mCollect = (RelativeLayout) headerView
				.findViewById(R.id.collect_container);
		mNocommentTv = (TextView) headerView.findViewById(R.id.tv_nocomment);

		// The comment bar views (bottom icon, count label, input and send area) belong to the host
		// activity's layout, so they are looked up through getActivity().
		mCommentBottom = (ImageView) getActivity().findViewById(
				R.id.iv_comment_bottom);
		pad = view.findViewById(R.id.pad);
		mShowMore.setOnClickListener(this);
		// One controller serves two callbacks: the full-screen button wired below, and the
		// play/pause callback that registerPlayPause adds later.
		mediaController = new MediaController(getActivity());
		// Both times start equal, so a report sent before playback starts carries learnedTimes 0.
		beain_time = System.currentTimeMillis();
		end_time = System.currentTimeMillis();
		mediaController
				.setGetImageButton(new MediaController.GetFullButton() {

					@Override
					public void getimagebutton(final ImageButton et,
											   final LinearLayout layout, final TextView te) {
						// This layout is visible only in full screen (fullscreen false), so a tap
						// on it takes the toggle's own exit path.
						layout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								et.performClick();
							}
						});

						et.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Entering full screen: the container fills its parent with no
								// padding, and the overlay layout shows the course name. The title
								// and the group below are hidden, isvis receives 0, and landscape
								// is requested unless it is already set.
								if (fullscreen) {
									te.setText(mCourceDetailAndListBean.getCourseBase().getName());
									FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT,
											LinearLayout.LayoutParams.MATCH_PARENT);
									videoRl.setLayoutParams(new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT,
											LinearLayout.LayoutParams.MATCH_PARENT));

									videoRl.setPadding(0, 0, 0, 0);
									layout.setVisibility(View.VISIBLE);
									click = 0;
									// isvis is called without a null check, so setIsvis must be
									// called before the user can press the full-screen button.
									isvis.getIsvis(click);
									mediaController.isvisible();
									pad.setVisibility(View.GONE);
									getActivity().getWindow().setFlags(
											WindowManager.LayoutParams.FLAG_FULLSCREEN,
											WindowManager.LayoutParams.FLAG_FULLSCREEN);
									if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
										getActivity().setRequestedOrientation(
												ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
									}
									fullscreen = false;
									title.setVisibility(View.GONE);
									mGroup.setVisibility(View.GONE);

								} else {
									// Leaving full screen: portrait is requested and the window
									// flags are cleared. The container height goes back to
									// dimen_412_dip, the hidden views reappear, and isvis receives
									// 1.
									getActivity().setRequestedOrientation(
											ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
									quitFullScreen();
									click = 1;
									isvis.getIsvis(click);
									layout.setVisibility(View.GONE);
									mediaController.nonvisible();
									videoRl.setLayoutParams(new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT,
											getResources()
													.getDimensionPixelSize(
															R.dimen.dimen_412_dip)));

									pad.setVisibility(View.VISIBLE);
									title.setVisibility(View.VISIBLE);
									mGroup.setVisibility(View.VISIBLE);
									fullscreen = true;

								}

							}
						});

					}
				});

		frameLayout = (FrameLayout) view.findViewById(R.id.img);
		progressLayout = (FrameLayout) view.findViewById(R.id.progress);
		videoView = (MyVideoView) view.findViewById(R.id.video);
		Log.i("WeeklyOneLesson", "URI=" + uri);

		spLogin = getActivity().getSharedPreferences("Login",
				Context.MODE_PRIVATE);
		// The login preferences supply the name, position and studentId used in watch reports,
		// with 0 as the studentId default; stuId is read separately later with -1 as default.
		loginUsername = spLogin.getString("username", "未登录");
		loginPosition = spLogin.getString("position", "null");
		student_id = spLogin.getInt("studentId", 0);
		LogUtil.i("loginUsername=" + loginUsername + "   --loginPosition="
				+ loginPosition);
		Log.i("", "========================"
				+ getActivity().getResources().getDisplayMetrics().density);

		mHorizontalScrollView = (MyHorizontalScrollView) headerView
				.findViewById(R.id.MyHorizontalScrollView);
		defult = (RelativeLayout) headerView.findViewById(R.id.defult);

		collection = (ImageButton) headerView.findViewById(R.id.collect);
		collectionnum = (TextView) headerView.findViewById(R.id.collectnum);
		dianzan = (ImageButton) headerView.findViewById(R.id.dianzan);
		// The tags hold Booleans that onClick casts back to Boolean, so they must stay Boolean.
		// false means not yet collected or liked; fillHeader then overwrites them from the server.
		collection.setTag(false);
		dianzan.setTag(false);
		dianzannum = (TextView) headerView.findViewById(R.id.dianzan_num);
		share = (ImageButton) headerView.findViewById(R.id.share);
		sharenum = (TextView) headerView.findViewById(R.id.share_num);

		download = (Button) headerView.findViewById(R.id.down_load);
		download.setTag(false);
		selected = (Button) headerView.findViewById(R.id.selected);
		viewNum = (TextView) view.findViewById(R.id.tv_viewnum);
		time = (TextView) view.findViewById(R.id.weekly_one_lesson_time);
		title = (TextView) view.findViewById(R.id.weekly_one_lesson_title);

		comment_num = (TextView) getActivity().findViewById(R.id.comment_num);
		et_comment = (EditText) getActivity().findViewById(R.id.et_comment_content);
		et_comment.clearFocus();
		rl_comment = (RelativeLayout) getActivity()
				.findViewById(R.id.ll_comment);
		videoRl = (RelativeLayout) view.findViewById(R.id.weekly_one_lesson_fragment);
		mVideoImageView = (ImageView) view.findViewById(R.id.iv_background);

		// Created before the detail request because fillHeader hands it the question list and
		// attaches it.
		xiangQingTest = new XiangQingTest();
		getDataFromNet();

		// XiangQingTest uses this fragment's isclick callback to ask for the next question.
		xiangQingTest.setQiehuanListener(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION);

		initListener();

		LogUtil.i("未完成下载的个数为:"
				+ DownloadService.getDownloadManager(getActivity())
				.getDownloadingInfos().size());
		// 每次进入该页面查看当前下载列表,如果小于3,即可以添加下载任务;否则添加失败
		if (DownloadService.getDownloadManager(getActivity())
				.getDownloadingInfos().size() >= 3) {
			isCanDownload = false;
		}
		initArticleRv();

	}

	/**
	 * Related articles load in parallel with the lesson detail, and their result is handed to
	 * mHandle.
	 */
	private void initOther() {
		// 初始化相关文章列表中的数据
		getAboutArticleFromNet();
	}

	/**
	 * 获取推荐阅读课程列表
	 */
	private void getAboutArticleFromNet() {
		// Cached GET responses expire after 1000 ms, so a page reopened within that time may reuse
		// the previous answer.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.e("/api/sxln/aboutArticle?courseId="
				+ getActivity().getIntent().getExtras().getInt("id"));
		httpUtils.send(
				HttpRequest.HttpMethod.GET,
				App.getInstance().getBASE_URL()
						+ "/api/sxln/aboutArticle?courseId="
						+ getActivity().getIntent().getExtras().getInt("id"),
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						int stateCode = responseInfo.statusCode;
						// Only HTTP 200 is parsed. Other codes and failures leave
						// mAboutArtleListParseBean unchanged and post no message.
						if (stateCode == HttpURLConnection.HTTP_OK) {
							Gson gson = new Gson();
							mAboutArtleListParseBean = gson.fromJson(responseInfo.result,
									AboutArtleListParseBean.class);
							// Handing off through sendMsg moves the follow-up onto mHandle's
							// looper.
							sendMsg(SHOW_ARTICLE_LIST);
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {

					}
				});
	}

	/**
	 * 相关文章
	 */
	public Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The Handler is created at field initialisation without an explicit looper, so
			// messages run on the looper of the thread that constructed the fragment.
			switch (msg.what) {
				case SHOW_ARTICLE_LIST:
					if (mAboutArtleListParseBean != null
							&& mAboutArtleListParseBean.getData() != null &&
							mAboutArtleListParseBean.getData().getAboutArticles() != null
							&& mAboutArtleListParseBean.getData().getAboutArticles().size() <= 2) {
						mAboutArtleListParseBean.getData()
								.getAboutArticles().size();
					}
					break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Copies the "second" extra of the returned intent into fullscreen_time.
		Log.i(">>>>>>.", " data.getStringExtra=" + data.getIntExtra("second", -1));
		fullscreen_time = data.getIntExtra("second", -1);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks the server for the playable address of the intent's course. error_code "0" with a
	 * non-null url replaces uri, any other code shows the server's msg, and network failures
	 * change nothing.
	 */
	private void requestVideoInternet() {
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(1000);
		String url = App.getInstance().getBASE_URL()+"/api/sxln/getRealVideoUrl?courseId="+ getActivity().getIntent().getExtras().getInt("id");
		LogUtil.e("新获取视频接口=="+url);
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String data = arg0.result;
				AboutArtleListParseBean abb = new Gson().fromJson(data, AboutArtleListParseBean.class);
				if("0".equals(abb.getError_code())){
					if(abb.getData().getCourseBase().getUrl()!=null){
						//初始化视频路径
						uri = abb.getData().getCourseBase().getUrl();
					}
				}else{
					Toast.makeText(getActivity(), abb.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}

	/**
	 * Requests the lesson detail for the logged-in student (0 when absent) and the intent's course
	 * id. The listener fills the page, and both of its outcomes dismiss the loading dialog that
	 * initView showed.
	 */
	private void getDataFromNet() {

		NetWork netWork = new NetWork();

		netWork.getLessonDetail(spLogin.getInt("studentId", 0), getActivity()
				.getIntent().getExtras().getInt("id"));
		LogUtil.i("课程id ="
				+ getActivity().getIntent().getExtras().getInt("id"));
		LogUtil.i("studentId =" + spLogin.getInt("studentId", -1));

		stuId = spLogin.getInt("studentId", -1);
		netWork
				.setOnInitCourceDetailAndListBeanCompleteListener(new OnInitCourceDetailAndListBeanCompleteListener() {


					@Override
					public void getInfoError(HttpException error, String msg) {
						// The response can arrive after the fragment is detached; getActivity() is
						// then null and nothing is touched.
						if (getActivity() == null) {
							return;
						}
						dialog.dismiss();
						Toast.makeText(getActivity(), "获取信息失败",
								Toast.LENGTH_SHORT).show();
                        LogUtil.d("获取信息失败:" + error.getMessage());

					}

					@Override
					public void getCourceDetailAndListBean(
							final CourceDetailAndListBean courceDetailAndListBean) {
						LogUtils.d("获取的课程详情中的WathcID="+courceDetailAndListBean.getWatchId());
						// Without a watch record the server is asked to create one. watchId stays
						// null here until a later detail response, such as the reload after
						// selecting, supplies it.
						if (courceDetailAndListBean.getWatchId() != null){
							watchId = courceDetailAndListBean.getWatchId();
						}else {
							//当前没有观看记录,需要初始化
							NetWork netWork = new NetWork();
							String url = App.getInstance().getBASE_URL()
									+ "/api/courseStudent/InitializeWatchCourse?studentId=" + student_id + "&courseId=" +
									getActivity().getIntent().getExtras().getInt("id");
							netWork.getInitWatch(url);
						}

						uri = courceDetailAndListBean.getCourseLesson().getVideo_url();
						LogUtil.d("获取的视频地址是:"+uri);
						mCourceDetailAndListBean = courceDetailAndListBean;
						title.setText(courceDetailAndListBean.getCourseBase()
								.getName());
						// Only the text before the first whitespace run is shown, so "day time"
						// displays as "day"; a blank value leaves the layout's own text.
						if (!mCourceDetailAndListBean.getCourseLesson().getCreated_time().trim().equals("")) {
							time.setText(mCourceDetailAndListBean.getCourseLesson().getCreated_time().split("\\s+")[0]);
						}
						viewNum.setText(mCourceDetailAndListBean
								.getCourseLesson().getViewed_num() + "");
						//获取选课的状态
						String status = courceDetailAndListBean.getSelected();
						// fillHeader sets the counters and the select label from status. The
						// branch below only sets the select flag, tag and background.
						fillHeader(courceDetailAndListBean, status);
                        LogUtil.d("获取的选课的状态是:"+status);
						//根据不同的来源,判断选课状态
						String from = getActivity().getIntent().getExtras().getString("from");
						// Coming from "myclass" always counts as selected. Other sources, with or
						// without a "from" extra, follow status, where "0" means not selected.
							if ("myclass".equals(from)){
								ischoosed = true;
								selected.setTag(true);
								selected.setBackgroundResource(R.drawable.round_bg_download_gray_style);
							} else {// 根据课程详情返回的状态判断选课状态
                                if (status.equals("0")){
                                    ischoosed = false;
                                    selected.setTag(false);
                                    selected.setBackgroundResource(R.drawable.round_select_course_bg_light_red_style);
                                } else {
                                    ischoosed = true;
                                    selected.setTag(true);
                                    selected.setBackgroundResource(R.drawable.round_bg_download_gray_style);
                                }
                            }
						dialog.dismiss();

					}

				});

	}

	/**
	 * Builds the share sheet from the course shown on the page. It reads mCourceDetailAndListBean,
	 * so the detail must have loaded; the course url passed through NetWork.abs serves as both the
	 * title link and the shared target.
	 */
	private void showShare() {
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setSilent(false);
		// 分享的设置对话框页面
		oks.setDialogMode();
		// The course the page shows: its name, intro and address.
		CourseBase base = mCourceDetailAndListBean.getCourseBase();
		oks.setTitle(base.getName());
		oks.setTitleUrl(NetWork.abs(base.getUrl()));
		// text是分享文本
		oks.setText(base.getIntro());
		oks.setUrl(NetWork.abs(base.getUrl()));
		oks.setComment("我是");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://sharesdk.cn");
		// 启动分享GUI
		oks.show(getActivity());

	}

	/**
	 * Every button on the page routes to onClick; only the comment input gets its own text and
	 * focus listeners.
	 */
	private void initListener() {
		// 实现一个图片显示点击事件
		frameLayout.setOnClickListener(this);

		// 收藏和分享事件的响应
		collection.setOnClickListener(this);
		dianzan.setOnClickListener(this);
		share.setOnClickListener(this);
		// 下载的点击事件

		download.setOnClickListener(this);
		// 选课的点击事件
		selected.setOnClickListener(this);
		rl_comment.setOnClickListener(this);
		// 输入框的监听事件
		et_comment.addTextChangedListener(new EditChangedListener());

		et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus turns the count label into the send text and hides the bottom icon. Losing
				// focus puts back the comment total loaded by ctreateListView.
				if (hasFocus == true) {
					comment_num.setText("评论");
					comment_num.setTextColor(getResources().getColor(
							R.color.white));
					rl_comment
							.setBackgroundResource(R.drawable.round_bg_comment_red_style);
					mCommentBottom.setVisibility(View.GONE);
				} else {
					comment_num.setText(total + "");
					comment_num.setTextColor(getResources().getColor(
							R.color.black));
					mCommentBottom.setVisibility(View.VISIBLE);
				}

			}
		});

	}

	/**
	 * Loads comment page pageNumber, pageSize items long, for the intent's course and the cached
	 * stuId.
	 */
	private void pullDownToRefresh() {

		NetWork netWork = new NetWork();
		netWork.getCourseComment(getActivity().getIntent().getExtras()
				.getInt("id"), stuId, pageNumber, pageSize);
		netWork.setCourseCommetListener(new CourseCommetListener() {
			@Override
			public void getCourseComments(CourseComments comments) {
				LogUtil.i("读取到数据成功" + comments);
				CommentListAdapter adapter = new CommentListAdapter(
						comments.getCommentList(), getActivity());
				adapter.notifyDataSetChanged();

			}

		});

	}

	private boolean isclick = false;

	/**
	 * Appends the requested page to mCommentList and refreshes commentListAdapter, so
	 * ctreateListView must have run first to create both. An empty page shows a toast.
	 */
	private void pullUpToRefresh() {
		// 上拉实现事件的加载
		NetWork netWork = new NetWork();
		netWork.getCourseComment(getActivity().getIntent().getExtras()
				.getInt("id"), stuId, pageNumber, pageSize);
		netWork.setCourseCommetListener(new CourseCommetListener() {
			@Override
			public void getCourseComments(CourseComments comments) {
				LogUtil.i("读取到数据成功" + comments);
				if (comments.getCommentList().size() == 0) {
					Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT)
							.show();
				}
				mCommentList.addAll(comments.getCommentList());
				isclick = false;
				commentListAdapter.setIsclick(isclick);
				commentListAdapter.notifyDataSetChanged();

			}

		});

	}

	/**
	 * Replaces the comment list with the requested page: a new adapter, a new total, and the
	 * comment bar's count label set to that total. It returns at once when detached.
	 */
	private void ctreateListView() {
		if (getActivity() == null) {
			return;
		}
		NetWork netWork = new NetWork();
		netWork.getCourseComment(getActivity().getIntent().getExtras()
				.getInt("id"), stuId, pageNumber, pageSize);
		netWork.setCourseCommetListener(new CourseCommetListener() {
			@Override
			public void getCourseComments(CourseComments comments) {
				if (comments.getCommentList().size() == 0) {
					headerView.setVisibility(View.VISIBLE);
				}
				mCommentList = comments.getCommentList();
				commentListAdapter = new CommentListAdapter(
						comments.getCommentList(), getActivity());
				commentListAdapter.setIsclick(isclick);
				// total is also what the input's focus listener shows when focus leaves.
				total = comments.getCommentTotalNum();
				comment_num.setText(total + "");
				mComment.setAdapter(commentListAdapter);

			}

		});

	}

	/**
	 * 开始访问学习时间
	 */
	public void send() {
		LogUtils.d("开始访问视频播放的进度");
		// Called every second from startSendTimer's TimerTask, on the Timer's thread. Once the
		// whole-second position equals the whole-second duration and both are non-zero, the timer
		// is cancelled; the check below still runs for that tick.
		if (videoView.getCurrentPosition() / 1000 != 0
				&& videoView.getDuration() / 1000 != 0
				&& videoView.getCurrentPosition() / 1000 == videoView
				.getDuration() / 1000) {
			mTimer.cancel();
		}
		Log.e("xjh", (videoView.getCurrentPosition() / 1000) + "");
		// && binds tighter than ||. A report goes out at each whole 10 s mark from 10 on, or when
		// position equals duration, so 15 s sends nothing and 20 s sends; while both are still 0
		// the second clause also holds.
		if (videoView.getCurrentPosition() / 1000 >= 10
				&& videoView.getCurrentPosition() / 1000 % 10 == 0
				|| videoView.getCurrentPosition() / 1000 == videoView
				.getDuration() / 1000) {
			// learnedTimes uses the stored beain_time/end_time pair, which this method does not
			// update; studentId comes from preferences with default 0.
			NetWork netWork = new NetWork();
			netWork
					.getwatchTimes(App.getInstance().getBASE_URL()
									+ "/api/courseStudent/watchCourse?studentId="
									+ spLogin.getInt("studentId", 0) + "&courseId="
									+ getActivity().getIntent().getExtras().getInt("id")
									+ "&learnedTimes="
									+ (end_time - beain_time
									) / 1000 + "&learnedLocation=" + videoView.getCurrentPosition() / 1000+"&watchId="+watchId);
			Log.e("xjh",
					"/api/courseStudent/watchCourse?studentId="
							+ stuId + "&courseId="
							+ getActivity().getIntent().getExtras().getInt("id")
							+ "&learnedTimes="
							+ (end_time - beain_time
							) / 1000 + "&learnedLocation=" + videoView.getCurrentPosition() / 1000);
		}

	}

	/**
	 * Sets up reporting for the restricted-control mode: the pause/resume callback plus the 1 s
	 * send() timer.
	 */
	public void timer(){
		registerPlayPause();
		startSendTimer();
	}

	/**
	 * Also registered before watch(), so that a pause on the controller stops the 10 s reports
	 * in that mode too.
	 */
	private void registerPlayPause() {
		mediaController
				.setGetImageButton(new MediaController.GetImageButton() {

					@Override
					public void getimagebutton(boolean b) {
						Log.e("@@@@@@@@@@", " b====" + b);
						// Stop follows the controller: false after a pause, true after play.
						Stop = b;
						// On pause, the 10 s timer stops, the stretch closes at now, and it is
						// reported with the current position in whole seconds.
						if (b == false) {
							if (timers != null)
								timers.cancel();

							end_time = System.currentTimeMillis();
							NetWork netWork = new NetWork();
							Log.i("", "end_time=" + end_time);
							Log.i("", "beain_time=" + beain_time);
							netWork
									.getwatchTimes(App.getInstance().getBASE_URL()
													+ "/api/courseStudent/watchCourse?studentId="
													+ student_id
													+ "&courseId="
													+ getActivity().getIntent().getExtras()
													.getInt("id")
													+ "&learnedTimes="
													+ (end_time - beain_time)
													/ 1000 + "&learnedLocation=" + videoView.getCurrentPosition() / 1000+"&watchId="+watchId);

						}
						// On play while the view is not yet playing, a new stretch opens, the
						// server is asked to initialise a watch record, and the 10 s reports start
						// through watch().
						if (b == true) {
							if (!videoView.isPlaying()) {
								beain_time = System.currentTimeMillis();

								//初始化观看记录
								NetWork netWork = new NetWork();
								String url = App.getInstance().getBASE_URL()
										+ "/api/courseStudent/InitializeWatchCourse?studentId=" + student_id + "&courseId=" +
										getActivity().getIntent().getExtras().getInt("id");
								netWork.getInitWatch(url);
								watch();
							}
						}
					}
				});
	}

	/**
	 * Makes a new Timer on each call. When Stop is false the Timer is cancelled at once and send()
	 * never runs; otherwise send() runs every 1000 ms after a 1000 ms delay.
	 */
	private void startSendTimer() {
		mTimer = new Timer();

		mTimerTask = new TimerTask() {

			@Override
			public void run() {
				send();
			}
		};
		if (!Stop) {
			mTimer.cancel();
		} else {
			mTimer.schedule(mTimerTask, 1000, 1000);
		}
	}

	/**
	 * 处理相应的点击业务
	 *
	 * @param v 点击的布局对象
	 */
	@Override
	public void onClick(View v) {
		Boolean isTure;
		// Actions that call the server either lock their button for 5 s through mClickHandler or
		// show the loading dialog, so repeated taps cannot stack requests.
		switch (v.getId()) {
			// 显示更多和隐藏的点击事件
			case R.id.show_more:
				// Collapsed shows VIDEO_CONTENT_DESC_MAX_LINE + 1 = 4 lines and expanded shows + 4
				// = 7; SHOW_CONTENT_NONE_STATE leaves the text as it is.
				switch (mState) {
					case SPREAD_STATE:
						mImageSpread.setBackgroundResource(R.drawable.pull_icon);
						mContentText.requestLayout();
						mContentText.setLines(VIDEO_CONTENT_DESC_MAX_LINE + 1);
						mState = SHRINK_UP_STATE;
						mShowMoreTv.setText("更多");
						break;
					case SHRINK_UP_STATE:
						mContentText.setLines(VIDEO_CONTENT_DESC_MAX_LINE + 4);
						mContentText.requestLayout();
						mImageSpread
								.setBackgroundResource(R.drawable.pack_up_icon);
						mState = SPREAD_STATE;
						mShowMoreTv.setText("收起");
						break;
					case SHOW_CONTENT_NONE_STATE:
						break;
				}
				break;
			// 收藏部分的响应事件
			case R.id.collect:
				//设置按钮不可用,不允许重复点击
				collection.setEnabled(false);
				//五秒后重新启用按钮
				mClickHandler.sendEmptyMessageDelayed(0, 5000);


				// The tag is the current collected state: true sends a cancel with type "3", false
				// sends a collect through getnet.
				isTure = (Boolean) collection.getTag();
				if (isTure == true) {// 如果当前用户是已经点击了那么就进行再次点击的处理
					// 取消收藏
					NetWork netWork = new NetWork();
					LogUtil.i("studentId=" + stuId + " courseId="
							+ mCourceDetailAndListBean.getCourseBase().getId());
					netWork.cancelStatues(stuId + "", mCourceDetailAndListBean
							.getCourseBase().getId()
							+ "", "", "3");
					netWork.setCancelStatueListener(new CancelStatueListener() {

						@Override
						public void getCancelStatueResult(String result) {
							LogUtil.i("result:" + result);
							// Success is judged by the raw response text containing "0" anywhere.
							// On success the shown and stored counts both drop by one, for example
							// 12 to 11.
							if (result.contains("0")) {
								Toast.makeText(getActivity(), "取消收藏成功",
										Toast.LENGTH_SHORT).show();
								collection.setTag(false);
								collection.setSelected(false);
								mCollect.setSelected(false);
								collectionnum.setText(mCourceDetailAndListBean
										.getCourseBase().getCollection_num()
										-1 + "");
								collectionnum.setTextColor(Color.GRAY);
								mCourceDetailAndListBean.getCourseBase()
										.setCollection_num(
												mCourceDetailAndListBean.getCourseBase()
														.getCollection_num() - 1);
							} else {
								Toast.makeText(getActivity(), "取消收藏失败",
										Toast.LENGTH_SHORT).show();
								collection.setTag(true);
								collection.setSelected(true);
								mCollect.setSelected(true);
							}
						}
					});
				} else {
					// The tag and selection change before the server answers; getnet updates the
					// count and colour only when error_code is "0".
					getnet("&type=3", collection, collectionnum);// 收藏操作
					collection.setTag(true);
					collection.setSelected(true);
					mCollect.setSelected(true);
				}
				break;
			// 下载的点击事件
			case R.id.down_load:
				// isCanDownload comes from initView alone; the queue size is not checked again
				// here.
				if (!isCanDownload) {
					Toast.makeText(getActivity(), "下载队列已满！最多只能下载三个",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// 下载之前判断网络
				if (GetNetype(getActivity()) == 3 || GetNetype(getActivity()) == 2) {

					// GetNetype 2 and 3 are mobile connections, so downloading over mobile data
					// needs confirmation; Wi-Fi (1) and no connection (-1) go straight to the else
					// branch.
					CustomDialog.Builder builder = new CustomDialog.Builder(
							getActivity());
					builder.setMessage("您确认要使用流量下载吗？");
					builder.setTitle("下载提示");
					// The positive button carries the cancel label and the negative button the
					// confirm label, so the labels, not the button roles, carry the meaning.
					builder.setPositiveButton("取消下载",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();

								}
							});
					builder.setNegativeButton("确认下载",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
									// Downloading requires a selected course; what happens next
									// depends on the download tag.
									if (ischoosed) {
										// 已选过课的情况
										// 使用新添加的下载功能
										final CourseBase courseBase = mCourceDetailAndListBean
												.getCourseBase();
										DownLoadLessonTypeBean bean = new DownLoadLessonTypeBean();
										bean.setAssembleType(mCourceDetailAndListBean
												.getCourseLesson()
												.getAssemble_type());
										bean.setDomain(mCourceDetailAndListBean
												.getCourseBase().getDomain());
										bean.setCycle(mCourceDetailAndListBean
												.getCourseBase().getCycle());
										bean.setTime_scope(mCourceDetailAndListBean
												.getCourseLesson()
												.getTime_scope());
										// The server records the download first with operateCourse
										// type 1, and the file is queued only from that request's
										// callback.
										if (((Boolean) download.getTag()) == false) {// 是false说明没有下载,那就网络请求下载
											NetWork netWork = new NetWork(
													"/api/courseStudent/operateCourse?",
													"studentId=" + stuId,
													"&courseId="
															+ getActivity().getIntent()
															.getExtras()
															.getInt("id"),
													"&type=" + 1);

											netWork
													.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
														@Override
														public void getCollectionBtn(
																CollectionButton button) {
															// When the server answers, the label shows the
															// download count plus one (7 becomes "下载中 8"). The
															// tag flips so that a second tap shows the
															// already-downloaded toast.
															Toast.makeText(
																	getActivity(),
																	"已成功加入下载队列",
																	Toast.LENGTH_SHORT)
																	.show();
															download.setText("下载中 "
																	+ (mCourceDetailAndListBean
																	.getCourseLesson()
																	.getDownload_num() + 1));
															download.setBackgroundResource(R.drawable.round_bg_download_gray_style);
															download.setTag(true);

															// The file goes to
															// getExternalFilesDir("zhongqing")/<fileName>. The
															// two true flags and the callback are passed as they
															// stand to addNewDownload, and any exception while
															// queueing is only logged.
															try {// 添加完之后就能去做下载操作了
																mDownloadManager
																		.addNewDownload(
																				stuId,
																				mCourceDetailAndListBean
																						.getCourseLearningSetting()
																						.getPeriod(),
																				mCourceDetailAndListBean
																						.getCourseLesson()
																						.getViewed_num(),
																				courseBase
																						.getId(),
																				courseBase
																						.getSmall_img(),
																				Util.lessonType2String(bean
																						.getLessontype()),
																				courseBase
																						.getName(),
																				courseBase
																						.getTeacher_name(),
																				courseBase
																						.getMinutes(),
																				courseBase
																						.getUrl(),
																				courseBase
																						.getFileName(),
																				// targetPath
																				getActivity().getExternalFilesDir("zhongqing") + "/"
																						+ courseBase
																						.getFileName(),
																				true,
																				true,
																				new RequestCallBack<File>() {
																					// On completion the label switches to "已下载" with the
																					// same count plus one.
																					@Override
																					public void onSuccess(
																							ResponseInfo<File> responseInfo) {
																						// 更新到当前下载量界面
																						download.setText("已下载 "
																								+ (mCourceDetailAndListBean
																								.getCourseLesson()
																								.getDownload_num() + 1));
																					}

																					@Override
																					public void onFailure(
																							HttpException e,
																							String s) {
																						return;
																					}
																				});
															} catch (Exception e) {
																com.lidroid.xutils.util.LogUtils.e(e.getMessage(),
																		e);
															}
														}
													});
										} else {
											Toast.makeText(getActivity(),
													"您已下载过该课程", Toast.LENGTH_SHORT)
													.show();
										}
									} else {
										Toast.makeText(getActivity(),
												"选课后才能下载！", Toast.LENGTH_SHORT)
												.show();
									}
								}
							});
					builder.create().show();

				} else {
					// 使用新添加的下载功能
					if (ischoosed) {
						// Same flow as the confirmed mobile-data path above, without the dialog.
						final CourseBase courseBase = mCourceDetailAndListBean
								.getCourseBase();
						DownLoadLessonTypeBean bean = new DownLoadLessonTypeBean();
						bean.setAssembleType(mCourceDetailAndListBean
								.getCourseLesson().getAssemble_type());
						bean.setDomain(mCourceDetailAndListBean.getCourseBase()
								.getDomain());
						bean.setCycle(mCourceDetailAndListBean.getCourseBase()
								.getCycle());
						bean.setTime_scope(mCourceDetailAndListBean
								.getCourseLesson().getTime_scope());
						if (((Boolean) download.getTag()) == false) {// 是false说明没有下载,那就网络请求下载
							NetWork netWork = new NetWork(
									"/api/courseStudent/operateCourse?",
									"studentId=" + stuId,
									"&courseId="
											+ getActivity().getIntent()
											.getExtras().getInt("id"), "&type="
									+ 1);

							netWork
									.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
										@Override
										public void getCollectionBtn(
												CollectionButton button) {
											Toast.makeText(getActivity(),
													"已成功加入下载队列",
													Toast.LENGTH_SHORT).show();
											download.setText("下载中 "
													+ (mCourceDetailAndListBean
													.getCourseLesson()
													.getDownload_num() + 1));
											download.setBackgroundResource(R.drawable.round_bg_download_gray_style);
											download.setTag(true);
											try {// 添加完之后就能去做下载操作了
												mDownloadManager
														.addNewDownload(
																stuId,
																mCourceDetailAndListBean
																		.getCourseLearningSetting()
																		.getPeriod(),
																mCourceDetailAndListBean
																		.getCourseLesson()
																		.getViewed_num(),
																courseBase
																		.getId(),
																courseBase
																		.getSmall_img(),
																Util.lessonType2String(bean
																		.getLessontype()),
																courseBase
																		.getName(),
																courseBase
																		.getTeacher_name(),
																courseBase
																		.getMinutes(),
																courseBase
																		.getUrl(),
																courseBase
																		.getFileName(),
																// targetPath
																getActivity().getExternalFilesDir("zhongqing") + "/"
																		+ courseBase
																		.getFileName(),
																true,
																true,
																new RequestCallBack<File>() {
																	@Override
																	public void onSuccess(
																			ResponseInfo<File> responseInfo) {
																		// 更新到当前下载量界面
																		download.setText("已下载 "
																				+ (mCourceDetailAndListBean
																				.getCourseLesson()
																				.getDownload_num() + 1));
																	}

																	@Override
																	public void onFailure(
																			HttpException e,
																			String s) {
																		return;
																	}
																});
											} catch (Exception e) {
												com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
											}
										}
									});
						} else {
							Toast.makeText(getActivity(), "您已下载过该课程",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "选课后才能下载！",
								Toast.LENGTH_SHORT).show();

					}
				}
				break;
			// 选课的点击事件
			case R.id.selected:
				// Selecting or unselecting shows the loading dialog and locks the button for 5 s
				// (mClickHandler message 3); the callback paths below dismiss the dialog.
				dialog.show();
				selected.setEnabled(false);
				mClickHandler.sendEmptyMessageDelayed(3, 5000);

				Boolean isTure1 = (Boolean) selected.getTag();
				LogUtil.i("studentId=  " + stuId + " COURSE_ID="
						+ getActivity().getIntent().getExtras().getInt("id"));
				// Not selected yet: call selectedCourse, and on error_code "0" reload the detail
				// so watchId and the selected count come from the server.
				if (isTure1 == false) {// 是false说明没有点击,那就网络请求选课
					NetWork netWork = new NetWork(
							"/api/courseStudent/selectedCourse", "?studentId="
							+ stuId, "&courseId="
							+ getActivity().getIntent().getExtras()
							.getInt("id"), "");

					netWork
							.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
								@Override
								public void getCollectionBtn(
										CollectionButton button) {
									if (button.getError_code().equals("0")) {
										//选课成功

                                        //重新获取课程详情网络请求
                                        NetWork netWork = new NetWork();
                                        netWork.getLessonDetail(stuId, getActivity()
                                                .getIntent().getExtras().getInt("id"));
                                        LogUtil.e("课程id ="
                                                + getActivity().getIntent().getExtras()
                                                .getInt("id"));
                                        LogUtil.e("studentId =" + spLogin.getInt("studentId", -1));
                                        netWork.setOnInitCourceDetailAndListBeanCompleteListener(new OnInitCourceDetailAndListBeanCompleteListener() {
                                            @Override
                                            public void getInfoError(HttpException error, String msg) {
                                                if (getActivity() == null) {
                                                    return;
                                                }
                                                dialog.dismiss();
                                                Toast.makeText(getActivity(), "获取信息失败",
                                                        Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void getCourceDetailAndListBean(
                                                    final CourceDetailAndListBean courceDetailAndListBean) {
                                                dialog.dismiss();
                                                mCourceDetailAndListBean = courceDetailAndListBean;
                                                ischoosed = true;
                                                Toast.makeText(getActivity(), "选课成功！",
                                                        Toast.LENGTH_SHORT).show();
                                                // The label uses the freshly loaded count, for
                                                // example "已选课 13".
                                                selected.setText("已选课 "
                                                        + mCourceDetailAndListBean.getCourseSelectedNum());
                                                mCourceDetailAndListBean.setCourseSelectedNum(mCourceDetailAndListBean.getCourseSelectedNum());
                                                selected.setBackgroundResource(R.drawable.round_bg_download_gray_style);
                                                selected.setTag(true);
                                                // The reload supplies the watch record that the
                                                // watch reports use from now on.
                                                watchId = courceDetailAndListBean.getWatchId();
                                            }

                                        });

                                    } else {
                                        dialog.dismiss();
										Toast.makeText(getActivity(), "选课失败", Toast.LENGTH_SHORT).show();
									}
								}
							});
				} else {
					// Already selected: ask for confirmation before unselecting.
					final CustomDialog.Builder builder = new CustomDialog.Builder(
							getActivity());
					builder.setMessage("确定要退选课程么？");
					builder.setTitle("提示");
					builder.setPositiveButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									// Inside these listeners the parameter named dialog is the
									// confirmation dialog. The page's loading dialog is reached
									// through WeeklyOneLesson.this.dialog, and cancelling closes
									// both.
									WeeklyOneLesson.this.dialog.dismiss();
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();

									NetWork netWork = new NetWork();
									LogUtil
											.i("++_----deleteIdsCache:"
													+ getActivity()
													.getIntent()
													.getExtras()
													.getInt("id"));
									// Unselecting deletes the course-student record by its id, so
									// it needs getCourseStudent() from the detail response.
									netWork.deleteMyCource(stuId,
											mCourceDetailAndListBean
													.getCourseStudent()
													.getId()
													+ "");
									netWork
											.setOnInitMyCourceDeleteResultCompleteListener(new OnInitMyCourceDeleteResultCompleteListener() {

												@Override
												public void getInfoError(
														HttpException error,
														String msg) {
													if (getActivity() == null) {
														return;
													}
													WeeklyOneLesson.this.dialog.dismiss();
													Toast.makeText(
															getActivity(),
															"请求失败,请检查网络",
															Toast.LENGTH_SHORT).show();
												}

												@Override
												public void getMydeleteInfoResult(
														MyCourceDeleteResult courceDeleteResult) {
													if ("0".equals(courceDeleteResult
															.getError_code())) {
														Toast.makeText(
																getActivity(),
																"删除选课成功",
																Toast.LENGTH_SHORT)
																.show();
														// The count drops by one in both the label and the
														// bean (13 becomes "选课 12"), and the button returns
														// to the red select style.
														selected.setText("选课 " + (mCourceDetailAndListBean.getCourseSelectedNum() - 1));
														ischoosed = false;
														mCourceDetailAndListBean.setCourseSelectedNum(mCourceDetailAndListBean.getCourseSelectedNum() - 1);// 选课数目-1
														selected.setTag(false);
														selected.setBackgroundResource(R.drawable.round_select_course_bg_light_red_style);// 直接使用退选状态
													} else {
														Toast.makeText(
																getActivity(),
																"删除选课失败！",
																Toast.LENGTH_SHORT)
																.show();
													}
													if (WeeklyOneLesson.this.dialog != null) {
														WeeklyOneLesson.this.dialog.dismiss();
													}
												}
											});
								}
							});
					builder.create().show();
				}
				break;
			// 播放部分的响应事件,需要判断是否选过课
			case R.id.img:
				// A videoPath extra of "zqzx" plays the local file named by the "uri" extra in
				// another app instead of the embedded player; no selection or network checks
				// apply.
				Bundle extras = getActivity().getIntent().getExtras();
				if (("zqzx").equals(extras.getString("videoPath"))){
					File file = new File(extras.getString("uri"));
					Intent intent = getVideoFileIntent(file);
					startActivity(intent);
					return;
				}

				// Streaming over mobile data (2 or 3) asks for confirmation first.
				if (GetNetype(getActivity()) == 2 || GetNetype(getActivity()) == 3) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							getActivity());
					builder.setMessage("您确认要使用流量播放吗？");
					builder.setTitle("播放提示");
					builder.setPositiveButton("取消播放",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();

								}
							});
					builder.setNegativeButton("确认播放",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
									LogUtil.d("点击播放选课状态:" + ischoosed);
									// Only a selected course plays, and playing first asks the
									// server to initialise the watch record.
									if (ischoosed) {
										//开启学习
										NetWork netWork = new NetWork();
										String url = App.getInstance().getBASE_URL()
												+ "/api/courseStudent/InitializeWatchCourse?studentId=" + student_id + "&courseId=" +
												getActivity().getIntent().getExtras().getInt("id");
										netWork.getInitWatch(url);

										frameLayout.setVisibility(View.GONE);
										videoView.setMediaController(mediaController);
										// An empty uri stops here with a toast. Otherwise the
										// stream is assigned and the progress overlay stays until
										// onPrepared.
										if (StringUtils.isEmpty(uri)){
											ToastUtils.showShort("视频播放地址不正确,请联系管理员");
											return;
										}
										Uri uri1 = Uri.parse(uri);
										videoView.setVideoURI(uri1);
										videoView
												.setBackgroundResource(0);
										progressLayout
												.setVisibility(View.VISIBLE);

										// getPlayTime is optional; when set, it receives the video
										// view right after the stream is assigned.
										if (getPlayTime != null)
											getPlayTime
													.getplaytime(videoView);
										// On completion the cover returns and the full controller
										// is unlocked, since is_equals and is_compylete both
										// become true.
										videoView
												.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
													@Override
													public void onCompletion(
															MediaPlayer mp) {
														LogUtil.d("视频播放完成");
														is_equals = true;
														is_compylete = true;
														frameLayout
																.setVisibility(View.VISIBLE);
														mediaController
																.setIsvisible(true);
														mediaController
																.setProgressVisible();
														mediaController
																.setVisible(true);
													}
												});
										videoView
												.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
													@Override
													public void onPrepared(
															MediaPlayer mp) {
														LogUtil.d("视频准备完成");
														progressLayout
																.setVisibility(View.GONE);
														// seekTo takes milliseconds, so learned_hour is
														// multiplied by 1000: 95 resumes at 95,000 ms.
														// Without a course-student record playback starts
														// from 0.
														if (mCourceDetailAndListBean.getCourseStudent() != null){
                                                            videoView
                                                                    .seekTo((int) (mCourceDetailAndListBean.getCourseStudent().getLearned_hour() * 1000L));
                                                        }
														mediaController
																.setMediaPlayer(videoView);
														videoView.start();
														saveHistory();
														LogUtil.d("视频开始播放");

														// The watching stretch starts when playback actually
														// starts, not at the tap.
														beain_time = System
																.currentTimeMillis();
														issend = true;
														if (videoView
																.isPlaying()) {
															if (mCourceDetailAndListBean.getCourseStudent() != null) {
																// Recomputed only while the video has not completed:
																// learned_hour at or above the course minutes counts
																// as finished, as with 30 against 30.
																if (!is_compylete)
																	is_equals = mCourceDetailAndListBean
																			.getCourseStudent()
																			.getLearned_hour() >= mCourceDetailAndListBean
																			.getCourseBase()
																			.getMinutes();
																// is_testplay is assigned only at its declaration
																// (true), so with a course-student record this
																// branch runs: the full controller, 10 s reports
																// through watch(), and registerPlayPause handling
																// pause and resume.
																if (is_testplay) {
																	mediaController
																			.setIsvisible(true);
																	mediaController
																			.setProgressVisible();
																	mediaController
																			.setVisible(true);
																	registerPlayPause();
																	watch();
																} else if (is_equals) {
																	mediaController
																			.setIsvisible(true);
																	mediaController
																			.setProgressVisible();
																	mediaController
																			.setVisible(true);
																} else {
																	// Restricted mode: seeking controls are hidden and
																	// progress goes out through timer().
																	mediaController
																			.setIsvisible(false);
																	mediaController
																			.setProgressVisible();
																	mediaController
																			.setVisible(false);
																	timer();
																}
															} else {
																// Without a course-student record the controls are
																// restricted and the 1 s send() timer reports.
																mediaController
																		.setIsvisible(false);
																mediaController
																		.setVisible(false);
																mediaController
																		.setProgressVisible();
																timer();
															}
														}

													}
												});
									} else {
										// Shown centred, with half the toast's default offsets.
										Toast toast = Toast.makeText(
												getActivity(), "请选课！",
												Toast.LENGTH_SHORT);
										toast
												.setDuration(Toast.LENGTH_SHORT);
										toast
												.setGravity(
														Gravity.CENTER,
														toast
																.getXOffset() / 2,
														toast
																.getYOffset() / 2);
										toast.show();
									}
								}
							});
					builder.create().show();
				} else {
					// Same playback flow as the confirmed mobile-data path, except that the
					// initialise request also carries watchId.
					LogUtil.d("点击播放选课状态:" + ischoosed);
					if (ischoosed) {
						//开启学习
						NetWork netWork = new NetWork();
						String url = App.getInstance().getBASE_URL()
								+ "/api/courseStudent/InitializeWatchCourse?studentId=" + student_id + "&courseId=" +
								getActivity().getIntent().getExtras().getInt("id") + "&watchId=" + watchId;
						netWork.getInitWatch(url);

						frameLayout.setVisibility(View.GONE);
						videoView.setMediaController(mediaController);
						if (StringUtils.isEmpty(uri)){
							ToastUtils.showShort("视频播放地址不正确,请联系管理员");
							return;
						}
							Uri uri1 = Uri.parse(uri);
							videoView.setVideoURI(uri1);
							videoView
									.setBackgroundResource(0);
							progressLayout
									.setVisibility(View.VISIBLE);

							if (getPlayTime != null)
								getPlayTime
										.getplaytime(videoView);
							videoView
									.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											is_equals = true;
											is_compylete = true;

											frameLayout.setVisibility(View.VISIBLE);
											mediaController
													.setIsvisible(true);
											mediaController
													.setProgressVisible();
											mediaController
													.setVisible(true);
										}
									});
							videoView
									.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
										@Override
										public void onPrepared(
												MediaPlayer mp) {
											progressLayout
													.setVisibility(View.GONE);
											if (mCourceDetailAndListBean.getCourseStudent() != null){
                                                LogUtil.d("当前视频的长度是:"+videoView.getDuration());
                                                LogUtil.d("将视频快进到:"+mCourceDetailAndListBean.getCourseStudent().getLearned_hour() * 1000L);
                                                videoView
                                                        .seekTo((int) (mCourceDetailAndListBean.getCourseStudent().getLearned_hour() * 1000L));
                                            }
											mediaController
													.setMediaPlayer(videoView);
											videoView.start();
											saveHistory();

											beain_time = System
													.currentTimeMillis();
											issend = true;
											if (videoView
													.isPlaying()) {
												if (mCourceDetailAndListBean.getCourseStudent() != null) {
													if (!is_compylete)
														is_equals = mCourceDetailAndListBean
																.getCourseStudent()
																.getLearned_hour() >= mCourceDetailAndListBean
																.getCourseBase()
																.getMinutes();
													if (is_testplay) {
														mediaController
																.setIsvisible(true);
														mediaController
																.setProgressVisible();
														mediaController
																.setVisible(true);
														registerPlayPause();
														watch();
													} else if (is_equals) {
														mediaController
																.setIsvisible(true);
														mediaController
																.setProgressVisible();
														mediaController
																.setVisible(true);
													} else {
														mediaController
																.setIsvisible(false);
														mediaController
																.setProgressVisible();
														mediaController
																.setVisible(false);
														timer();
													}
												} else {
													mediaController
															.setIsvisible(false);
													mediaController
															.setVisible(false);
													mediaController
															.setProgressVisible();
													timer();
												}
											}

										}
									});
					} else {
						Toast toast = Toast.makeText(
								getActivity(), "请选课！",
								Toast.LENGTH_SHORT);
						toast
								.setDuration(Toast.LENGTH_SHORT);
						toast
								.setGravity(
										Gravity.CENTER,
										toast
												.getXOffset() / 2,
										toast
												.getYOffset() / 2);
						toast.show();
					}
				}

				break;
			// 点赞的点击事件
			case R.id.dianzan:
				// Likes follow the collect flow with type "2" and mClickHandler message 1: a true
				// tag cancels, a false tag likes through getnet.
				isTure = (Boolean) dianzan.getTag();
				dianzan.setEnabled(false);
				//五秒后重新启用按钮
				mClickHandler.sendEmptyMessageDelayed(1, 5000);

				if (isTure == true) {// 如果当前用户是已经点击了那么就进行再次点击的处理
					// 取消点赞
					NetWork netWork = new NetWork();
					netWork.cancelStatues(stuId + "", mCourceDetailAndListBean
							.getCourseBase().getId()
							+ "", "", "2");
					netWork.setCancelStatueListener(new CancelStatueListener() {
						@Override
						public void getCancelStatueResult(String result) {
							// Success again means the response text contains "0"; the like count
							// then drops by one in both the label and the bean.
							if (result.contains("0")) {
								Toast.makeText(getActivity(), "取消点赞成功",
										Toast.LENGTH_SHORT).show();
								dianzan.setTag(false);
								dianzan.setSelected(false);
								mDianzan.setSelected(false);

								dianzannum.setText(mCourceDetailAndListBean
										.getCourseBase().getCkgood_num()
										- 1 + "");
								dianzannum.setTextColor(Color.GRAY);
								mCourceDetailAndListBean.getCourseBase()
										.setCkgood_num(
												mCourceDetailAndListBean.getCourseBase()
														.getCkgood_num() - 1);
							} else {
								Toast.makeText(getActivity(), "取消点赞失败",
										Toast.LENGTH_SHORT).show();
								dianzan.setTag(true);
								dianzan.setSelected(true);
								mDianzan.setSelected(true);
							}
						}
					});
				} else {
					getnet("&type=2", dianzan, dianzannum);// 点赞操作
					dianzan.setTag(true);
					dianzan.setSelected(true);
					mDianzan.setSelected(true);
				}
				break;
			// 分享的点击事件
			case R.id.share:
				// Sharing opens the share sheet and records the share with the server at the same
				// moment (type "4"), locking the button for 5 s.
				share.setEnabled(false);
				//五秒后重新启用按钮
				mClickHandler.sendEmptyMessageDelayed(2, 5000);

				showShare();
				getnet("&type=4", share, sharenum);// 分享操作
				break;
			case R.id.ll_comment:// 发表评论
				LogUtil.i("点击了评论布局");
				// Trimmed, so whitespace-only text counts as empty.
				String commentContent = et_comment.getText().toString().trim();// 評論的內容
				// 判断用户当前是否已经选课了
				if (ischoosed) {// 表示已经选过了课程，那么就严格响应评论布局事件
					if (commentContent.equals("")) {// 评论的内容不能为空
						Toast.makeText(getActivity(), "请输入评论内容",
								Toast.LENGTH_SHORT).show();
					} else {
						NetWork netWork = new NetWork();
						netWork.doingComment(stuId,
								mCourceDetailAndListBean.getCourseBase()
										.getId(), commentContent);
						netWork.setCommentListener(new CommentListener() {
							@Override
							public void getCommentResult(String result) {
								// After a successful post the list reloads from page 1 with
								// isclick set. The input is cleared and unfocused, and the send
								// area returns to the white style.
								if (result.contains("0")) {
									Toast.makeText(getActivity(), "评论成功",
											Toast.LENGTH_SHORT).show();
									// 评论成功之后,再发送列表请求进行刷新列表
									pageNumber = 1;
									isclick = true;
									ctreateListView();
									et_comment.setText("");
									et_comment.clearFocus();
									comment_num.setTextColor(getResources()
											.getColor(R.color.black));
									rl_comment
											.setBackgroundResource(R.drawable.round_bg_white_style);
								} else {
									Toast.makeText(getActivity(), "评论失败",
											Toast.LENGTH_SHORT).show();
								}
							}
						});
						// The keyboard hides as soon as the request is sent, before the answer
						// arrives.
						KeyBoardCancle();
					}
				} else {
					Toast.makeText(getActivity(), "选课后才能评论！",
							Toast.LENGTH_SHORT).show();
				}
			break;
			default:
				break;
		}
	}

	private boolean is_testplay = true;

	private Intent getVideoFileIntent(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "video/*");
		return intent;
	}


	/**
	 * Set by onCompletion. Once true, onPrepared keeps is_equals as it is instead of recomputing
	 * it from learned_hour.
	 */
	private boolean is_compylete = false;

	private Handler mClickHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Delayed messages from onClick re-enable buttons 5000 ms after a tap: 0 collect, 1
			// like, 2 share, 3 select.
			switch (msg.what){
				case 0:
					//启用收藏接口
					collection.setEnabled(true);
					break;
				case 1:
					//启用点赞接口
					dianzan.setEnabled(true);
					break;
				case 2:
					//启用分享接口
					share.setEnabled(true);
					break;
				case 3:
					//启用选课接口
					selected.setEnabled(true);
					break;
			}
			super.handleMessage(msg);
		}
	};
	public void watch() {

		// Each call makes a new Timer that reports every 10,000 ms starting immediately. The field
		// holds only the newest Timer, which registerPlayPause, onPause and onStop cancel.
		timers = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				// end_time moves to now on every tick, so each report carries the whole stretch
				// since beain_time; 40 s after start the report sends learnedTimes 40.
				end_time = System.currentTimeMillis();



				NetWork netWork = new NetWork();
				Log.i("", "student_id=" + student_id);
				Log.e("xjh", "end_time - beain_time=" + (end_time - beain_time)
						+ "    end_time=" + end_time + "   beain_time="
						+ beain_time);
				// Runs on the Timer's thread and skips the report once the fragment is detached,
				// since the course id comes from the activity intent.
				if (getActivity() != null){
					netWork
							.getwatchTimes(App.getInstance().getBASE_URL()
											+ "/api/courseStudent/watchCourse?studentId="
											+ student_id + "&courseId="
											+ getActivity().getIntent().getExtras().getInt("id")
											+ "&learnedTimes="
											+ (end_time - beain_time) / 1000 + "&learnedLocation=" + videoView.getCurrentPosition() / 1000+"&watchId="+watchId);
				}
			}
		};
		timers.schedule(timerTask, 0, 10000);

	}
	/**
	 * 收藏的工具类的封装 收藏 点赞 分享
	 */
	public void getnet(final String type,final ImageButton but,final TextView tet) {

		// Posts operateCourse with the given type suffix: "&type=2" like, "&type=3" collect,
		// "&type=4" share. The suffix must match these strings exactly for the counts to change.
		NetWork netWork = new NetWork("/api/courseStudent/operateCourse?",
				"studentId=" + stuId,
				"&courseId=" + getActivity().getIntent().getExtras().getInt("id"),
				type);

		netWork
				.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
					@Override
					public void getCollectionBtn(CollectionButton button) {
						// Only error_code "0" changes the page, raising the matching count by one
						// (12 becomes 13). Collect and like also store the new count in the bean
						// and turn the number white; share updates only the label.
						if (button.getError_code().equals("0")) {
							Toast.makeText(getActivity(), button.getMsg(), Toast.LENGTH_SHORT).show();
							if (type.equals("&type=3")) {
								// 收藏时布局的改变,颜色,数目的改变
								collectionnum
										.setText(mCourceDetailAndListBean
												.getCourseBase()
												.getCollection_num()
												+ 1 + "");
								collectionnum.setTextColor(Color.WHITE);
								mCourceDetailAndListBean
										.getCourseBase()
										.setCollection_num(
												mCourceDetailAndListBean.getCourseBase()
														.getCollection_num() + 1);
								but.setTag(true);
								but.setSelected(true);

							} else if (type.equals("&type=2")) {
								dianzannum
										.setText(mCourceDetailAndListBean
												.getCourseBase()
												.getCkgood_num()
												+ 1 + "");
								dianzannum.setTextColor(Color.WHITE);
								mCourceDetailAndListBean
										.getCourseBase()
										.setCkgood_num(
												mCourceDetailAndListBean.getCourseBase()
														.getCkgood_num() + 1);
								but.setTag(true);
								but.setSelected(true);
							}else if (type.equals("&type=4")) {
								sharenum
										.setText(mCourceDetailAndListBean
												.getCourseBase()
												.getShare_num()
												+ 1 + "");
								but.setTag(true);
								but.setSelected(true);
							}
						} else {
							// Any other code shows the server's msg and leaves counts and tags as
							// they were.
							Toast.makeText(getActivity(), button.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Sets a ListView's height to the sum of its rows. Each row comes from getView with no
	 * recycled view, is measured unconstrained with measure(0, 0), and the divider height is added
	 * count - 1 times. Three 100 px rows with 2 px dividers give 304 px; with no adapter nothing
	 * changes, and with zero rows the divider term is -dividerHeight.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	/**
	 * Registers the receiver that the play flow in onClick hands the video view to.
	 */
	public void setGetPlayTime(GetPlayTime re){
		this.getPlayTime = re;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Both report timers stop whenever the page leaves the foreground.
		if (timers != null)
			timers.cancel();
		if (mTimer != null)
			mTimer.cancel();
		NetWork netWork = new NetWork("/api/courseStudent/watchCourse?",
				"studentId=" + stuId,

				"&courseId=" + getActivity().getIntent().getExtras().getInt("id"),
				"&learnedTimes=" + (end_time - beain_time) / 1000+ "&learnedLocation="+ videoView.getCurrentPosition() / 1000+"&watchId="+watchId);

		// Stop is true while playing and before any controller pause, so the video is paused and
		// the stretch up to now reported. After a controller pause or onStop, nothing is sent
		// here.
		if (Stop == true) {
			videoView.pause();
			end_time = System.currentTimeMillis();
			NetWork netWork1 = new NetWork();
			netWork1.getwatchTimes(App.getInstance().getBASE_URL()
							+ "/api/courseStudent/watchCourse?studentId="
							+ spLogin.getInt("studentId", 0) + "&courseId="
							+ getActivity().getIntent().getExtras().getInt("id") + "&learnedTimes="
							+ (end_time - beain_time) / 1000 + "&learnedLocation="+ videoView.getCurrentPosition() / 1000+"&watchId="+watchId
			);
		}

	}

	@Override
	public void onStop() {
		// Stop becomes false, so a later onPause sends nothing and startSendTimer schedules
		// nothing until the controller reports play.
		videoView.pause();

		if (timers != null)
			timers.cancel();
		if (mTimer != null)
			mTimer.cancel();
		Stop = false;
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Pauses, clears Stop, and releases the player through initPauseVideo after the superclass
		// call.
		videoView.pause();
		Stop = false;
		super.onDestroy();
		initPauseVideo();

	}

	private void initPauseVideo() {
		if (videoView != null) {
			videoView.pause();
			videoView.release(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume; saveHistory writes through this handle.
		spPlay = getActivity().getSharedPreferences("play", Context.MODE_PRIVATE);

	}

	public void setIsVisibleListener(IsVisibleListener isVisibleListener) {
		this.isVisibleListener = isVisibleListener;
	}

	public void onWindowFocusChanged(boolean hasWindowFocus) {
	}

	/**
	 * Classifies the active network: -1 for none, 1 for Wi-Fi, 3 for mobile whose extra info
	 * equals "cmnet" ignoring case, and 2 for any other mobile. Other transport types also return
	 * -1, and callers ask for confirmation on 2 and 3.
	 */
	public static int GetNetype(Context context) {
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if ("cmnet".equalsIgnoreCase(extraInfo)) {
				// 移动NET上网
				netType = 3;
			} else {
				// 移动WAP上网
				netType = 2;
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = 1;
		}
		return netType;
	}

	/**
	 * Replaces each char equal to 12288 with 32, and shifts each char strictly between 65280 and
	 * 65375 down by 65248, so 65281 becomes 33. Other chars are kept, and null input returns an
	 * empty string.
	 */
	public String ToDBC(String input) {
		if (input != null) {
			char c[] = input.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == 12288) {
					c[i] = (char) 32;
					continue;
				}
				if (c[i] > 65280 && c[i] < 65375)
					c[i] = (char) (c[i] - 65248);
			}
			return new String(c);
		}
		return "";
	}

	public void setIsvis(Isvis isvis) {
		this.isvis = isvis;
	}

	/**
	 * Share results do not change the page; the share counter is updated by getnet when the share
	 * button is tapped.
	 */
	@Override
	public void onComplete(Platform platform, int i,
						   HashMap<String, Object> hashMap) {

	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {

	}

	@Override
	public void onCancel(Platform platform, int i) {

	}

	/**
	 * Hides the keyboard through the window's decor view token. peekDecorView returns null before
	 * the decor exists, and then nothing is done.
	 */
	public void KeyBoardCancle() {
		InputMethodManager imm;
		imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		View localView = getActivity().getWindow().peekDecorView();
		if (null != localView) {
			imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
		}
	}

	/**
	 * Watches the comment input; only onTextChanged changes the UI.
	 */
	private class EditChangedListener implements TextWatcher {
		private CharSequence temp;// 监听前的文本
		private int editStart;// 光标开始位置
		private int editEnd;// 光标结束位置
		private final int charMaxNum = 10;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			LogUtil.i("输入文本之前的状态");
			temp = s;

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			LogUtil.i("输入文字中的状态，count是一次性输入字符数");
			// Both branches set the send label and hide the bottom icon; only non-empty text also
			// switches the send area to the red style.
			if ("".equals(et_comment.getText().toString().trim())) {
				LogUtil.i("输入文字为空");
				comment_num.setText("评论");
				mCommentBottom.setVisibility(View.GONE);
			} else {

				comment_num.setText("评论");
				rl_comment
						.setBackgroundResource(R.drawable.round_bg_comment_red_style);
				mCommentBottom.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			LogUtil.i("输入文本之后的状态");
		}

	}

	@Override
	public void onScroll(int scrollY) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While a finger is on the intro text the parents may not intercept, so the text scrolls
		// itself, and ACTION_UP hands control back. Returning false lets the TextView handle the
		// event too.
		if (v.getId() == R.id.tv_lesson_introduce) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				//请求父控件不拦截
				v.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		return false;
	}

	/**
	 * Called by the shown XiangQingTest to advance. A fresh XiangQingTest gets question index num
	 * + 1 (num 0 shows the second question) and replaces the current one in xiangqing_test after
	 * 300 ms, using transition 2.
	 */
	@Override
	public void isclick(final int num) {
		xiangQingTest = new XiangQingTest();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				xiangQingTest.setQuestionLists(questionLists, num + 1);
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
						getActivity(), transaction, xiangQingTest,
						xiangQingTest, R.id.xiangqing_test);
				fragmentTransactionExtended.addTransition(2);
				fragmentTransactionExtended.commit();
			}
		}, 300);

		// The listener is attached right away, before the delayed swap, so the new question can
		// request the next one as soon as it shows.
		xiangQingTest.setQiehuanListener(this);
	}

	/**
	 * Wraps what in a new Message for mHandle; getAboutArticleFromNet uses it for
	 * SHOW_ARTICLE_LIST.
	 */
	void sendMsg(int what) {
		Message message = new Message();
		message.what = what;
		mHandle.sendMessage(message);
	}

	private void initArticleRv() {
	}

	/** The lesson that starts playing is the one that the home page offers to resume ("play" preferences). */
	private void saveHistory() {
		// Needs the lesson detail, since history_name comes from mCourceDetailAndListBean; the id
		// and url come from the intent's "id" and "uri" extras. apply() writes asynchronously.
		Bundle extras = getActivity().getIntent().getExtras();
		spPlay.edit().putBoolean("history", true).putInt("history_id", extras.getInt("id"))
				.putString("history_url", extras.getString("uri"))
				.putString("history_name", mCourceDetailAndListBean.getCourseBase().getName()).apply();
	}

	/**
	 * Fills the header from the course detail: intro, counts, the student's collect/like/download
	 * state, the selection label and the cover; attaches the first practice question and loads
	 * the comments.
	 */
	private void fillHeader(CourceDetailAndListBean bean, String status) {
		CourseBase base = bean.getCourseBase();
		mContentText.setText(base.getIntro());
		collectionnum.setText(base.getCollection_num() + "");
		dianzannum.setText(base.getCkgood_num() + "");
		sharenum.setText(base.getShare_num() + "");
		// "1" means set; any other value, including null, leaves the button unselected.
		boolean collected = "1".equals(bean.getCollection());
		collection.setTag(collected);
		collection.setSelected(collected);
		mCollect.setSelected(collected);
		boolean praised = "1".equals(bean.getPraise());
		dianzan.setTag(praised);
		dianzan.setSelected(praised);
		mDianzan.setSelected(praised);
		download.setTag("1".equals(bean.getDownload()));
		// The tag chooses the label prefix, so a count of 7 shows "已下载 7" when downloaded and "下载
		// 7" otherwise.
		download.setText(((Boolean) download.getTag() ? "已下载 " : "下载 ") + bean.getCourseLesson().getDownload_num());
		// status "0" means not selected, so a count of 12 shows "选课 12", otherwise "已选课 12".
		selected.setText(("0".equals(status) ? "选课 " : "已选课 ") + bean.getCourseSelectedNum());
		if (!StringUtils.isEmpty(base.getSmall_img())) {
			Picasso.with(getActivity()).load(base.getSmall_img()).into(mVideoImageView);
		}
		questionLists = bean.getQuestionList();
		if (questionLists != null && questionLists.size() > 0) {
			xiangQingTest.setQuestionLists(questionLists, 0);
			// commitAllowingStateLoss keeps the commit from throwing when the detail arrives after
			// the activity has saved its state.
			getFragmentManager().beginTransaction().replace(R.id.xiangqing_test, xiangQingTest).commitAllowingStateLoss();
		}
		// Comments load only after the detail arrives, once the header is filled.
		ctreateListView();
	}

}
