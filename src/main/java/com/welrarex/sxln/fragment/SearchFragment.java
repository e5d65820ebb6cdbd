/*
 * Runs a course search screen. initView wires the views and loads saved history from preferences,
 * and initOther fills the hot-term labels from the server. The keyboard search action, a hot label
 * tap, a history row tap and the pull gestures each set searchText and pageno before calling
 * getdata, which requests one page of ten courses. processData then parses the page, rewrites
 * history into preferences, and either fills resultCourses or shows the empty view. Tapping a
 * control on a result row calls selectCourse or unSelectCousrs, depending on whether the course
 * already carries a selection id, and updates that row in place.
 */
package com.welrarex.sxln.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.adapter.ListAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.CourseBean;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.HotSearchBean;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.SelectCousreBean;
import com.welrarex.fragment.BaseFragment;
import com.welrarex.inteface.OnInitHotSearchBeanCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;
import com.welrarex.util.CacheUtils;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Search screen: keyword input, a history list kept in the "jilu" preferences under "list", four
 * hot-search labels and a paged result list backed by resultCourses.
 */
public class SearchFragment extends BaseFragment {

    /**
     * Reassigned in initView to the same view through the autoCompleteTextView chain; search()
     * reads its text as the keyword.
     */
    public AutoCompleteTextView mEditText;    // 搜索输入框
    public TextView mTitle;
    public TextView right_text;
    public ImageView right_image;
    public LinearLayout mGoback;
    private LayoutInflater inflater;    // 布局填充器
    private LinearLayout mLinearLayout;
    public ListView list;
    private HttpUtils httpUtils;
    /**
     * Filled nowhere in this class; results live in resultCourses.
     */
    private List<CourseBean> courses = new ArrayList<>();
    private Intent intent;
    private Date data = new Date();
    private long nowtime = data.getTime();   // 系统当前时间
    private boolean up = false;
    /**
     * 1-based page number sent as pageNumber. Each new search and each pull-down set it back to 1,
     * and pull-up increments it; processData uses it to choose between replacing and appending
     * results.
     */
    private int pageno = 1;
    private Handler handler = new Handler();
    private PullToRefreshListView resultList;
    /**
     * pageCourses holds the page parsed last; lastPage is derived from it in processData and read
     * later by FinishRefresh to decide how to close the spinner.
     */
    private List<FilterCourses> pageCourses, lastPage;
    private ListAdapter resultAdapter;
    /**
     * resultAdapter is built over this same list object, so results are cleared and refilled in
     * place instead of the field being reassigned.
     */
    private List<FilterCourses> resultCourses = new ArrayList<>();
    private Dialog dialog;
    private RelativeLayout mRelativeLayout, topTitle;
    private TextView textView;
    private TextView text_view1, text_view2, text_view3, text_view4, historyLabel;
    private List<String> hotlist;
    private String searchText, userType;
    private int studentId;
    public ArrayAdapter<String> mArrayAdapter;
    public List<String> searchList;
    private AutoCompleteTextView autoCompleteTextView;
    private String histroy = "";
    /**
     * In-memory history, oldest first, so the last entry is the most recent term; processData
     * writes it to preferences in reverse order.
     */
    public List<String> historyTerms = new ArrayList<>();
    SharedPreferences sp;
    /**
     * Editor on the "jilu" preferences, opened once in initView and reused for every history write
     * and for clearing.
     */
    SharedPreferences.Editor edit;
    /**
     * Split result of the stored history string, kept for building the first history adapter in
     * initView.
     */
    String[] historys = null;
    public String save_history;
    /**
     * Text from the hosting activity's "error" intent extra; when present it prefills the box and
     * is added to stored history.
     */
    String notfound = null;
    private View emptyView;
    private int itemclick = -1;
    /**
     * processData updates history and results only while this is false; search() and history row
     * taps set it back to false.
     */
    private boolean historyDisabled = false;
    /**
     * True only between a pull-down and the next processData call, which resets it at its end.
     */
    private boolean down = false;
    /**
     * Keeps a second comma-separated history under the "search" key of CacheUtils, separate from
     * the "jilu" preferences.
     */
    private void Save(String text) {
        String history = CacheUtils.getString(getActivity(), "search", "");
        String[] historys = history.split(",");

        // Any exact match of searchText among the stored entries stops here, so a term is stored
        // at most once.
        for (int i = 0; i < historys.length; i++) {
            if (historys[i].equals(searchText)) {
                return;
            }
        }
        // New terms go at the end with a trailing comma, for example "a," plus "b" gives "a,b,".
        StringBuilder sb = new StringBuilder(history);
        sb.append(searchText + ",");
        CacheUtils.putString(getActivity(), "search", sb.toString());
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each hot label case resets paging, puts the label text into the box, records the term in
        // historyTerms and searches for it.
        switch (v.getId()) {
            case R.id.text_view1:
                pageno = 1;
                // Setting the box to empty and then to the label text fires afterTextChanged
                // twice, turning pull mode off and then back on.
                if (!mEditText.getText().toString().equals("")) {

                    if (!mEditText.getText().toString().equals(text_view1.getText().toString())) {
                        mEditText.setText("");
                        mEditText.setText(text_view1.getText().toString());
                    }
                } else {
                    mEditText.setText(text_view1.getText().toString());
                    Log.i("search+++","text_view1.getText()="+mEditText.getText().toString());
                }
                // The "" placeholder and loop leave historyTerms with the hot term appended once if it was
                // absent, and with no empty entry left behind.
                historyTerms.add("");
                for(int i = 0;i<historyTerms.size();i++){
                    if (!historyTerms.contains(text_view1.getText().toString())) {
                        historyTerms.add(text_view1.getText().toString());
                        historyTerms.remove("");
                    }
                    if(historyTerms.contains("")){
                        historyTerms.remove("");
                    }

                }
                // Set again here, so the box always ends with the label text, whichever branch ran
                // above.
                mEditText.setText(text_view1.getText().toString());
                // Stored so later pull-down and pull-up requests repeat this keyword.
                searchText = text_view1.getText().toString();
                getdata(text_view1.getText().toString());
                break;
            case R.id.text_view2:
                // Unlike the other labels, the empty-box branch below also sets searchText and
                // calls getdata before the shared steps after it do the same.
                pageno = 1;
                if (!mEditText.getText().toString().equals("")) {
                    if (!mEditText.getText().toString().equals(text_view2.getText().toString())) {
                        mEditText.setText("");
                        mEditText.setText(text_view2.getText().toString());
                    }
                } else {
                    mEditText.setText(text_view2.getText().toString());
                    searchText = text_view2.getText().toString();
                    getdata(text_view2.getText().toString());
                }
                historyTerms.add("");
                for(int i = 0;i<historyTerms.size();i++){
                    if (!historyTerms.contains(text_view2.getText().toString())) {
                        historyTerms.add(text_view2.getText().toString());
                        historyTerms.remove("");
                    }if(historyTerms.contains("")){
                        historyTerms.remove("");
                    }

                }
                mEditText.setText(text_view2.getText().toString());
                searchText = text_view2.getText().toString();
                getdata(text_view2.getText().toString());
                break;
            case R.id.text_view3:
                // Same steps as the first label, with the third label's text.
                pageno = 1;
                if (!mEditText.getText().toString().equals("")) {
                    if (!mEditText.getText().toString().equals(text_view3.getText().toString())) {
                        mEditText.setText("");
                        mEditText.setText(text_view3.getText().toString());
                    }
                } else {
                    mEditText.setText(text_view3.getText().toString());
                }
                historyTerms.add("");
                for(int i = 0;i<historyTerms.size();i++){
                    if (!historyTerms.contains(text_view3.getText().toString())) {
                        historyTerms.add(text_view3.getText().toString());
                        historyTerms.remove("");
                    }if(historyTerms.contains("")){
                        historyTerms.remove("");
                    }

                }
                mEditText.setText(text_view3.getText().toString());
                searchText = text_view3.getText().toString();
                getdata(text_view3.getText().toString());
                break;
            case R.id.text_view4:
                // Same steps as the first label, with the fourth label's text.
                pageno = 1;
                if (!mEditText.getText().toString().equals("")) {
                    if (!mEditText.getText().toString().equals(text_view4.getText().toString())) {
                        mEditText.setText("");
                        mEditText.setText(text_view4.getText().toString());
                    }

                } else {
                    mEditText.setText(text_view4.getText().toString());
                }
                historyTerms.add("");
                for(int i = 0;i<historyTerms.size();i++){

                    if (!historyTerms.contains(text_view4.getText().toString())) {
                        historyTerms.add(text_view4.getText().toString());
                        historyTerms.remove("");
                    }if(historyTerms.contains("")){
                        historyTerms.remove("");
                    }

                }
                mEditText.setText(text_view4.getText().toString());
                searchText = text_view4.getText().toString();
                getdata(text_view4.getText().toString());
                break;

        }
    }



