/*
 * Shows a paged list of articles for one category, with three time-range tabs and a keyword
 * search. onCreate reads the category and article type from the intent, picks the row layout,
 * binds the views and then loads page 1 through getInfoData. Each successful first page is parsed
 * with Gson into mInfoData and posted as UPDATE_INFO to mHandle, whose handler builds a fresh
 * InfoAdapter over it. Pulling at the bottom of the list starts GetDataTask, which continues
 * either the list or the search, chosen by mCourseShowType, and appends the next page to
 * mInfoData. pageNumber, mType and mCourseShowType are shared by all these paths, and mHandle must
 * exist before any response arrives.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.adapter.InfoAdapter;
import com.welrarex.sxln.bean.InfoBean;
import com.welrarex.sxln.bean.InfoBean.DataEntity.ArticleListEntity;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** 资讯列表与搜索页面 */
public class InfoSearchActivity extends Activity implements OnClickListener, OnItemClickListener {

    /**
     * Message code that makes mHandle rebind the list to the current mInfoData.
     */
    public static final int UPDATE_INFO = 0;
    /**
     * Read from the intent (default 0); the value 1 selects the alternate row layout, and it is
     * also sent as the articleType query parameter.
     */
    public int articleType;
    public ImageView mBackBtn;
    private TextView mTitleTv;
    private PullToRefreshListView mListview;
    private MyProgressDialog mLoadingDialog;

    /**
     * Sent as the type parameter; setTagChecked sets it to the tab index plus one, so it stays
     * within 1 to 3.
     */
    private int mType = 1;// 1最新，2本月，3全部
    /**
     * Next page to request. Every successful response adds one, and tab clicks, the delete icon
     * and a first search reset it to 1. After the initial load it is 2, so the first pull asks for
     * page 2.
     */
    public int pageNumber = 1;
    /**
     * Bean whose article list the adapter shows: a first page replaces it, and later pages are
     * appended to its list.
     */
    public InfoBean mInfoData = new InfoBean();
    private InfoAdapter mInfodapter;
    private LinearLayout mLlToolContainer;
    private EditText mEtSearch;
    private TextView mTvNewest;
    private TextView mTvThisMonth;
    private TextView mTvAll;
    private TextView mIvNewest;
    private TextView mIvThisMonth;
    private TextView mIvAll;
    private ImageView mIvDelete;
    /**
     * Both tag lists are indexed 0 to 2 in the same order as the tabs, which lets setTagChecked
     * treat them in parallel.
     */
    private ArrayList<TextView> mTagList;
    private ArrayList<TextView> mTagIndicatorList;
    private String mQueryString;
    private int categoryId;
    private TextWatcher mTextWatcher;
    /**
     * 0 while browsing the list, 1 after a search; GetDataTask reads it to decide which request
     * fetches the next page.
     */
    private int mCourseShowType = 0;
    /**
     * Row layout passed to every InfoAdapter built in the handler.
     */
    private int mLayoutId;

