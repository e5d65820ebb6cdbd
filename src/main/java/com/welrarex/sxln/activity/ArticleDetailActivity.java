/*
 * Shows one article's details and its comment thread on a single screen. onCreate reads the
 * article id, category id and display name from the launching Intent and the student id from the
 * "Login" preferences. It then binds the views, wires the listeners and starts two separate GET
 * requests: one for the article body, the like and collect state and the related articles, and one
 * for the first page of comments. Article results reach the views through mHandle as what-codes,
 * so uiHandler must run before any request answers; comment results update the list adapter
 * directly. The article sits in a header view of the pull-to-refresh comment list, so both scroll
 * as one.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.adapter.ArticleCommentListAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.Comment;
import com.welrarex.bean.CourseComments;
import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.ArticleDetailBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomerScrollview;
import com.welrarex.widget.banner.MyListView;

import java.util.List;

/**
 * Implements OnClickListener only for the comment bar; every other view gets its own anonymous
 * listener in initEvent.
 */
public class ArticleDetailActivity extends Activity implements OnClickListener{
	public static final int UPDATE_INFO = 0; //更新文章详情、点赞收藏统计和个人状态
	public static final int UPDATE_THUMBUP = 1; //更新点赞总数和个人点赞信息
	public static final int CANCEL_THUMBUP = 2; //取消点赞
	public static final int UPDATE_COLLECT = 3; //更新收藏信息
	public static final int CANCEL_COLLECT = 4; //去掉收藏
	
	
	/**
	 * Read from the Intent extras in onCreate; a missing extra leaves 0.
	 */
	public int articleId;
	public int categoryId;
	/**
	 * Read from preferences and sent with every request, so the server can report and record this
	 * student's like, collect and comment state.
	 */
	public int studentId;
	/**
	 * 1-based page index for comment requests of 10 items. It is raised before each load-more,
	 * lowered again when that load fails, and reset to 1 after posting a comment.
	 */
	public int pageNumber = 1;
	
	private String name;
	private RelativeLayout mNoArticleIv; //无相关资讯
	
	private RelativeLayout mNoCourseIv; //无相关课程
	 
	private ImageView mBackBtn;
	private RelativeLayout mThumbUpBtn; //点赞
	private RelativeLayout mCollectBtn; //收藏
	private TextView mThumbUpTv;
	private ImageView mThumbUpIv;
	private TextView mCollectTv;
	private ImageView mCollectIv;
	private TextView mTitleTv;
	private TextView mBrowseTv;
	private TextView mResourceTv;
	private TextView mTimeTv;
	private WebView mContentWv;
	private ImageView mHome;
	private CustomerScrollview mSv;
	private ImageView mBackToTopIv;
	private MyListView mListView;
	private TextView mHeadTitle;
    private View headerView;//评论列表的header
    private RelativeLayout rl_comment;//评论布局
    private EditText et_comment;//评论输入框
    private TextView comment_num;//评论总数
    private ImageView mCommentBottom;//评论栏下方浮动的图片

	/**
	 * Starts as an empty bean and is replaced wholesale by the parsed response in getInfoData. The
	 * handler reads its nested data, so UPDATE_INFO must only be sent after that replacement.
	 */
	private ArticleDetailBean mData = new ArticleDetailBean();
	/**
	 * Built on the first UPDATE_INFO and keeps the bean it was given at that moment; a later
	 * reassignment of mData would not reach it.
	 */
	private AboutArticleAdapter aboutArticleAdapter;
	private PullToRefreshListView mPullToRefreshListView;//用来改造成listview下拉刷新
    private ArticleCommentListAdapter commentListAdapter;//评论列表的Adapter
    /**
     * The same list object the comment adapter was built with. Refresh and load-more change it in
     * place with clear and addAll rather than replacing it, so the adapter keeps seeing the
     * current data.
     */
    private List<Comment> mCommentList;//评论列表
    /**
     * Passed to the comment adapter; it is set to true only between a successful post and the
     * refresh that post triggers.
     */
    private boolean isClick = false;//是否点击了发表评论按钮
    /**
     * Total comment count reported by the server, shown in the comment bar whenever the input
     * lacks focus.
     */
    private int total;//评论总数
	/**
	 * Used only to post the 500 ms delayed load-more.
	 */
	private Handler handlerNew = new Handler(); // 创建一个handler
	/**
	 * Created in uiHandler during onCreate, so its messages are handled on the main thread;
	 * sendMsg must not run before uiHandler.
	 */
	private Handler mHandle;// 用来更新主线程的数据
	ListView listView;//列表对象

