/*
 * Shows one category's articles in a pull-to-refresh list, either as pages of the article list or
 * as keyword search results. Nothing loads when the screen opens. A search from the keyboard calls
 * getSearchResultFromNet(true), and each pull-up runs GetDataTask, whose onPostExecute requests
 * the next page for whichever mode is active. Both kinds of reply are parsed with Gson into an
 * InfoBean. A first page replaces mInfoData and goes through mHandle, which builds a new
 * InfoAdapter, while later pages are appended to the article list already shown. pageNumber and
 * mCourseShowType are the shared state that decides which endpoint and which page the next pull-up
 * asks for.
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
import android.widget.EditText;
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
import java.util.List;

/**
 * 信息资源二级页面
 */
public class InfoSecActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mTitleTv;
    private PullToRefreshListView mListview;
    /**
     * Built only by the UPDATE_INFO handler; pages appended later call notifyDataSetChanged on
     * this same instance.
     */
    private InfoAdapter mInfodapter;
    public static final int UPDATE_INFO = 0;
    /**
     * Created in initData through uiHandler while onCreate runs on the main thread, so UPDATE_INFO
     * is handled on that thread; sendMsg depends on it already being set.
     */
    public Handler mHandle;
    /**
     * Row layout handed to each new InfoAdapter, chosen once in initLayoutId from articleType.
     */
    private int mLayoutId;//item layout id
    private int categoryId;
    private String name;
    /**
     * Image URL taken from the starting intent and passed on to every InfoAdapter built by the
     * handler.
     */
    private String tagImg;//二级页面middle 图片
    private EditText mEtSearch;//查找文本框
    private ImageView mIvDelete;//删除搜索文本框
    /**
     * Kept in a field so onDestroy can remove the same watcher instance that initListener added.
     */
    private TextWatcher mTextWatcher;
    private String mQueryString;//search

    public ImageView mBackBtn;
    private int articleType;

    /**
     * Next page to request. A new search, the delete icon and setTagChecked reset it to 1, and only
     * a successful response advances it.
     */
    public int pageNumber = 1;
    /**
     * Starts empty. A first search, or a pull-up before any, replaces it with the parsed response,
     * and later loads change its article list.
     */
    public InfoBean mInfoData = new InfoBean();

    /**
     * Both tag lists are indexed alike: 0 newest, 1 this month, 2 all, matching the checked
     * argument of setTagChecked.
     */
    private ArrayList<TextView> mTagList;
    private ArrayList<TextView> mTagIndicatorList;
    private TextView mTvNewest;//默认最新 1
    private TextView mTvThisMonth;//本月推荐 2
    private TextView mTvAll;//全部 3
    private TextView mIvNewest;//默认最新 1
    private TextView mIvThisMonth;//本月推荐 2
    private TextView mIvAll;//全部 3
    /**
     * Sent as the type parameter of the article-list request; setTagChecked sets it to the tag
     * index plus one, so it is 1, 2 or 3.
     */
    private int mType = 1;

    private LinearLayout mLlToolContainer;
    /**
     * At 0 a pull-up loads the article list. getSearchResultFromNet sets it to 1 so that pull-ups
     * page through the search instead, and nothing in this class sets it back to 0.
     */
    private int mCourseShowType = 0;

    /**
     * Starts the screen with the four extras that onCreate reads back. It does not put
     * mQueryString, so that extra is null when the screen is started this way.
     */
    public static void actionStart(Context context, int articleType, int categoryId, String name, String tagImg) {
        Intent intent = new Intent(context, InfoSecActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("articleType", articleType);
        intent.putExtra("name", name);
        intent.putExtra("tagImg", tagImg);//传imgUrl
        context.startActivity(intent);
    }

    /**
     * handler 接收并处理msg
     */
    public void uiHandler() {

        //初始化
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_INFO:
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // A fresh adapter is wrapped around the whole bean each time, so the first
                        // page of a new search replaces whatever was shown. With no article list
                        // only a toast appears and the previous adapter stays.
                        if (mInfoData.getData().getArticleList() != null) {
                            mInfodapter = new InfoAdapter(InfoSecActivity.this, mInfoData, mLayoutId, tagImg);
                            mInfodapter.notifyDataSetChanged();
                            mListview.setAdapter(mInfodapter);
                        } else {
                            Toast.makeText(InfoSecActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }


        };
    }

    /**
     * Posts a message carrying only what to mHandle, so it may be called only after initData has
     * run uiHandler.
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
        setContentView(R.layout.activity_info2);
        Intent intent = getIntent();
        // Missing extras fall back to category 1 and article type 0, the type that selects the row
        // layout without images.
        categoryId = intent.getIntExtra("categoryId", 1);
        articleType = intent.getIntExtra("articleType", 0);
        name = intent.getStringExtra("name");
        tagImg = intent.getStringExtra("tagImg");//拿到imgUrl
        mQueryString = intent.getStringExtra("mQueryString");

        // The order matters: initView finds the tag views that initTvList then puts into the
        // lists, and initData creates the handler that network replies later post to.
        initLayoutId();
        initView();
        initData();
        // The tool bar starts hidden, and a search hides it again.
        mLlToolContainer.setVisibility(View.GONE);

    }

    /**
     * 根据文章类型选择item布局
     */
    private void initLayoutId() {
        // Only type 0 picks the plain row layout; any other value, for example 1 or 2, uses the
        // second row layout.
        if (articleType == 0) {
            mLayoutId = R.layout.item_article_rv;//没有图的
        } else {
            mLayoutId = R.layout.item_article2_rv;
        }
    }

    private void initData() {
        initTvList();
        uiHandler();
    }

    /**
     * init tag container
     */
    private void initTvList() {
        // Depends on initView having run first; before that the tag fields are null, and the lists
        // would hold nulls.
        mTagList = new ArrayList<>();
        mTagIndicatorList = new ArrayList<>();
        mTagList.add(mTvNewest);
        mTagList.add(mTvThisMonth);
        mTagList.add(mTvAll);
        mTagIndicatorList.add(mIvNewest);
        mTagIndicatorList.add(mIvThisMonth);
        mTagIndicatorList.add(mIvAll);
    }

    /**
     * Created in initView and shown only for a first search. It is dismissed by the UPDATE_INFO
     * handler and by the search error and failure paths.
     */
    private MyProgressDialog mLoadingDialog;//loading

    private void initView() {
        //初始化
        mLlToolContainer = (LinearLayout) findViewById(R.id.ll_tool);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mIvDelete = (ImageView) findViewById(R.id.iv_search_delete);
        mTitleTv = (TextView) findViewById(R.id.sec_title);

        mTvNewest = (TextView) findViewById(R.id.tv_newest); //newest 1
        mTvThisMonth = (TextView) findViewById(R.id.tv_this_month);//this month 2
        mTvAll = (TextView) findViewById(R.id.tv_all);//all 3
        mIvNewest = (TextView) findViewById(R.id.iv_newest); //newest 1
        mIvThisMonth = (TextView) findViewById(R.id.iv_this_month);//this month 2
        mIvAll = (TextView) findViewById(R.id.iv_all);//all 3

        mTitleTv.setText(name);
        mBackBtn = (ImageView) findViewById(R.id.sec_back);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // PULL_FROM_END means only a pull at the bottom of the list fires onRefresh; the labels
        // below belong to the loading layout at that end.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");

        // Set a listener to be invoked when the list should be refreshed.
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The date and time of this pull, abbreviated, become the last-updated label.
                String label = DateUtils.formatDateTime(InfoSecActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Do work to refresh the list here.
                new GetDataTask().execute();
            }
        });
        // Shown while the list has no rows, which is the state on open, since nothing loads before
        // a search or pull-up.
        mListview.setEmptyView(ViewUtils.getNormalEmptyView(getLayoutInflater(), R.drawable.no_course_bg_img, R.string.none_data));
        mLoadingDialog = MyProgressDialog.createLoadingDialog(this, "");
        // Cancelling only closes the dialog. The request it covers keeps running, and its reply is
        // still applied.
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
        initListener();
    }

    /**
     * Waits half a second off the main thread, then hands mInfoData to onPostExecute, which
     * ignores it and sends the real request from the main thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, InfoBean> {

        @Override
        protected InfoBean doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            return mInfoData;
        }

        @Override
        protected void onPostExecute(InfoBean result) {
            // The request goes out here, on the main thread, as it reads the views and may show a
            // toast.
            // After a search, pull-up asks the search for its next page and appends it.
            if (mCourseShowType == 1) {//课程搜索
                try {
                    getSearchResultFromNet(false);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {//全部课程
                // Requests a page of 10 articles for this category and type. For example, with
                // pageNumber 2 and mType 1 the query ends pageNumber=2&pageSize=10&type=1.
                HttpUtils http = new HttpUtils();
                // Cached GET replies on this client expire after 1000 ms, so repeating the same
                // URL within a second may be answered from the cache.
                http.configCurrentHttpCacheExpiry(1000);
                http.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/articleList?" + "articleType=" + articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type=" + mType,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> arg0) {
                                //gson解析
                                String info = arg0.result;
                                Gson gson = new Gson();
                                InfoBean infoBean = gson.fromJson(info, InfoBean.class);
                                // The page advances before the reply is checked, so an empty page
                                // still moves it on: if page 3 comes back empty, the next pull-up
                                // asks for page 4.
                                pageNumber = pageNumber + 1;

                                // Before any list is shown, this page becomes the list. A null or
                                // empty page only shows a toast, and the shown list stays as it is.
                                if (mInfoData.getData() == null) {
                                    mInfoData = infoBean;
                                    sendMsg(UPDATE_INFO);
                                } else if (infoBean.getData().getArticleList() == null || infoBean.getData().getArticleList().size() == 0) {
                                    Toast.makeText(InfoSecActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                                } else {
                                    mInfoData.getData().getArticleList().addAll(infoBean.getData().getArticleList());
                                    mInfodapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(HttpException arg0, String arg1) {
                                Toast.makeText(InfoSecActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
            // Called as soon as the request is sent, so the pull indicator closes before the reply
            // arrives.
            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    private void initListener() {
        // Clicks on the three tags, their three indicators and the delete icon all arrive at this
        // class's onClick.
        mListview.setOnItemClickListener(this);
        mTvNewest.setOnClickListener(this);
        mTvThisMonth.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mIvNewest.setOnClickListener(this);
        mIvThisMonth.setOnClickListener(this);
        mIvAll.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);

        //搜索栏
        //输入框添加文字改变事件监听
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The delete icon is shown only while the box holds text, so clearing the box
                // through the icon hides the icon again.
                if (TextUtils.isEmpty(charSequence)) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        mEtSearch.addTextChangedListener(mTextWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Any other editor action falls through to return false, leaving it to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtil.i("点击了搜索按钮..");
                    // Input made only of spaces counts as empty; returning true consumes the
                    // search action without sending a request.
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        Toast.makeText(InfoSecActivity.this, "请输入关键词", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        mLlToolContainer.setVisibility(View.GONE);
                        try {
                            // Passing true restarts at page 1 and replaces the list when the reply
                            // arrives.
                            getSearchResultFromNet(true);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The keyboard is closed right after the request is sent, not after its
                        // reply.
                        dismissKeyboard();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_delete:
                // Only the page and the text are reset. The results shown and mCourseShowType
                // stay, so a later pull-up reads the empty box and stops at the empty-keyword
                // toast.
                pageNumber = 1;
                mEtSearch.setText("");
                break;

        }
    }

    public void getSearchResultFromNet(Boolean isFirst) throws UnsupportedEncodingException {
        // A new search restarts at page 1; a pull-up goes on with the next page.
        if (isFirst) {
            pageNumber = 1;
        }
        // The box is read on every call, so a pull-up searches for whatever the box holds now
        // rather than the keyword of the first page.
        mQueryString = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(mQueryString)) {
            Toast.makeText(InfoSecActivity.this, "请输入搜索关键字！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Pull-ups rely on the list's own loading indicator instead of the dialog.
        if (mLoadingDialog != null && isFirst) {
            mLoadingDialog.show();
        }
        mCourseShowType = 1;//显示课程搜索

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        RequestParams params = new RequestParams();
        // Sent as form body fields; the page size of 10 matches the article-list request.
        params.addBodyParameter("categoryId", categoryId + "");
        params.addBodyParameter("queryString", mQueryString + "");
        params.addBodyParameter("pageNumber", pageNumber + "");
        params.addBodyParameter("pageSize", "10");

        http.send(HttpRequest.HttpMethod.POST,
                App.getInstance().getBASE_URL() + "/api/sxln/articleSeatch",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        LogUtil.e(response.result);
                        //gson解析
                        String info = response.result;
                        Gson gson = new Gson();
                        //gson解析得到的mInforData
                        InfoBean infoBean = gson.fromJson(info, InfoBean.class);
                        // An error reply carries no data: its message is shown and the list and
                        // page stay.
                        if (!infoBean.getError_code().equals("0")) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            Toast.makeText(InfoSecActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only an error_code of "0" reaches this point. A first search sends page
                        // 1 and leaves pageNumber at 2 for the next pull-up.
                        pageNumber++;
                        // A first search swaps in the whole bean and lets the handler build a new
                        // adapter. A pull-up appends to the existing article list in place.
                        if (isFirst) {
                            mInfoData = infoBean;//更新Data
                            sendMsg(UPDATE_INFO);//handler的实例方法
                        } else {//refresh or load more
                            //数据为空，or 0条
                            if (infoBean.getData().getArticleList() == null || infoBean.getData().getArticleList().size() == 0) {
                                // The page has already advanced here, so the next pull-up asks for
                                // the page after this empty one.
                                Toast.makeText(InfoSecActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                            } else {
                                mInfoData.getData().getArticleList().addAll(infoBean.getData().getArticleList());
                                mInfodapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        Toast.makeText(InfoSecActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LogUtil.e("********" + i);
        // Covers taps before anything has loaded and any empty result.
        if (mInfoData == null || mInfoData.getData() == null || mInfoData.getData().getArticleList() == null || mInfoData.getData().getArticleList().size() == 0) {
            return;
        }
        List<InfoBean.DataEntity.ArticleListEntity> articleList = mInfoData.getData().getArticleList();
        // List positions run one ahead of article indices: tapping position 1 opens article 0, and
        // position 3 opens article 2.
        LogUtil.e("art id =" + articleList.get(i - 1).getId());
        // Passes the article id, together with this screen's category and title, to the detail
        // screen.
        ArticleDetailActivity.actionStart(this, mInfoData.getData().getArticleList().get(i - 1).getId(), categoryId, name);
    }

    /**
     * Selects the tag at index checked (0, 1 or 2). mType becomes checked + 1, so index 2 sends
     * type 3, and paging restarts at 1. The chosen tag turns color_red and shows its indicator;
     * every other tag goes to color_black2 and hides its indicator.
     */
    private void setTagChecked(int checked) {
        mType = checked + 1;
        pageNumber = 1;
        for (int i = 0; i < mTagList.size(); i++) {
            TextView itemTag = mTagList.get(i);
            if (checked == i) {
                itemTag.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                itemTag.setTextColor(getResources().getColor(R.color.color_black2));
            }
        }

        for (int i = 0; i < mTagIndicatorList.size(); i++) {
            TextView indicator = mTagIndicatorList.get(i);
            if (checked == i) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关闭键盘事件
     */
    protected void dismissKeyboard() {
        // peekDecorView returns null before the window's decor view exists; in that case there is
        // no window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags of 0 hide the keyboard however it was opened.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has found the box.
        if (mEtSearch != null) {
            mEtSearch.removeTextChangedListener(mTextWatcher);
        }
        super.onDestroy();
    }
}