    /**
     * The extra keys set here are the ones onCreate reads back.
     */
    public static void actionStart(Context context, int articleType, int categoryId) {
        Intent intent = new Intent(context, InfoSearchActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("articleType", articleType);
        context.startActivity(intent);
    }

    /**
     * Created by uiHandler during initData; sendMsg relies on it already being set.
     */
    public Handler mHandle;

    /**
     * Replaces mHandle with a handler that runs on the main thread and rebuilds the adapter for
     * each first page. Paging responses skip it and reuse mInfodapter directly.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == UPDATE_INFO) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // An empty but non-null list still gets an adapter, and the list's empty view
                    // shows instead; only a null list produces the toast.
                    if (mInfoData.getData().getArticleList() != null) {
                        // A new adapter is built over the whole bean, so any previously appended
                        // pages are dropped from view.
                        mInfodapter = new InfoAdapter(InfoSearchActivity.this, mInfoData, mLayoutId, "");
                        mInfodapter.notifyDataSetChanged();
                        mListview.setAdapter(mInfodapter);
                    } else {
                        Toast.makeText(InfoSearchActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    /**
     * Posts an empty message carrying only the flag.
     */
    void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        mHandle.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info);
        Intent intent = getIntent();
        // The default of 1 selects the first title in initView.
        categoryId = intent.getIntExtra("categoryId", 1);
        articleType = intent.getIntExtra("articleType", 0);
        // Order matters: the layout id must be set before any adapter is built, and initView must
        // run before initData because initTvList collects the views that initView finds.
        initLayoutId();
        initView();
        initData();
    }

    /**
     * articleType 1 uses item_article2_rv; any other value, including the default 0, uses
     * item_article_rv.
     */
    private void initLayoutId() {
        if (articleType == 1) {
            mLayoutId = R.layout.item_article2_rv;
        } else {
            mLayoutId = R.layout.item_article_rv;
        }
    }

    private void initData() {
        initTvList();
        uiHandler();
        getInfoData();
    }

    /**
     * Tab order newest, this month, all becomes index 0, 1, 2, which setTagChecked maps to mType
     * 1, 2, 3.
     */
    private void initTvList() {
        mTagList = new ArrayList<TextView>();
        mTagIndicatorList = new ArrayList<TextView>();
        mTagList.add(mTvNewest);
        mTagList.add(mTvThisMonth);
        mTagList.add(mTvAll);

        mTagIndicatorList.add(mIvNewest);
        mTagIndicatorList.add(mIvThisMonth);
        mTagIndicatorList.add(mIvAll);
    }

    private void initView() {
        mLlToolContainer = (LinearLayout) findViewById(R.id.ll_tool);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mIvDelete = (ImageView) findViewById(R.id.iv_search_delete);
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTvNewest = (TextView) findViewById(R.id.tv_newest);
        mTvThisMonth = (TextView) findViewById(R.id.tv_this_month);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mIvNewest = (TextView) findViewById(R.id.iv_newest);
        mIvThisMonth = (TextView) findViewById(R.id.iv_this_month);
        mIvAll = (TextView) findViewById(R.id.iv_all);

        // Only categories 1 to 4 get a title here; any other value keeps whatever the layout
        // defines.
        switch (categoryId) {
            case 1:

                mTitleTv.setText("中央精神");

                break;
            case 2:

                mTitleTv.setText("地方动态");

                break;
            case 3:

                mTitleTv.setText("专家解读");

                break;
            case 4:

                mTitleTv.setText("热点词条");
                break;
            default:
                break;
        }

        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);

        // Only pulling at the bottom is enabled, so the gesture always means "load more" and never
        // reloads from the top.
        mListview.setMode(Mode.PULL_FROM_END);
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");

        mListview.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // Current date and time in the device's abbreviated format, shown as the
                // last-updated label.
                String label = DateUtils.formatDateTime(InfoSearchActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Do work to refresh the list here.
                new GetDataTask().execute();
            }
        });

        // Shown by the list whenever its adapter has no rows.
        mListview.setEmptyView(ViewUtils.getNormalEmptyView(getLayoutInflater(), R.drawable.no_course_bg_img,
                R.string.none_data));

        // The dialog can be dismissed by touch or the back key, so a stalled request does not lock
        // the screen.
        mLoadingDialog = MyProgressDialog.createLoadingDialog(this, "");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
        initListener();
    }

    private void initListener() {
        mListview.setOnItemClickListener(this);
        mTvNewest.setOnClickListener(this);
        mTvThisMonth.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mIvNewest.setOnClickListener(this);
        mIvThisMonth.setOnClickListener(this);
        mIvAll.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);

        // Shows the delete icon only while the search box has text; onDestroy removes this
        // watcher.
        mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEtSearch.addTextChangedListener(mTextWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A blank query is refused with a toast and the action consumed. Otherwise the tab
                // bar is hidden, page 1 of the search is requested and the keyboard closed, and
                // false is returned.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtil.i("点击了搜索按钮..");
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        Toast.makeText(InfoSearchActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    mLlToolContainer.setVisibility(View.GONE);
                    getSearchResultFromNet(true);
                    dismissKeyboard();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Tab clicks set mType, reset to page 1 and reload the list; the delete icon clears the search
     * and returns to list mode.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv_newest:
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

            // mType is left unchanged, so the reload uses the last selected tab.
            case R.id.iv_search_delete:
                pageNumber = 1;
                mLlToolContainer.setVisibility(View.VISIBLE);
                mEtSearch.setText("");
                getInfoData();
                break;
            default:
                break;
        }
    }

    /** 获取网络数据 */
    public void getInfoData() {// 1最新，2本月，3全部
        // Requests pageNumber of the list for the current articleType, categoryId and mType, and
        // always replaces mInfoData on success.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // Switches back to list mode so later pulls continue this list rather than an earlier
        // search.
        mCourseShowType = 0;
        HttpUtils http = new HttpUtils();
        // Sets the xUtils response cache expiry for this instance to 1000 ms.
        http.configCurrentHttpCacheExpiry(1000);
        // Example: articleType 0, categoryId 2, page 1 and mType 1 give
        // …/api/sxln/articleList?articleType=0&categoryId=2&pageNumber=1&pageSize=10&type=1.
        http.send(HttpMethod.GET,
                App.getInstance().getBASE_URL() + "/api/sxln/articleList?" + "articleType=" + articleType
                        + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10" + "&type="
                        + mType, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e(responseInfo.result);
                        InfoBean result = new Gson().fromJson(responseInfo.result, InfoBean.class);
                        // Success is the string "0" in error_code; pageNumber is then advanced and
                        // the page handed to the handler.
                        if (result.getError_code().equals("0")) {
                            pageNumber++;
                            mInfoData = result;
                            sendMsg(UPDATE_INFO);
                        } else {
                            Toast.makeText(InfoSearchActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        Toast.makeText(InfoSearchActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * isFirst true starts a new search at page 1; false fetches the next page of the current query
     * for GetDataTask.
     */
    public void getSearchResultFromNet(final Boolean isFirst) {
        // A new search restarts at page 1; paging goes on with the next page.
        if (isFirst) {
            pageNumber = 1;
        }
        // The query is reread from the box on every call, so a page request uses whatever the box
        // holds at that moment.
        mQueryString = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(mQueryString)) {// 判断当前搜索是否有关键字
            Toast.makeText(InfoSearchActivity.this, "请输入搜索关键字！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a first search shows the dialog; paging relies on the pull animation instead.
        if (mLoadingDialog != null && isFirst)
            mLoadingDialog.show();
        // Puts the screen in search mode so the next pull pages through search results.
        mCourseShowType = 1;
        String encodedQuery = mQueryString;
        try {
            // The keyword is percent-encoded as UTF-8 before going into the URL; for example "a
            // b&c" becomes "a+b%26c".
            encodedQuery = URLEncoder.encode(mQueryString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 始终可用，保留原始关键字
        }
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        // POST, but all parameters travel in the query string, ten results per page.
        http.send(HttpMethod.POST, App.getInstance().getBASE_URL() + "/api/sxln/articleSeatch?" + "categoryId="
                + categoryId + "&queryString=" + encodedQuery + "&pageNumber=" + pageNumber + "&pageSize=10",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e(responseInfo.result);
                        InfoBean result = new Gson().fromJson(responseInfo.result, InfoBean.class);
                        // An error reply carries no data: its message is shown and the list and
                        // page stay.
                        if (!result.getError_code().equals("0")) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            Toast.makeText(InfoSearchActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Advanced even when the page turns out empty, so page 3 returning nothing
                        // leaves pageNumber at 4.
                        pageNumber++;
                        // A first page replaces the bean and rebuilds the adapter through the
                        // handler; later pages are appended to the existing list and the existing
                        // adapter is notified.
                        if (isFirst) {
                            mInfoData = result;
                            sendMsg(UPDATE_INFO);
                        } else {
                            if (result.getData().getArticleList() == null || result.getData().getArticleList().size() == 0) {
                                Toast.makeText(InfoSearchActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                            } else {
                                mInfoData.getData().getArticleList().addAll(result.getData().getArticleList());
                                mInfodapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        Toast.makeText(InfoSearchActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Opens the detail screen of the clicked article, but only when a non-empty list is loaded.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        LogUtil.e("********" + position + "");
        if (mInfoData != null && mInfoData.getData() != null && mInfoData.getData().getArticleList() != null
                && mInfoData.getData().getArticleList().size() != 0) {
            List<ArticleListEntity> articleList = mInfoData.getData().getArticleList();
            // The code takes the click position as one ahead of the article index, so position 1
            // opens articleList.get(0).
            LogUtil.e("art id =" + articleList.get(position - 1).getId());
            ArticleDetailActivity.actionStart(InfoSearchActivity.this, articleList.get(position - 1).getId(),
                    categoryId, "");
        }
    }

    /**
     * Paging task: the background step only waits 500 ms and returns mInfoData, and the real
     * request starts in onPostExecute.
     */
    private class GetDataTask extends AsyncTask<Void, Void, InfoBean> {

        @Override
        protected InfoBean doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            return mInfoData;
        }

        @Override
        protected void onPostExecute(InfoBean result) {
            // The request goes out here, on the main thread, as it reads the views and may show a
            // toast. It is asynchronous, so the refresh animation ends about 500 ms after the
            // pull, whatever the response.
            if (mCourseShowType == 1) {
                getSearchResultFromNet(false);
            } else {
                // Same URL as getInfoData but with the advanced pageNumber, so it fetches the page
                // after those already shown.
                HttpUtils http = new HttpUtils();
                http.configCurrentHttpCacheExpiry(1000);
                http.send(HttpMethod.GET,
                        App.getInstance().getBASE_URL() + "/api/sxln/articleList?" + "articleType=" + articleType
                                + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10" + "&type="
                                + mType, new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                InfoBean result = new Gson().fromJson(responseInfo.result, InfoBean.class);
                                // Advanced on every reply, as in the search path, including empty
                                // pages.
                                pageNumber++;
                                // With no list shown yet (the first load failed), this page
                                // becomes the list.
                                if (mInfoData.getData() == null) {
                                    mInfoData = result;
                                    sendMsg(UPDATE_INFO);
                                } else if (result.getData().getArticleList() == null
                                        || result.getData().getArticleList().size() == 0) {
                                    Toast.makeText(InfoSearchActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                                } else {
                                    mInfoData.getData().getArticleList().addAll(result.getData().getArticleList());
                                    mInfodapter.notifyDataSetChanged();

                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // No dialog is shown for paging, so only a toast reports the
                                // failure.
                                Toast.makeText(InfoSearchActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });

            }

            // Call onRefreshComplete when the list has been refreshed.
            mListview.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    /**
     * Marks one tab as selected: index 0 to 2 sets mType to 1 to 3 and resets paging. For example,
     * index 1 sets mType 2 and turns "this month" red with only its indicator visible.
     */
    private void setTagChecked(int index) {
        mType = index + 1;
        pageNumber = 1;
        for (int i = 0; i < mTagList.size(); i++) {
            TextView tv = mTagList.get(i);
            if (index == i) {
                tv.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                tv.setTextColor(getResources().getColor(R.color.color_black2));
            }
        }
        for (int i = 0; i < mTagIndicatorList.size(); i++) {
            TextView tv = mTagIndicatorList.get(i);
            if (index == i) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * peekDecorView returns null before the window's decor exists; in that case there is no
     * keyboard to hide and nothing is done.
     */
    protected void dismissKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Detaches the watcher from the search box before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mEtSearch != null) {
            mEtSearch.removeTextChangedListener(mTextWatcher);
        }
        super.onDestroy();
    }
}