    /**
     * 取得状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system dimension is not found, in which case the height
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void isvisible() {
        // GONE also removes the title bar from layout, so the views below it move up.
        topTitle.setVisibility(View.GONE);
    }

    public void visible() {
        topTitle.setVisibility(View.VISIBLE);
    }

    public GetEdit edits;

    public interface GetEdit {
        public void edits(String text);
    }

    /**
     * Sets up the paged result list: the pull gestures, the handlers that reload or extend
     * results, and the row taps that open a course.
     */
    public void resultLists() {
        resultList = (PullToRefreshListView) view.findViewById(R.id.search_result_l);
        // Pulling stays off until the box has text; afterTextChanged switches between DISABLED and
        // BOTH.
        resultList.setMode(PullToRefreshBase.Mode.DISABLED);
        resultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            // Captured once when the listener is created, so the "last updated" label shows that
            // moment for every later refresh.
            String currentTime = com.welrarex.util.Util.getCurrentTime();

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                /**
                 * 下拉
                 * */
                resultList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                resultList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                resultList.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                resultList.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + currentTime);
                // Marks a pull-down so processData does not show the empty view for it; processData
                // clears the mark.
                down = true;
                // A pull-down always reloads page 1 of the current searchText, replacing the
                // results.
                pageno = 1;
                Log.i("", "searchTextd=" + searchText);
                getdata(searchText);
                // FinishRefresh runs after a fixed delay rather than when the response arrives, so
                // it reads whatever lastPage holds at that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new FinishRefresh().execute();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                /**
                 * 上拉
                 * */
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");// 加载中显示的提示
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 上拉时显示的提示
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");// 可以释放时显示的提示
                resultList.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + currentTime);
                // Next page is fetched with the current searchText; resultCourses is appended to rather
                // than replaced.
                pageno++;
                getdata(searchText);
                Log.i("", "searchText=" + searchText);
                // Same delayed close as pull-down, with a shorter delay.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        new FinishRefresh().execute();
                    }
                }, 400);
                Log.i("==================", "pageno=" + pageno);
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The opened activity gets the course id, url and name from the tapped row's
                // course base.
                Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
                Bundle bundle = new Bundle();
                // The list has one header row, so position 1 maps to resultCourses[0].
                bundle.putInt("id", resultCourses.get(position - 1).getCourseBase().getId());
                bundle.putString("uri",resultCourses.get(position - 1).getCourseBase().getUrl());
                bundle.putString("title",resultCourses.get(position - 1).getCourseBase().getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        // The back control is hidden on this screen.
        mGoback = (LinearLayout) view.findViewById(R.id.show_lesson_goback);
        mGoback.setVisibility(View.GONE);
        mTitle = (TextView) view.findViewById(R.id.show_lesson_title);
        right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
        right_image = (ImageView) view.findViewById(R.id.show_lesson_rightImage);
        mEditText = (AutoCompleteTextView) view.findViewById(R.id.show_lesson_EditText);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_headstatues);
        topTitle = (RelativeLayout) view.findViewById(R.id.topTitle);
        emptyView = view.findViewById(R.id.search_empty_view);
        right_image.setOnClickListener(this);
        // The status bar spacer is sized to the status bar height minus 10 px, for example 75 px
        // gives 65 px, and is a fixed 10 px below KitKat.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
        LogUtil.i("获取状态栏高度 ：" + getStatusBarHeight());
        lp.height = getStatusBarHeight()-10;
        // Build.VERSION.SDK is the API level as a string, so it is parsed before comparing.
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.KITKAT) {
            lp.height = 10;
        }
        mRelativeLayout.setLayoutParams(lp);
        // Ties the pull mode of the result list to whether the box holds any text.
        mEditText.addTextChangedListener(new TextWatcher() {      // 监听输入框内容变化
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("onTextChanged","onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                Log.i("onTextChanged","beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("onTextChanged","afterTextChanged");
                if(mEditText.getText().toString().equals("")){
                    resultList.setMode(PullToRefreshBase.Mode.DISABLED);
                }else{
                    resultList.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        });

        Util.setViewState(mTitle, false);
        Util.setViewState(right_image, false);
        Util.setViewState(mEditText, true);
        Util.setViewState(right_text, true);
        right_text.setText("取消");


        // Read before resultLists and the history load, because both the box text and the stored
        // history depend on it.
        notfound = getActivity().getIntent().getStringExtra("error");
        resultLists();
        // Both fields end up pointing to the same input view.
        autoCompleteTextView = mEditText = (AutoCompleteTextView) view.findViewById(R.id.show_lesson_EditText);
        Log.i("", "notfound==" + notfound);
        if (notfound != null) {
            mEditText.setText(notfound);
        }


        // Loading dialog that neither a touch outside nor the back key can cancel; processData
        // shows it while page 1 results are bound, and select and unselect show it during their
        // requests.
        dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Looked up again and hidden, so the cancel text set above is not shown.
        right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
        right_text.setVisibility(View.GONE);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {  // 给软键盘的搜索按钮设置监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets other actions
                // keep their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 按下搜索键盘
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                    return true;
                }
                return false;
            }
        });
        httpUtils = new HttpUtils();
        list = (ListView) view.findViewById(R.id.search_listView);
        inflater = getActivity().getLayoutInflater();
        // The footer sits below the history rows, and tapping it opens the clear-history
        // confirmation.
        View footView = inflater.inflate(R.layout.footview, null);
        list.addFooterView(footView);
        mLinearLayout = (LinearLayout) this.view
                .findViewById(R.id.search_LinearLayout);
        historyLabel = (TextView) this.view.findViewById(R.id.text);
        text_view1 = (TextView) this.view.findViewById(R.id.text_view1);
        text_view2 = (TextView) this.view.findViewById(R.id.text_view2);
        text_view3 = (TextView) this.view.findViewById(R.id.text_view3);
        text_view4 = (TextView) this.view.findViewById(R.id.text_view4);
        // Same "search" key that Save writes.
        save_history = CacheUtils.getString(getActivity(), "search", "");
         sp = getActivity().getSharedPreferences("jilu",getActivity().MODE_PRIVATE);
        // The student id from the "Login" preferences is sent with every search and enrollment
        // request.
        studentId = SPUtils.getInstance("Login").getInt("Studentid");
        edit = sp.edit();

        Log.i("", "+++++++++++>>>>>>>>>>>>>>>" + sp.getString("list", ""));
         histroy = sp.getString("list", "");
        // Appended without a separator, for example a stored "a,b," plus "x" becomes "a,b,x".
        if(notfound!=null){
            histroy = histroy+notfound;
            edit.putString("list",histroy);
            edit.commit();
        }
        // An empty preference splits into a single "", which is detected and cleared below so no
        // blank row appears. The stored terms are newest first, so each is put at the front of historyTerms
        // and the list shows them in stored order.
        historys = histroy.split(",");
        // String.split drops trailing empty strings, so "c,b,a," yields three entries, with no
        // blank one at the end.
        for (int i = 0; i < historys.length; i++) {
            historyTerms.add(0, historys[i]);
        }
        // Any empty entry, such as the leading one from ",x", clears the whole list, not only the
        // blank entry.
        if(historyTerms.contains("")){
           historyTerms.clear();
        }
        // With no history the adapter binds to the empty historyTerms; otherwise it binds to the
        // split array in stored order, for example "c,b,a," is shown as c, b, a.
        mArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.text_item, R.id.text1, historyTerms.isEmpty() ? historyTerms : Arrays.asList(historys));

        list.setAdapter(mArrayAdapter);
        // Tapping a history row reruns that term from page 1 of whatever pageno holds; pageno is
        // not reset here.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the clicked term to the end of historyTerms so it is treated as the most recent.
                itemclick = position;
                TextView tx = (TextView) view;
                 String item = tx.getText().toString();
                // remove takes out the first equal entry; if the term is absent, add still appends
                // it.
                historyTerms.remove(item);
                historyTerms.add(item);
                for (int i = 0;i<historyTerms.size();i++){
                    Log.i("","++++++++++++++++++"+historyTerms.get(i));
                }

                mEditText.setText(item);
                Log.i("", "item=" + item);
                historyDisabled = false;
                searchText = item;
                getdata(item);
            }

        });
        right_text.setOnClickListener(this);
        text_view1.setOnClickListener(this);
        text_view2.setOnClickListener(this);
        text_view3.setOnClickListener(this);
        text_view4.setOnClickListener(this);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // Sent as studyGroup when enrolling in a course.
        userType = SPUtils.getInstance("Login").getString("userType");
    }

    /**
     * Asks before clearing history. The positive slot carries the cancel label and only dismisses,
     * while the negative slot carries the confirm label and does the clearing.
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("确定要清空?");
        builder.setTitle("提示");

        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (historyTerms != null) {
                    historyTerms.clear();
                }
                // clear removes every key in the "jilu" preferences, not only "list".
                edit.clear();
                edit.commit();
                Log.i("", "itemsss=" + historys.length);
                histroy = "";
                // Rebinds to an empty array; historyTerms is already cleared but is no longer the adapter's
                // backing list.
                mArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.text_item, R.id.text1, new String[0]);
                list.setAdapter(mArrayAdapter);
            }
        });

        builder.create().show();
    }

    @Override
    protected void initOther() {
        super.initOther();


        // Requests the hot search terms, and the listener below receives the parsed HotSearchBean.
        NetWork work = new NetWork();
        work.getHotSearchInfo("/api/course/toSearchCourse");
        work.setOnInitHotSearchBeanCompleteListener(new OnInitHotSearchBeanCompleteListener() {
            @Override
            public void getHotSearch(HotSearchBean hot) {

                LogUtil.i(String.valueOf(hot));
                // Fills the four hot labels from the first four entries of the list; a label with no
                // entry stays empty.
                if (hot != null && hot.getHotlist() != null && hot.getHotlist().size() > 0) {
                    // Left unchanged when the response is null or has an empty list, so the labels
                    // keep their layout text.
                    hotlist = hot.hotlist;
                    text_view1.setText(hotlist.get(0));
                    text_view2.setText(hotlist.size() > 1 ? hotlist.get(1) : "");
                    text_view3.setText(hotlist.size() > 2 ? hotlist.get(2) : "");
                    text_view4.setText(hotlist.size() > 3 ? hotlist.get(3) : "");
                }
            }
        });
    }

    @Override
    protected int setResource() {
        return R.layout.fragment_search;
    }

    /**
     * Runs a keyword search from the box text, starting at page 1.
     */
    public void search() {
        historyDisabled = false;
        pageno = 1;

        searchText = mEditText.getText().toString();
        // Net effect: searchText is appended to historyTerms once if absent, and no "" is left in it.
        historyTerms.add("");
        for(int i = 0;i<historyTerms.size();i++){
            if (!historyTerms.contains(searchText)) {
                Log.i("","===+++++++++++++=========="+histroy);

                historyTerms.add(searchText);
                historyTerms.remove("");
            }if(historyTerms.contains("")){
                historyTerms.remove("");
            }

        }
        Log.i("", "searchText:" + searchText);
        // Empty input only shows a prompt; the loop above has already left history unchanged for
        // it, because "" is stripped again.
        if (searchText.equals("") || searchText == null) {
            Toast.makeText(getActivity(), "请输入关键词", Toast.LENGTH_SHORT).show();
        } else {
            getdata(searchText);
        }
    }

    /**
     * Requests one page of ten matches for the given keyword at the current pageno. The parameter
     * hides the searchText field, and only onSuccess is overridden.
     */
    public void getdata(String searchText) {
        OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/course/searchCourse")
                .params("queryString", searchText)
                .params("pageNumber", pageno)   // 当前页码
                .params("pageSize", 10)        // 每页记录数
                .params("studentId", studentId)                       // 当前用户ID
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body is handed to processData, which parses it as a JSON array
                        // of FilterCourses.
                        processData(response.body());
                    }
                });
    }

    /**
     * Parses one page and updates history, results and view visibility; every search path and
     * every pull gesture ends here.
     */
    protected void processData(String result) {
        Gson gson = new Gson();
        pageCourses = gson.fromJson(result, new TypeToken<List<FilterCourses>>(){}.getType());

        // lastPage records whether the last response matters to FinishRefresh: null there means the
        // spinner is closed without refreshing and, past page 1, "no more data" is shown.
        if(pageno == 1 && lastPage != null){
            lastPage=null;
        }else{
            lastPage = pageCourses;
        }

        if(!historyDisabled) {
            Log.i("",">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            Log.i("","histroy="+historyTerms.size());
            List<String> shownHistory = new ArrayList<>();
            // Drops the oldest term once when the size exceeds 8, for example 9 becomes 8.
            if(historyTerms.size()>8){
                historyTerms.remove(0);
            }
            histroy = "";
            // Written newest first with a trailing comma, for example historyTerms [a,b,c] is saved as
            // "c,b,a,".
            for (int i = historyTerms.size(); i > 0; i--) {
                Log.i("", "i=" + i);
                shownHistory.add(historyTerms.get(i - 1));
                histroy=histroy+historyTerms.get(i-1)+",";
            }
            // With no history, the stored value is left as it was.
            if (histroy.length() > 0) {
                edit.putString("list", histroy);
                edit.commit();
            }

            // shownHistory is a new newest-first list, so historyTerms is no longer the adapter's
            // backing list after this.
            mArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.text_item, R.id.text1, shownHistory);
            list.setAdapter(mArrayAdapter);

            if (pageCourses != null && pageCourses.size() > 0) {
                // Page 1 leaves resultCourses equal to the new page whether or not it held
                // results; later pages append and notify the existing adapter.
                if (pageno == 1 && resultCourses.size() > 0) {
                    resultCourses.clear();
                    resultCourses.addAll(pageCourses);

                } else {
                    if (pageno != 1) {
                        resultCourses.addAll(pageCourses);
                        resultAdapter.notifyDataSetChanged();
                    } else if (pageno == 1 && resultCourses.size() == 0) {
                        resultCourses.addAll(pageCourses);
                    }
                }
                // Results replace the history list, its label and the empty view on screen.
                list.setVisibility(View.GONE);
                historyLabel.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                // The adapter is rebuilt only for page 1; later pages notify the existing one.
                if (pageno == 1) {
                    // The dialog covers rebinding for one second, then is dismissed whether or not
                    // binding has finished.
                    dialog.show();
                    resultAdapter = new ListAdapter(getActivity(), resultCourses);
                    resultAdapter.setOnItemChildClickListener(new ListAdapter.onItemChildClickListener() {
                        @Override
                        public void onItemChildClick(int position, FilterCourses data) {
                            // A null selection id means the course is not enrolled, so the tap
                            // enrolls; otherwise the id is sent to remove the enrollment.
                            if (data.getSelected() == null) {
                                selectCourse(data.getCourseBase().getId(), position, data);
                            } else {
                                unSelectCousrs(position, data.getSelected(), data);
                            }
                        }
                    });
                    // The adapter is set on both the inner list and the pull-to-refresh wrapper.
                    resultList.getRefreshableView().setAdapter(resultAdapter);
                    resultList.setAdapter(resultAdapter);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }
            } else {
                Log.i("", "hahahahahhaha=" + pageno);
                // An empty page-1 result shows the empty view and a centered toast unless it came
                // from a pull-down; empty later pages are left to FinishRefresh.
                if (pageno == 1&&!down) {
                    list.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    historyLabel.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    Toast toast = Toast.makeText(getActivity(), "未查到与关键字相关的记录", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
        // Reset even when history and results were skipped, so the flag never carries over to a
        // later response.
        down = false;
    }

    //必修课反选课
    public void unSelectCousrs(int position, String id, final FilterCourses data) {
        // Shown only if not already visible, so an open dialog is reused.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/courseStudent/delMyCourse")
                .params("studentId", studentId)
                .params("courseStudentID", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before the result is parsed, so a success and a failure both
                        // close it.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Only error_code "0" clears the enrollment mark; any other code leaves the
                        // row enrolled and shows the failure.
                        if ("0".equals(GsonUtils.fromJson(response.body(), MyCourceDeleteResult.class).getError_code())) {
                            data.setSelected(null);
                            resultAdapter.notifyDataSetChanged();

                            // The row is updated in place; the list is not reloaded.
                            ToastUtils.showShort(getResources().getString(R.string.cancel_success));
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.cancel_faild));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // Network failure shows the same cancel-failed message as a nonzero
                        // error_code.
                        ToastUtils.showShort(getResources().getString(R.string.cancel_faild));
                    }
                });
    }

    //  必修课选课
    public void selectCourse(int couserBaseId, final int position, final FilterCourses data) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/courseStudent/selectedCourse")
                .params("studentId", studentId)
                .params("courseId", couserBaseId)
                .params("studyGroup", userType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // A body that is empty or lacks "courseStudentId" is neither parsed nor
                        // reported; only the dialog closes.
                        if (!StringUtils.isEmpty(response.body()) && response.body().contains("courseStudentId")) {
                            SelectCousreBean select = GsonUtils.fromJson(response.body(), SelectCousreBean.class);
                            // Needs both error_code 0 and a non-empty courseStudentId; anything
                            // else shows the server's msg.
                            if (select.getError_code() == 0 && !StringUtils.isEmpty(select.getData().getCourseStudentId())) {
                                data.setSelected(select.getData().getCourseStudentId());
                                resultAdapter.notifyDataSetChanged();
                                ToastUtils.showShort("选课成功");
                            } else {
                                ToastUtils.showShort(select.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failure is only logged here, with no message to the user.
                        super.onError(response);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        LogUtils.d("必修课选择失败:" + response.body());
                    }
                });
    }

    /**
     * 加载完成关闭旋转圈
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... unused) {
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // A non-null lastPage, even an empty one, closes the spinner without the "no more
            // data" message.
            if (lastPage != null) {
                Log.i("", "pageno=" + pageno);
                // Invalidating redraws the list after pages have been appended to resultCourses.
                resultAdapter.notifyDataSetInvalidated();
                // 刷新完成
                resultList.onRefreshComplete();
            } else {
                resultList.onRefreshComplete();
                // The "no more data" toast appears only past page 1, so a pull-down that cleared
                // lastPage stays silent.
                if (pageno != 1) {
                    Toast.makeText(getActivity(), "没有数据了",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