	/**
	 * The extra keys must match those read in onCreate; name becomes the title bar text.
	 */
	public static void actionStart(Context context,int articleId,int categoryId,String name) {//带参数的启动
		Intent intent = new Intent(context,ArticleDetailActivity.class);
		intent.putExtra("articleId",articleId);
		intent.putExtra("categoryId",categoryId);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}


	/**
	 * Handles each what-code sent by sendMsg. The four toggle cases change the shown count by
	 * parsing the current label as an integer, so they rely on UPDATE_INFO having set a numeric
	 * count first. For example, a label of 12 becomes 13 after a like and 11 after cancelling one.
	 */
	public void uiHandler(){
		mHandle = new Handler() {
			public void handleMessage(Message message) {
				switch (message.what) { // 获取消息
				case UPDATE_INFO:
                    // A null article only skips the article fields; the related articles below are
                    // still processed.
                    ArticleDetailBean.DataBean.ArticleBean articleBean = mData.getData().getArticle();
					if (articleBean!=null){
                        mTitleTv.setText(mData.getData().getArticle().getTitle());
                        // A flag of 1 means this student already liked the article (or, below,
                        // collected it); any other value leaves the default look.
                        if (mData.getData().getLike()==1){
                            mThumbUpTv.setTextColor(Color.WHITE);
                            mThumbUpIv.setSelected(true);
                            mThumbUpBtn.setSelected(true);
                        }
                        if (mData.getData().getCollect()==1){
                            mCollectTv.setTextColor(Color.WHITE);
                            mCollectIv.setSelected(true);
                            mCollectBtn.setSelected(true);
                        }
					    mThumbUpTv.setText(mData.getData().getArticle().getCkgood_num()+"");
					    mCollectTv.setText(mData.getData().getArticle().getCollection_num()+"");
					    mBrowseTv.setText(mData.getData().getArticle().getBrowse()+"浏览");
					    // A null source shows the unknown-source label instead of the text "null".
					    mResourceTv.setText(mData.getData().getArticle().getSource()==null?"来源:未知":"来源:"+mData.getData().getArticle().getSource());
					    // Shows only the first ten characters of the creation time.
					    mTimeTv.setText(mData.getData().getArticle().getCreate_time().substring(0,10));
					    // Renders the article HTML inside the WebView in the header.
					    mContentWv.loadData(mData.getData().getArticle().getContent(), "text/html; charset=UTF-8", null);
					} else{
                        Toast.makeText(ArticleDetailActivity.this,"暂无详情",Toast.LENGTH_LONG).show();
                    }
                    List<ArticleDetailBean.DataBean.AboutArticlesBean> aboutArticles =  mData.getData().getAboutArticles();
					// An empty related list shows the placeholder and binds no adapter.
					if (aboutArticles.size()==0){
						mNoArticleIv.setVisibility(View.VISIBLE);
					} else {
						if (aboutArticleAdapter==null){
							aboutArticleAdapter = new AboutArticleAdapter(mData);
						}
						// The adapter is reused on repeated UPDATE_INFO messages; notify and
						// setAdapter redraw the related list.
						aboutArticleAdapter.notifyDataSetChanged();
						mListView.setAdapter(aboutArticleAdapter);
					}
					break;
				case UPDATE_THUMBUP:
					mThumbUpTv.setTextColor(Color.WHITE);
					mThumbUpIv.setSelected(true);
					mThumbUpBtn.setSelected(true);
					// A local update: the count is bumped from the label rather than fetched again
					// from the server.
					mThumbUpTv.setText((Integer.parseInt(mThumbUpTv.getText().toString())+1)+"");
					break;
				case CANCEL_THUMBUP:
					mThumbUpIv.setSelected(false);
					mThumbUpBtn.setSelected(false);
					mThumbUpTv.setTextColor(Color.GRAY);
					mThumbUpTv.setText((Integer.parseInt(mThumbUpTv.getText().toString())-1)+"");
					break;
				case UPDATE_COLLECT:
					mCollectTv.setTextColor(Color.WHITE);
					mCollectIv.setSelected(true);
					mCollectBtn.setSelected(true);
					mCollectTv.setText((Integer.parseInt(mCollectTv.getText().toString())+1)+"");
					break;
				case CANCEL_COLLECT:
					mCollectIv.setSelected(false);
					mCollectBtn.setSelected(false);
					mCollectTv.setTextColor(Color.GRAY);
					mCollectTv.setText((Integer.parseInt(mCollectTv.getText().toString())-1)+"");
					break;
				}
			}
		};
	}

