/*
 * Shows one category's article list page by page, fetched from the server's article list endpoint
 * (filtered by article type, category, tab type and page) or from its search endpoint. actionStart
 * packs the category into the Intent; onCreate reads it, binds the views, builds the handler and
 * fetches page 1. Each HTTP callback parses the JSON into an InfoBean and either replaces
 * mInfoData and posts UPDATE_INFO, whose handler rebuilds the adapter, or appends to the list and
 * notifies the existing adapter. Pull-to-refresh runs GetDataTask, which after a short delay asks
 * for the page in pageNumber from whichever source mCourseShowType names. pageNumber, mType,
 * mInfoData and mCourseShowType are shared by all of these paths.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.adapter.InfoAdapter;
import com.welrarex.sxln.bean.InfoBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 信息中心一级页
 */
public class InfoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private LinearLayout mLlSearch;
	public ImageView mBackBtn;
	private TextView mTitleTv;
	private PullToRefreshListView mListview;
	/**
	 * Created by uiHandler during onCreate, so sendMsg must not run before initData has called it.
	 */
	public Handler mHandle;
	private InfoAdapter mInfodapter;
	/**
	 * Next page to request, not the page on screen: it starts at 1, grows by one after each
	 * accepted reply, and setTagChecked, the clear button and a new search set it back to 1.
	 */
	public int pageNumber = 1;
	private int categoryId;
	public static final int UPDATE_INFO = 0;
	/**
	 * Starts as an empty bean whose getData() can be null until a reply replaces it; the refresh
	 * path checks for that case.
	 */
	public InfoBean mInfoData = new InfoBean();
	private MyProgressDialog mLoadingDialog;
	private int mCourseShowType = 0;//  0：普通列表数据 1: 搜索结果数据
	/**
	 * Sent as the type query parameter; setTagChecked sets it to the tab index plus one, and the
	 * default 1 matches the first tab.
	 */
	private int mType = 1;
	private TextView mTvNewest;
	private TextView mTvThisMonth;
	private TextView mTvAll;
	private TextView mIvNewest;
	private TextView mIvThisMonth;
	private TextView mIvAll;
	private ArrayList<TextView> mTagList;
	private ArrayList<TextView> mTagIndicatorList;
	private TextView mEtSearch;
	private ImageView mIvDelete;
	private TextWatcher mTextWatcher;
	private String mQueryString;
	private LinearLayout mLlToolContainer;
	private int articleType;
	private String name,tagImg;
	/**
	 * Row layout handed to every adapter built in the handler; chosen once from articleType.
	 */
	private int mLayoutId;

	/**
	 * The handler is created on the main thread during onCreate, so handleMessage runs there. Each
	 * UPDATE_INFO builds a fresh adapter over the whole of mInfoData, so a first page or a new
	 * search result replaces what was shown, while appended pages only notify the adapter already
	 * set.
	 */
	public void uiHandler() {
		mHandle = new Handler() {
			public void handleMessage(android.os.Message message) {
				switch (message.what) {
					case UPDATE_INFO:
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
						if (mInfoData.getData().getArticleList() != null) {
							mInfodapter = new InfoAdapter(InfoActivity.this, mInfoData, mLayoutId,tagImg);
							mInfodapter.notifyDataSetChanged();
							mListview.setAdapter(mInfodapter);

						} else {
							Toast.makeText(InfoActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
						}
						break;
				}
			}

		};
	}

	/**
	 * Posts the code to mHandle so the list is rebuilt in handleMessage.
	 */
	void sendMsg(int what) {
		Message msg = new Message();
		msg.what = what;
		mHandle.sendMessage(msg);
	}

	/**
	 * The extra keys written here are the ones onCreate reads back.
	 */
	public static void actionStart(Context context, int articleType, int categoryId, String name, String tagImg) {
		Intent intent = new Intent(context, InfoActivity.class);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("articleType", articleType);
		intent.putExtra("name", name);
		intent.putExtra("tagImg", tagImg);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info);
		Intent intent = getIntent();
		// Missing extras fall back to category 1 and article type 0.
		categoryId = intent.getIntExtra("categoryId", 1);
		articleType = intent.getIntExtra("articleType", 0);
		name = intent.getStringExtra("name");
		tagImg = intent.getStringExtra("tagImg");
		initLayoutId();
		initView();
		// initData comes last because initTvList reads the views bound by initView and getInfoData
		// shows the dialog created there.
		initData();
	}

	/**
	 * 初始化布局
	 */
	private void initLayoutId() {
		// Article type 0 uses item_article_rv; any other value, including negatives, uses
		// item_article2_rv.
		if (articleType == 0) {
			mLayoutId = R.layout.item_article_rv;
		} else {
			mLayoutId = R.layout.item_article2_rv;
		}
	}

	private void initData() {
		initTvList();
		uiHandler();
		getInfoData();
	}

	/**
	 * List order fixes the tab indices used by setTagChecked: 0 for tv_newest, 1 for
	 * tv_this_month, 2 for tv_all, each paired with the indicator at the same index.
	 */
	private void initTvList() {
		mTagList = new ArrayList<>();
		mTagIndicatorList = new ArrayList<>();
		mTagList.add(mTvNewest);
		mTagList.add(mTvThisMonth);
		mTagList.add(mTvAll);
		mTagIndicatorList.add(mIvNewest);
		mTagIndicatorList.add(mIvThisMonth);
		mTagIndicatorList.add(mIvAll);
	}

	private void initView() {
		mLlSearch = (LinearLayout) findViewById(R.id.ll_search);
		mLlToolContainer = (LinearLayout) findViewById(R.id.ll_tool);
		mEtSearch = (TextView) findViewById(R.id.et_search);
		mIvDelete = (ImageView) findViewById(R.id.iv_search_delete);
		mTitleTv = (TextView) findViewById(R.id.sec_title);
		mTvNewest = (TextView) findViewById(R.id.tv_newest);
		mTvThisMonth = (TextView) findViewById(R.id.tv_this_month);
		mTvAll = (TextView) findViewById(R.id.tv_all);
		mIvNewest = (TextView) findViewById(R.id.iv_newest);
		mIvThisMonth = (TextView) findViewById(R.id.iv_this_month);
		mIvAll = (TextView) findViewById(R.id.iv_all);
		mTitleTv.setText(name);
		mBackBtn = (ImageView) findViewById(R.id.sec_back);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
		// BOTH lets a pull start from either end of the list, and the single listener below
		// handles both, so either pull fetches the next page and appends it.
		mListview.setMode(PullToRefreshBase.Mode.BOTH);
		// The custom labels are set only on the bottom (pull-up) loading layout.
		mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
		mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Formats the current time as an abbreviated date and time for the last-updated
				// label.
				String label = DateUtils.formatDateTime(InfoActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				new GetDataTask().execute();
			}
		});
		// Shown by the list whenever its adapter has no rows.
		mListview.setEmptyView(ViewUtils.getNormalEmptyView(getLayoutInflater(), R.drawable.no_course_bg_img, R.string.none_data));
		mLoadingDialog = MyProgressDialog.createLoadingDialog(this, "");
		mLoadingDialog.setCanceledOnTouchOutside(true);
		mLoadingDialog.setCancelable(true);
		initListener();
	}

	private void initListener() {
		mLlSearch.setOnClickListener(this);
		mListview.setOnItemClickListener(this);
		mTvNewest.setOnClickListener(this);
		mTvThisMonth.setOnClickListener(this);
		mTvAll.setOnClickListener(this);
		mIvNewest.setOnClickListener(this);
		mIvThisMonth.setOnClickListener(this);
		mIvAll.setOnClickListener(this);
		mIvDelete.setOnClickListener(this);
		mTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The delete icon is visible only while the box holds text.
				if (TextUtils.isEmpty(s)) {
					mIvDelete.setVisibility(View.GONE);
				} else {
					mIvDelete.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		mEtSearch.addTextChangedListener(mTextWatcher);
		// 搜索框的键盘搜索键点击回调
		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 修改回车键功能
					LogUtil.i("点击了搜索按钮..");
					// An empty or whitespace-only query returns true, consuming the action without
					// hiding the keyboard or sending a request.
					if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
						Toast.makeText(InfoActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
						return true;
					}
					// The tab bar is hidden while search results are shown; the clear button
					// brings it back.
					mLlToolContainer.setVisibility(View.GONE);
					try {
						getSearchResultFromNet(true);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					dismissKeyboard();
				}
				// Also reached after a successful search, so the search action is not marked as
				// consumed.
				return false;
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_search://进入二级界面
				InfoSecActivity.actionStart(this, articleType, categoryId, name, tagImg);
				break;
			case R.id.iv_search_delete://清除一级界面搜索内容
				// Going back to the normal list restarts paging at 1 and keeps the tab chosen in
				// mType.
				pageNumber = 1;
				mLlToolContainer.setVisibility(View.VISIBLE);
				mEtSearch.setText("");
				getInfoData();
				break;
			case R.id.tv_newest:
				// setTagChecked runs first so the request carries the new type and page 1.
				setTagChecked(0);
				getInfoData();
				break;
			case R.id.tv_this_month:
				setTagChecked(1);
				getInfoData();
				break;
			case R.id.tv_all:
				setTagChecked(2);
				getInfoData();
				break;
		}
	}


	/**
	 * 正常网络请求列表数据
	 */
	public void getInfoData() {
		if (mLoadingDialog != null)
			mLoadingDialog.show();
		/**
		 * 0 是直接获取数据  1 是根据查询关键字获取数据
		 */
		mCourseShowType = 0;
		HttpUtils httpUtils = new HttpUtils();
		// The cache expiry is given in milliseconds, so an identical GET is served from cache for
		// one second.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 1);
		// Example: articleType 0, categoryId 1, first page and first tab give
		// articleList?articleType=0&categoryId=1&pageNumber=1&pageSize=10&type=1.
		httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/articleList?articleType=" +
				articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type="
				+ mType, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.e(responseInfo.result);
				Gson gson = new Gson();
				InfoBean infoBean = gson.fromJson(responseInfo.result, InfoBean.class);
				// Only error code "0" counts as success; the page then advances (1 becomes 2 after
				// the first load) and the reply replaces the whole list.
				if (infoBean.getError_code().equals("0")) {
					pageNumber++;
					mInfoData = infoBean;
					sendMsg(UPDATE_INFO);

				} else {
					Toast.makeText(InfoActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				if (mLoadingDialog != null)
					mLoadingDialog.dismiss();
				Toast.makeText(InfoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 搜索数据
	 * @param isFirst // true 点击搜索按钮进入 ,false 刷新数据进入
	 */
	public void getSearchResultFromNet(final Boolean isFirst ) throws UnsupportedEncodingException {
		// A new search restarts at page 1; a refresh keeps the page the last reply left.
		if (isFirst) {
			pageNumber = 1;
		}
		mQueryString = mEtSearch.getText().toString().trim();
		if (TextUtils.isEmpty(mQueryString)) {
			Toast.makeText(InfoActivity.this, "请输入搜索关键字！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown only for a new search; during a refresh the pull indicator is
		// already visible.
		if (mLoadingDialog != null && isFirst)
			mLoadingDialog.show();
		/**
		 * 0 是直接获取数据  1 是根据查询关键字获取数据
		 */
		mCourseShowType = 1;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 1);
		RequestParams params = new RequestParams();
		// Unlike the list request, search sends its fields as POST body parameters and has no type
		// or articleType.
		params.addBodyParameter("categoryId", categoryId + "");
		params.addBodyParameter("queryString", mQueryString + "");
		params.addBodyParameter("pageNumber", pageNumber + "");
		params.addBodyParameter("pageSize", "10");
		httpUtils.send(HttpRequest.HttpMethod.POST, App.getInstance().getBASE_URL() + "/api/sxln/articleSeatch", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.e(responseInfo.result);
				Gson gson = new Gson();
				InfoBean infoBean = gson.fromJson(responseInfo.result, InfoBean.class);
				// An error reply carries no data: its message is shown and the list and page stay.
				if (!infoBean.getError_code().equals("0")) {
					if (mLoadingDialog != null)
						mLoadingDialog.dismiss();
					Toast.makeText(InfoActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT).show();
					return;
				}
				// The counter advances on every other reply, even an empty one, so a later pull
				// asks for the page after it.
				pageNumber++;
				// A new search replaces the list through the handler; a refresh appends to the
				// current one.
				if (isFirst) {//点击搜索进入
					mInfoData = infoBean;
					sendMsg(UPDATE_INFO);
				} else {//上拉刷新进入
					if (infoBean.getData().getArticleList() == null || infoBean.getData().getArticleList().size() == 0) {
						Toast.makeText(InfoActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
					} else {
						mInfoData.getData().getArticleList().addAll(infoBean.getData().getArticleList());
						mInfodapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				if (mLoadingDialog != null)
					mLoadingDialog.dismiss();
				Toast.makeText(InfoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.e("********" + position);
		if (mInfoData != null && mInfoData.getData() != null && mInfoData.getData().getArticleList() != null) {
			if (mInfoData.getData().getArticleList().size() == 0) {
				return;
			}
			// Positions in this list run one ahead of the article list, so tapping the first
			// article gives position 1 and index 0.
			LogUtil.e("art id =" + mInfoData.getData().getArticleList().get(position - 1).getId());
			ArticleDetailActivity.actionStart(this, mInfoData.getData().getArticleList().get(position - 1).getId()
					, categoryId, name);
		}
	}


	/**
	 * Fires one pull-to-refresh request. The background step only waits, and the result it returns
	 * is not used by onPostExecute.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, InfoBean> {

		@Override
		protected InfoBean doInBackground(Void... params) {

			try {
				// An interrupted sleep simply ends the wait early.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return mInfoData;
		}

		@Override
		protected void onPostExecute(InfoBean result) {
			// The request goes out here, on the main thread, as it reads the views and may show a
			// toast. The calls below only queue work and return at once, so onRefreshComplete
			// fires after roughly the 500 ms sleep, before any data arrives.
			if (mCourseShowType == 1) {
				try {
					getSearchResultFromNet(false);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {

				HttpUtils httpUtils = new HttpUtils();
				httpUtils.configCurrentHttpCacheExpiry(1000 * 1);
				httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/articleList?articleType="+articleType+"&categoryId=" + categoryId + "" +
						"&pageNumber=" + pageNumber + "&pageSize=10&type="+mType, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Gson gson = new Gson();
						InfoBean infoBean = gson.fromJson(responseInfo.result, InfoBean.class);
						// This path does not look at the error code: any parsed reply advances the
						// page, so after pages 1 and 2 have loaded the next pull asks for page 3.
						pageNumber++;
						// With no list shown yet (the first load failed), this page becomes the list.
						if (mInfoData.getData() == null) {
							mInfoData = infoBean;
							sendMsg(UPDATE_INFO);
						} else if (infoBean.getData().getArticleList() == null || infoBean.getData().getArticleList().size() == 0) {
							Toast.makeText(InfoActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
						} else {
							mInfoData.getData().getArticleList().addAll(infoBean.getData().getArticleList());
							mInfodapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						Toast.makeText(InfoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
					}
				});

			}
			// Call onRefreshComplete when the list has been refreshed.
			mListview.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * Selects one of the three tabs and resets paging; it does not send a request itself, so
	 * callers follow it with getInfoData.
	 */
	private void setTagChecked(int tagIndex) {
		// Example: tagIndex 1 gives type 2, turns the second label red and the others black, and
		// shows only the second indicator.
		mType = tagIndex + 1;
		pageNumber = 1;
		for (int i = 0; i < mTagList.size(); i++) {
			TextView mCategoryTv = mTagList.get(i);
			if (tagIndex == i) {
				mCategoryTv.setTextColor(getResources().getColor(R.color.color_red));
			} else {
				mCategoryTv.setTextColor(getResources().getColor(R.color.color_black2));
			}
		}

		// An index outside 0 to 2 would hide every indicator and leave no label red.
		for (int i = 0; i < mTagIndicatorList.size(); i++) {
			TextView mCategoryTv = mTagIndicatorList.get(i);
			if (tagIndex == i) {
				mCategoryTv.setVisibility(View.VISIBLE);
			} else {
				mCategoryTv.setVisibility(View.GONE);
			}
		}
	}
	protected void dismissKeyboard() {
		// peekDecorView returns null when the window has no decor view yet, and then nothing is
		// hidden.
		final View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		// The watcher is removed from the search box before the activity is destroyed.
		if (mEtSearch != null) {
			mEtSearch.removeTextChangedListener(mTextWatcher);
		}
		super.onDestroy();
	}
}