	/**
	 * Sends a message carrying only the what-code; all data travels through fields such as mData.
	 */
	void sendMsg(int what) {//发消息更新界面
		Message message = new Message(); 
		message.what = what; 
		mHandle.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must precede setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_article_detail);
		Intent intent = getIntent();
		articleId = intent.getIntExtra("articleId", 0);
		categoryId = intent.getIntExtra("categoryId", 0);
		name = intent.getStringExtra("name");
		// With no login saved, studentId stays 0, and 0 is still sent in every request.
		SharedPreferences prefs = getSharedPreferences("Login", Context.MODE_PRIVATE);
		studentId= prefs.getInt("studentId", 0);
	    // Order matters: initView finds the views that initEvent attaches listeners to, and
	    // initData creates mHandle before the article request can answer.
	    initView();
		initEvent();
		initData();
		// Comment loading runs in parallel with the article request; neither waits for the other.
		initCommentListView();
	}

	/**
	 * uiHandler comes first so that sendMsg in the article callback finds a handler.
	 */
	private void initData() {
		uiHandler();
		getInfoData();
	}

	/**
	 * Finds the bar views in the activity layout, then inflates the article header and finds the
	 * article views inside it. The header is added to the comment list, so the article and its
	 * comments scroll together.
	 */
	private void initView() {
        rl_comment = (RelativeLayout) findViewById(R.id.ll_comment);
        et_comment = (EditText) findViewById(R.id.et_comment_content);
        // Cleared so the bar starts in count mode rather than edit mode.
        et_comment.clearFocus();
        comment_num = (TextView) findViewById(R.id.comment_num);
        mCommentBottom = (ImageView) findViewById(R.id.iv_comment_bottom);
		mBackBtn = (ImageView) findViewById(R.id.sec_back);
		mHome = (ImageView) findViewById(R.id.sec_home);
		mHeadTitle = (TextView) findViewById(R.id.sec_title);
		mBackToTopIv = (ImageView) findViewById(R.id.back_to_top_iv);
        //找到需要被用来下拉刷新的ListView
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.commentListView);
        //评论数据加载完成前先禁用刷新
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
       // This inner ListView is the one that receives the header, the scroll listener and the
       // back-to-top scroll.
       listView = mPullToRefreshListView.getRefreshableView();
        //有条目选中时让子View在其后获得焦点，否则ListView优先获得焦点
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }
        });

		// The header holds the whole article: title, counts, WebView, like and collect buttons,
		// and the related-article list.
		headerView = View.inflate(this,R.layout.article_detail_header, null);
        listView.addHeaderView(headerView);
        listView.setHeaderDividersEnabled(false);
		mSv = (CustomerScrollview) headerView.findViewById(R.id.sv);
		mListView = (MyListView) headerView.findViewById(R.id.article_detail_lv);
		mNoArticleIv = (RelativeLayout) headerView.findViewById(R.id.article_detail_no_article);
		mNoCourseIv = (RelativeLayout) headerView.findViewById(R.id.article_detail_no_course);
		mThumbUpTv = (TextView) headerView.findViewById(R.id.article_detail_thumb_up_num);
		mThumbUpIv = (ImageView) headerView.findViewById(R.id.article_detail_thumb_up_pic);
		mThumbUpBtn = (RelativeLayout) headerView.findViewById(R.id.article_detail_thumb_up_btn);
		mCollectTv = (TextView) headerView.findViewById(R.id.collect_num);
		mCollectIv = (ImageView) headerView.findViewById(R.id.collect);
		mCollectBtn = (RelativeLayout) headerView.findViewById(R.id.collect_container);
		mTitleTv = (TextView) headerView.findViewById(R.id.article_detail_title);
		mBrowseTv = (TextView) headerView.findViewById(R.id.article_detail_browse);
		mResourceTv = (TextView) headerView.findViewById(R.id.article_detail_resource);
		mTimeTv = (TextView) headerView.findViewById(R.id.article_detail_time);
		mContentWv = (WebView) headerView.findViewById(R.id.article_detail_content);
		mHeadTitle.setText(name);
        mPullToRefreshListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Registers all listeners; it must run after initView, because every view field it touches is
	 * set there.
	 */
	private void initEvent() {
		rl_comment.setOnClickListener(this);
        //评论布局点击事件
        et_comment.addTextChangedListener(new EditChangedListener());
        // Focus decides the bar's mode. While focused, the bar is a red send button with the
        // commenting label; on losing focus it goes back to showing total, so total must already
        // be loaded for the number to be right.
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){//如果是获得焦点
                    comment_num.setText("评论");//评论发表状态
                    comment_num.setTextColor(getResources().getColor(R.color.white));//文字变白色
                    rl_comment.setBackgroundResource(R.drawable.round_bg_comment_red_style);
                    mCommentBottom.setVisibility(View.GONE);//隐藏评论底部的浮动页面
                } else {//失去焦点时
                    comment_num.setText(total+"");//文字改成评论总数
                    comment_num.setTextColor(getResources().getColor(R.color.black));//文字变成黑色
                    mCommentBottom.setVisibility(View.VISIBLE);//显示评论底部的浮动页面
                }
            }
        });


		mHome.setVisibility(View.VISIBLE);
		mHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ArticleDetailActivity.this, HomepageSxln.class);
				// If the home screen is already in the task, CLEAR_TOP finishes the activities
				// above it, this one included.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		// Opens another instance of this activity for the tapped related article, keeping the
		// category and using a fixed title. position indexes aboutArticles directly because this
		// inner list has no header.
		mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				actionStart(ArticleDetailActivity.this,mData.getData().getAboutArticles().get(position).getId(),categoryId,"相关资讯");
			}
		});
		mBackBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();			
			}
		});
		// The icon's selected state decides the toggle: selected means already liked, so a tap
		// cancels. Type 1 means likes in both request methods.
		mThumbUpBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mThumbUpIv.isSelected()){
					cancelThumbUpData(1);
				} else {
					getThumbUpData(1);
				}
			}
		});

		// The same toggle for collecting, using type 2.
		mCollectBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCollectIv.isSelected()){
					cancelThumbUpData(2);
				} else {
					getThumbUpData(2);
				}
			}
		});

		mBackToTopIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position 0 is the article header, so this scrolls back to the top of the
				// article.
				listView.smoothScrollToPosition(0);
			}
		});

        // Returns the same inner list as in initView; the scroll listener drives the back-to-top
        // button.
        listView = mPullToRefreshListView.getRefreshableView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("xjh","------------" + getScrollY());
                // The back-to-top button appears once the estimated offset reaches 400 pixels and
                // hides below that.
                if (getScrollY()>=400){
                    mBackToTopIv.setVisibility(View.VISIBLE);
                } else{
                    mBackToTopIv.setVisibility(View.GONE);
                }
            }
        });
	}

	/**
	 * Estimates the list's vertical scroll offset as the number of rows above the first visible
	 * one times that row's height, plus how far the first row is pushed above the top. Example:
	 * first visible position 3, row height 200 and top -50 give 50 + 600 = 650. The estimate
	 * assumes equal row heights, and the article header is much taller than a comment row. With no
	 * children it returns 0.
	 */
	public int getScrollY() {
		View c = listView.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() ;
	}

	/**
	 * Requests the article together with the student id, so the response includes this student's
	 * like and collect flags. The callback parses the response into mData and hands off to the
	 * handler; a failure does nothing and leaves the empty header.
	 */
	public void getInfoData() {
		final HttpUtils httpUtils = new HttpUtils();
		// xUtils caches responses to identical GET URLs for 1000 ms.
		httpUtils.configCurrentHttpCacheExpiry(1000);
		Log.e("xjh",App.getInstance().getBASE_URL() + "/api/sxln/articleDetail?articleId="+articleId);
		httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/articleDetail?articleId="+articleId+"&studentId="+studentId, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String result) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Gson gson = new Gson();
				mData = gson.fromJson(arg0.result, ArticleDetailBean.class);
				sendMsg(UPDATE_INFO);
				
			}
		});
	}

	/**
	 * Sends a like (type 1) or a collect (type 2) for this student and article. Any successful
	 * HTTP response counts as success: the body is not inspected, and the UI is updated locally
	 * through the handler.
	 */
	public void getThumbUpData(final int type) {
		final HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		Log.e("xjh","/api/sxln/ckgoodArticle?studentId="+studentId+"&articleId="+articleId+"&type="+type);
		httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/ckgoodArticle?studentId="+studentId+"&articleId="+articleId+"&type="+type, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String result) {
				if (type==1){
					Toast.makeText(ArticleDetailActivity.this,"点赞失败！",Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ArticleDetailActivity.this,"收藏失败！",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				if (type==1){
					sendMsg(UPDATE_THUMBUP);
					Toast.makeText(ArticleDetailActivity.this,"点赞成功！",Toast.LENGTH_SHORT).show();
				} else {
					sendMsg(UPDATE_COLLECT);
					Toast.makeText(ArticleDetailActivity.this,"收藏成功！",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * The reverse of getThumbUpData, sent to a different endpoint with the same type codes; on
	 * success the shown count goes down by one.
	 */
	public void cancelThumbUpData(final int type) {
		final HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		Log.e("xjh","/api/courseStudent/cancelArticleStatus?" + "articleId=" + articleId+ "&studentId=" + studentId+"&type="+type);
		httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/courseStudent/cancelArticleStatus?" + "articleId=" + articleId + "&studentId=" + studentId+"&type="+type, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String result) {
				if (type==1){
					Toast.makeText(ArticleDetailActivity.this,"取消点赞失败！",Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ArticleDetailActivity.this,"取消收藏失败！",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				if (type==1){
					sendMsg(CANCEL_THUMBUP);
					Toast.makeText(ArticleDetailActivity.this,"取消点赞成功！",Toast.LENGTH_SHORT).show();
				} else {
					sendMsg(CANCEL_COLLECT);
					Toast.makeText(ArticleDetailActivity.this,"取消收藏成功！",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

    /**
     * 上拉刷新获取更多评论内容
     */
    private void pullUpToRefresh(){
        // 创建一个 HttpUtils 对象
        HttpUtils httpUtils = new HttpUtils();
        // Loads the page that onPullUpToRefresh has already advanced pageNumber to, and appends it
        // to the list. It can only run after initCommentListView succeeded, because that callback
        // creates mCommentList and the adapter and installs the refresh listener.
        httpUtils.configCurrentHttpCacheExpiry(1000);//设置当前 请求的 缓存时间，
        // 发送请求
        Log.e("xjh","/api/course/articleComment?pageNumber="+pageNumber+"&pageSize="+10+"&studentId="+studentId+"&articleId="+articleId);
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/course/articleComment?pageNumber="+pageNumber+"&pageSize="+10+"&studentId="+studentId+"&articleId="+articleId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String result) {
                // Example: pulling from page 1 raises pageNumber to 2; if that request fails, it
                // drops back to 1, so the next pull asks for page 2 again.
                pageNumber--;//这一页没有取到，下次上拉再取
                mPullToRefreshListView.onRefreshComplete();
            }
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                CourseComments commentInfo = gson.fromJson(arg0.result, CourseComments.class);
				// An empty page still falls through: adding nothing and finishing the refresh
				// leaves the list unchanged.
				if (commentInfo.getCommentList().size()==0){
					//已经没有更多的数据了，可以弹个toast
					Toast.makeText(ArticleDetailActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
				}
                mCommentList.addAll(commentInfo.getCommentList());
                isClick = false;//这是上拉加载评论列表，所以不用改变评论按钮的状态
                commentListAdapter.setIsclick(isClick);
                commentListAdapter.notifyDataSetChanged();
                // Called on both outcomes so that the footer leaves its loading state.
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * listview的初始化界面的网络请求
     */
    private void initCommentListView(){
        // Fetches comment page 1, since pageNumber is still 1 here. It then builds the adapter and
        // sets the count, and only after that enables pulling from the end, so load-more cannot
        // call pullUpToRefresh before mCommentList exists. A failure leaves load-more disabled.
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh","/api/course/articleComment?pageNumber="+pageNumber+"&pageSize="+10+"&studentId="+studentId+"&articleId="+articleId);
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/course/articleComment?pageNumber="+pageNumber+"&pageSize="+10+"&studentId="+studentId+"&articleId="+articleId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String result) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                CourseComments commentInfo = gson.fromJson(arg0.result, CourseComments.class);
                if (commentInfo.getCommentList().size()==0){
                    // Keeps the article header visible when the thread is empty.
                    headerView.setVisibility(View.VISIBLE);
                }
                // This list object becomes the adapter's backing list; later loads change it in
                // place.
                mCommentList = commentInfo.getCommentList();//添加评论数据
                commentListAdapter = new ArticleCommentListAdapter(mCommentList, ArticleDetailActivity.this);
                commentListAdapter.setIsclick(isClick);
                total = commentInfo.getCommentTotalNum();
                //显示评论数
                comment_num.setText(total+"");
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 只允许上拉加载
                mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                    String currentTimeText;
                    {
                        currentTimeText = DateUtils.formatDateTime(ArticleDetailActivity.this,
                                System.currentTimeMillis(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_NOON);
                    }

                    //下拉时直接结束刷新
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    //上拉时加载更多
                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
                        pullToRefreshBase.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                        pullToRefreshBase.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                        pullToRefreshBase.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                        /**延迟 500 ms ，执行加载数据的操作*/
                        pageNumber++;
                        // pageNumber is advanced before the delay, so pullUpToRefresh requests the
                        // next page; the 500 ms wait lets the loading footer show before the
                        // request starts.
                        handlerNew.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullUpToRefresh();
                            }
                        }, 500);
                    }
                });
                //把adapter和ListView绑定
                mPullToRefreshListView.setAdapter(commentListAdapter);
            }
        });
    }

    /**
     * 获取评论列表数据
     */
    private void refreshCommentListView(){
        // 创建一个 HttpUtils 对象
        HttpUtils httpUtils = new HttpUtils();
        // Reloads the page at pageNumber, which the comment post sets to 1, and replaces the list
        // contents with it. Only onClick calls this, after a successful post, so the new comment
        // appears and the total updates.
        httpUtils.configCurrentHttpCacheExpiry(1000);//设置当前 请求的 缓存时间，
        // 发送请求
        Log.e("xjh","/api/course/articleComment?pageNumber="+pageNumber+"&pageSize="+10+"&studentId="+studentId+"&articleId="+articleId);
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/course/articleComment?pageNumber="+pageNumber+"&pageSize="+10+"&studentId="+studentId+"&articleId="+articleId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String result) {
            }
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                CourseComments commentInfo = gson.fromJson(arg0.result, CourseComments.class);
                if (commentInfo.getCommentList().size()==0){
                    //已经没有更多的数据了，可以弹个toast
                    Toast.makeText(ArticleDetailActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                }
                // Cleared and refilled instead of reassigned, so the adapter's list reference
                // stays valid.
                mCommentList.clear();
                mCommentList.addAll(commentInfo.getCommentList());//刷新数据
                total = commentInfo.getCommentTotalNum();
                comment_num.setText(total+"");
                isClick = false;//刷新完数据之后，设置评论按钮的状态为未点击
                commentListAdapter.setIsclick(isClick);//设置使adapter中的评论按钮的状态和此时页面的状态一致
                commentListAdapter.notifyDataSetChanged();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

	@Override
	public void onClick(View v) {
		// Only the comment bar is registered with this listener, so there is one case.
		switch (v.getId()) {
            case R.id.ll_comment://评论
                LogUtil.i("点击了评论布局");
                // Trimmed, so input made only of whitespace counts as empty and is rejected before
                // any request.
                final String content = et_comment.getText().toString().trim();
                if (content.equals("")){
                    Toast.makeText(ArticleDetailActivity.this,"请输入评论内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                // 创建一个 HttpUtils 对象
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.configCurrentHttpCacheExpiry(1000);//设置当前 请求的 缓存时间，
                // 发送请求
                RequestParams params = new RequestParams();
                params.addBodyParameter("articleId",articleId+"");
                params.addBodyParameter("studentId",studentId+"");
                params.addBodyParameter("content",content+"");
                // A POST carrying form body fields rather than a query string.
                httpUtils.send(HttpRequest.HttpMethod.POST,
                        App.getInstance().getBASE_URL() + "/api/courseStudent/addArticleComment",
                        params, new RequestCallBack<String>() {
                            @Override
                            public void onFailure(HttpException arg0, String result) {
                                Toast.makeText(ArticleDetailActivity.this,"评论失败",Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onSuccess(ResponseInfo<String> arg0) {
                                Toast.makeText(ArticleDetailActivity.this,"评论成功",Toast.LENGTH_SHORT).show();
                                // Resetting to 1 before refreshing means load-more starts over
                                // from the first page.
                                pageNumber = 1;
                                isClick = true;//将发表评论按钮设置为已经点击过状态
                                refreshCommentListView();//数据刷新
                                et_comment.setText("");//插入完数据之后，EditText设置为空
                                et_comment.clearFocus();//插入完数据之后，从评论状态重新切换回评论数量的状态
                                comment_num.setTextColor(getResources().getColor(R.color.black));//评论文字恢复黑色
                                rl_comment.setBackgroundResource(R.drawable.round_bg_white_style);//背景恢复白色

                            }
                        });
                // Runs right after the request is sent, not when it answers, so the keyboard
                // closes even if the post fails.
                dismissKeyboard();//点击完发表评论之后消失键盘
            break;
	    }
	    }

	//判断评论内容是否发生了改变
	private class EditChangedListener implements TextWatcher {

		/**
		 * Records the text as it was before each change.
		 */
		private CharSequence temp;//监听前的文本
		private int editStart;//光标开始位置
		private int editEnd;//光标结束位置
		private final int charMaxNum = 10;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			LogUtil.i("输入文本之前的状态");
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			LogUtil.i("输入文字中的状态，count是一次性输入字符数");
			// Both branches switch the label to the commenting state and hide the floating image;
			// only non-empty text also turns the bar background red.
			if ("".equals(et_comment.getText().toString().trim())){
				LogUtil.i("输入文字为空");
                comment_num.setText("评论");
                mCommentBottom.setVisibility(View.GONE);//隐藏评论底部的浮动页面
			} else {
                comment_num.setText("评论");
                rl_comment.setBackgroundResource(R.drawable.round_bg_comment_red_style);
                mCommentBottom.setVisibility(View.GONE);//隐藏评论底部的浮动页面
            }
		}

		@Override
		public void afterTextChanged(Editable s) {
			LogUtil.i("输入文本之后的状态");

		}
	}

	/**
	 * 隐藏软键盘
	 */
	public void dismissKeyboard(){
		//获取窗口的根View（DecorView）
		View view = getWindow().peekDecorView();
		//如果当前有view存在则不为空
		if (view != null){
			//获取系统输入管理者
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

			//通过根View绑定的token隐藏键盘
			im.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Adapter for the related articles inside the header. It reads from the bean passed to its
	 * constructor, not from the activity field of the same name.
	 */
	public class AboutArticleAdapter extends BaseAdapter {
		private ArticleDetailBean mData;
		private LayoutInflater inflater = getLayoutInflater();
		public AboutArticleAdapter(ArticleDetailBean mData) {
			this.mData = mData;
		}

		@Override
		public int getCount() {
			return mData.getData().getAboutArticles().size();
		}

		@Override
		public Object getItem(int position) {
			return mData.getData().getAboutArticles().get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, since rows have no stable ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a fresh row builds a holder, which inflates its own row layout; recycled rows
			// reuse the holder stored in their tag.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
	             convertView = holder.view;
	             convertView.setTag(holder);
	         }
			ViewHolder tag = (ViewHolder) convertView.getTag();
			// The name view and the title view both receive the article title.
			tag.article_name.setText(mData.getData().getAboutArticles().get(position).getTitle());
			tag.article_title.setText(mData.getData().getAboutArticles().get(position).getTitle());
			tag.article_browse.setText(mData.getData().getAboutArticles().get(position).getBrowse()+"浏览");
			tag.article_source.setText("来源:"+mData.getData().getAboutArticles().get(position).getSource());
			return convertView;
		}
		
		/**
		 * Created only in getView. The constructor inflates item_about_article with no parent and
		 * keeps its four text views for reuse.
		 */
		public class ViewHolder {
			public View view;
			public TextView article_name;
			public TextView article_title;
			public TextView article_browse;
			public TextView article_source;

			ViewHolder() {
				view = inflater.inflate(R.layout.item_about_article, null);
				article_name = (TextView) view.findViewById(R.id.about_article_name);
				article_title = (TextView) view.findViewById(R.id.about_article_title);
				article_browse = (TextView) view.findViewById(R.id.about_article_browse);
				article_source = (TextView) view.findViewById(R.id.about_article_resource);
			}
		}
	}

}
