/*
 * Builds a home screen from four HTTP requests: an image banner, a row of category tags, two
 * course grids and up to seven titled content sections. onCreateView wires the views, creates
 * mHandle and starts the requests. The callbacks parse the JSON with Gson into fields, then post a
 * message code through sendMsg, and handleMessage reads those fields to fill the views. The
 * course-grid request updates its adapters directly from its callback instead. mHandle must exist
 * before any callback fires, and mTagAdapter must exist before the tag message arrives, which is
 * why uiHandler and initTagRv run before the requests start.
 */
package com.welrarex.sxln.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.welrarex.activity.HomePage;
import com.welrarex.application.App;
import com.welrarex.bean.BannerBean;
import com.welrarex.bean.courses.CoursesGroupInfo;
import com.welrarex.bean.home.HomeData;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.InfoActivity;
import com.welrarex.sxln.activity.LikeActivity;
import com.welrarex.sxln.activity.SpecialActivityNew;
import com.welrarex.sxln.adapter.BoutiqueSecAdapter;
import com.welrarex.sxln.adapter.HomeBoutiqueAdapter;
import com.welrarex.sxln.adapter.InfoSecAdapter;
import com.welrarex.sxln.adapter.LikeSecAdapter;
import com.welrarex.sxln.adapter.SpecialSecAdapter;
import com.welrarex.sxln.adapter.TypeAdapter;
import com.welrarex.sxln.bean.CategoryColumsBean;
import com.welrarex.sxln.bean.HomeCategoryColumnParseBean;
import com.welrarex.sxln.bean.LikeBean;
import com.welrarex.sxln.bean.TopBottomBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.MySwipRefreshLayout;
import com.welrarex.widget.CustomerScrollview;
import com.welrarex.widget.DividerLine;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.SlideShowView;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class HomepageBody extends Fragment implements View.OnClickListener {

    private final static int UPDATE_LIKE = 0;
    /**
     * Message codes posted by the request callbacks: UPDATE_BOTTOM fills the section lists from
     * mDataEntity, UPDATE_BANNER rebuilds the banner from mBannerBean, and UPDATE_CATALOG fills
     * the tag lists from mHomeCategoryParseBean.
     */
    private final static int UPDATE_BOTTOM = 1;
    private final static int UPDATE_BANNER = 2;
    private final static int UPDATE_CATALOG = 3;
    /**
     * Created in uiHandler and posted to only through sendMsg; onDestroyView clears its queue.
     */
    public Handler mHandle;
    /**
     * Set by getTopBottomData's success callback and read by UPDATE_BOTTOM and by the info_N
     * clicks. Entry 0 of its result list feeds the boutique adapter and entry 1 the special list.
     * Entries 2 to 5 feed the four fixed info sections, and entries 6 to 8, when present, feed the
     * three optional ones.
     */
    public TopBottomBean.DataEntity mDataEntity;
    /**
     * Shared horizontal offset of the two tag lists. Each list's scroll listener subtracts its own
     * dx and scrolls the other list's first item to that offset. Example: dragging one list 30 px
     * to the left gives dx 30 and totalDx -30, so the other list's item 0 is placed 30 px left of
     * its start.
     */
    public int totalDx;
    /**
     * Set by getBannerData and read by initBanner and the banner click listener; it must be
     * non-null before UPDATE_BANNER is handled.
     */
    public BannerBean mBannerBean;
    public ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity> mLikeDatas = new ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity>();
    private ConvenientBanner mBanner;
    private RecyclerView mRvTag;
    private RecyclerView mRvTag2;
    private CustomerScrollview scrollView;
    private ImageButton mLikeRefreshBtn;
    private ProgressBar mLikeProgressBar;
    //刷新布局
    private MySwipRefreshLayout refresh_layout;
    private RelativeLayout mRlContainer;
    private PopupWindow mPopWindow;
    private MyProgressDialog mLoadingDialog;
    /**
     * The "Login" preferences; "studentId" and "isFirst" are read from it.
     */
    private SharedPreferences sp;
    /**
     * Read from "isFirst" with a default of true. When true, the guide popup is shown and the
     * loading dialog is not.
     */
    private boolean mIsFirst;
    // 点赞项目
    private RecyclerView mRvLike;
    private RelativeLayout mRlLikeGroup;
    private RelativeLayout mRlLikeListGroup;

    // 热门
    private RecyclerView mRvSpecial;
    private RecyclerView mRvBoutique;
    private RecyclerView mRvLeadership;
    private RecyclerView mRvLocal;
    private RecyclerView mRvExpert;
    private RecyclerView mRvHotspot;
    private RecyclerView mRv5;
    private RecyclerView mRv6;
    private RecyclerView mRv7;
    private TextView mTvLike;
    private TextView mTvSpecial;
    private TextView mTvBoutique;
    private TextView mTvLeadership;
    private TextView mTvLocal;
    private TextView mTvExpert;
    private TextView mTvHotspot;
    private TextView info_5;
    private TextView info_6;
    private TextView info_7;
    private TypeAdapter mTagAdapter;
    private RelativeLayout relativeLayout_5;
    private RelativeLayout relativeLayout_6;
    private RelativeLayout relativeLayout_7;

    /**
     * Read once in onCreateView with a default of 0 and sent as the studentId parameter of the
     * course-grid request.
     */
    private int studentId;
    private SlideShowView slideshowView;
    private View header_view_one, mPopView;
    /**
     * Backing lists handed to likeAdapter and homeBoutiqueAdapter. getLikeData only appends to
     * them, so every caller that reloads clears them first to avoid duplicate cards.
     */
    private ArrayList<CoursesGroupInfo> likeData = new ArrayList<>();
    private ArrayList<CoursesGroupInfo> bouData = new ArrayList<>();
    private LikeSecAdapter likeAdapter;
    private HomeBoutiqueAdapter homeBoutiqueAdapter;
    /**
     * 主页一级目录请求的头条之类的api结果
     */
    private HomeCategoryColumnParseBean mHomeCategoryParseBean;
    /**
     * Found by the same id as mLikeRefreshBtn, so both fields refer to the same button.
     */
    private ImageButton mBtnLikeRefresh;



    /**
     * Handler() with no Looper argument binds to the calling thread's looper. Because this runs
     * from onCreateView, handleMessage runs on the main thread and may touch views even though the
     * HTTP callbacks posted the messages.
     */
    public void uiHandler() {

        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Entries 0 to 5 of the result list are read unconditionally, so this branch
                    // needs at least six entries; entries 6 to 8 are checked by size before use.
                    case UPDATE_BOTTOM:

                        // Only the four info headers take their titles from the server; the like,
                        // special and boutique headers keep their layout text.
                        mTvLeadership.setText(mDataEntity.getResultList().get(2).getTitile().getName());
                        mTvLocal.setText(mDataEntity.getResultList().get(3).getTitile().getName());
                        mTvExpert.setText(mDataEntity.getResultList().get(4).getTitile().getName());
                        mTvHotspot.setText(mDataEntity.getResultList().get(5).getTitile().getName());


                        /**
                         * 专题
                         */
                        mRvSpecial.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // The special section is built from entry 1 as a vertical list.
                        SpecialSecAdapter specialSecAdapter = new SpecialSecAdapter(getContext(), mDataEntity
                                .getResultList().get(1));
                        specialSecAdapter.setOnItemClickLitener(new SpecialSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }

                        });
                        mRvSpecial.setAdapter(specialSecAdapter);
                        /**
                         * 精品好课
                         */
                        mRvBoutique.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        BoutiqueSecAdapter boutiqueSecAdapter = new BoutiqueSecAdapter(getContext(), mDataEntity
                                .getResultList().get(0));
                        boutiqueSecAdapter.setOnItemClickLitener(new BoutiqueSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        // boutique_rv stays with HomeBoutiqueAdapter (lastLearnedCourses, opens the
                        // course on a tap), so boutiqueSecAdapter is not attached.
                        /**
                         * 领导关怀
                         */
                        mRvLeadership.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Sections 2 to 5 all use InfoSecAdapter, each fed its own entry of the
                        // result list.
                        InfoSecAdapter leadershipSecAdapter = new InfoSecAdapter(getContext(), mDataEntity
                                .getResultList().get(2));
                        leadershipSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }

                        });
                        mRvLeadership.setAdapter(leadershipSecAdapter);

                        /**
                         * 地方动态
                         */
                        mRvLocal.setLayoutManager(new LinearLayoutManager(getActivity()));
                        InfoSecAdapter localSecAdapter = new InfoSecAdapter(getContext(), mDataEntity
                                .getResultList().get(3));
                        localSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvLocal.setAdapter(localSecAdapter);
                        /**
                         * 行业专家
                         */
                        mRvExpert.setLayoutManager(new LinearLayoutManager(getActivity()));
                        InfoSecAdapter expertSecAdapter = new InfoSecAdapter(getContext(), mDataEntity
                                .getResultList().get(4));
                        expertSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }

                        });
                        mRvExpert.setAdapter(expertSecAdapter);
                        /**
                         * 热点
                         */
                        DividerLine dividerLine = new DividerLine(1, true);
                        dividerLine.setSize(2);
                        dividerLine.setColor(0x33666666);
                        // A title type of 2 selects a two-column grid with dividers; any other
                        // type gives a plain vertical list. The same rule applies to sections 6 to
                        // 8.
                        if (mDataEntity.getResultList().get(5).getTitile().getType() == 2) {
                            mRvHotspot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            mRvHotspot.addItemDecoration(dividerLine);
                        } else {
                            mRvHotspot.setLayoutManager(new LinearLayoutManager(getActivity()));
                        }
                        InfoSecAdapter hotspotSecAdapter = new InfoSecAdapter(getContext(), mDataEntity
                                .getResultList().get(5));
                        hotspotSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvHotspot.setAdapter(hotspotSecAdapter);

                        // The optional containers are made visible only when their entry exists.
                        // Example: with 8 entries, rv_5 shows entry 6 and rv_6 shows entry 7,
                        // while rv_7's container keeps its layout visibility.
                        if (mDataEntity.getResultList().size() > 6) {
                            relativeLayout_5.setVisibility(View.VISIBLE);
                            info_5.setText(mDataEntity.getResultList().get(6).getTitile().getName());
                            if (mDataEntity.getResultList().get(6).getTitile().getType() == 2) {
                                mRv5.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                mRv5.addItemDecoration(dividerLine);
                            } else {
                                mRv5.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }
                            InfoSecAdapter secAdapter = new InfoSecAdapter(getContext(),
                                    mDataEntity.getResultList().get(6));
                            secAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRv5.setAdapter(secAdapter);
                        }

                        if (mDataEntity.getResultList().size() > 7) {
                            relativeLayout_6.setVisibility(View.VISIBLE);
                            info_6.setText(mDataEntity.getResultList().get(7).getTitile().getName());
                            if (mDataEntity.getResultList().get(7).getTitile().getType() == 2) {
                                mRv6.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                mRv6.addItemDecoration(dividerLine);
                            } else {
                                mRv6.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }
                            InfoSecAdapter secAdapter = new InfoSecAdapter(getContext(),
                                    mDataEntity.getResultList().get(7));
                            secAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRv6.setAdapter(secAdapter);
                        }

                        if (mDataEntity.getResultList().size() > 8) {
                            relativeLayout_7.setVisibility(View.VISIBLE);
                            info_7.setText(mDataEntity.getResultList().get(8).getTitile().getName());
                            if (mDataEntity.getResultList().get(8).getTitile().getType() == 2) {
                                mRv7.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                mRv7.addItemDecoration(dividerLine);
                            } else {
                                mRv7.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }
                            InfoSecAdapter secAdapter = new InfoSecAdapter(getContext(),
                                    mDataEntity.getResultList().get(8));
                            secAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRv7.setAdapter(secAdapter);
                        }

                        // The loading dialog is dismissed here only while the fragment is
                        // attached. It is also dismissed by the course request's callbacks and by
                        // the section request's failure callback.
                        if (getActivity() != null) {
                            mLoadingDialog.dismiss();
                        }
                        break;
                    case UPDATE_BANNER:
                        initBanner();
                        break;
                    case UPDATE_CATALOG:
                        // error_code is compared as the string "0". On any other code the tag
                        // lists stay empty, and onClick still proceeds because the parsed bean is
                        // non-null.
                        if (mHomeCategoryParseBean.getError_code().equals("0")) {
                            // Both tag lists share this one adapter, so a single notify refreshes
                            // the inline row and the pinned header row together.
                            mTagAdapter.setmTypeDatas(mHomeCategoryParseBean.getData().getCategoryColums());
                            mTagAdapter.notifyDataSetChanged();
                        }
                        break;

                }
            }
        };
    }

    /**
     * Wraps a code in a Message for mHandle. It needs uiHandler to have run first, or mHandle is
     * null.
     */
    void sendMsg(int msgType) {
        Message msg = new Message();
        msg.what = msgType;
        mHandle.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent; the returned view becomes the fragment's root.
        View view = inflater.inflate(R.layout.fragment_sxln, null);

        header_view_one = inflater.inflate(R.layout.header_one, null);
        slideshowView = (SlideShowView) header_view_one.findViewById(R.id.slideshowView);
        // A private preferences file. It holds the login state, including the student id
        // used by the requests.
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);

        // When no login value is stored this is 0. getTopBottomData reads the same key itself and
        // uses a different default.
        studentId = sp.getInt("studentId", 0);

        mBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);// 轮播图控件
        mRlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);

        scrollView = (CustomerScrollview) view.findViewById(R.id.scrollview);
        // Swaps between the inline tag row and the pinned one, and limits pull-to-refresh to the
        // top of the scroll view.
        scrollView.setOnScrollListener(new CustomerScrollview.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {

                // The threshold is scrollY greater than 0.2546875 times the display height.
                // Example: on a 1920 px high display the pinned tag row appears once scrollY
                // passes 489 px.
                int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                Log.e("xjh", "scrollY" + scrollY);
                Log.e("xjh", "scrollY---" + scrollView.getScrollY());
                //用scrollY控制顶部标签栏的显示与消失
                if (scrollY > height * 0.2546875) {

                    //使顶部标签栏显示
                    mRvTag2.setVisibility(View.VISIBLE);

                    //让refreshLayout不可用
                    refresh_layout.setEnabled(false);
                } else {
                    //使顶部标签栏消失
                    mRvTag2.setVisibility(View.GONE);
                    //判断向上滑动到顶部时才恢复下拉刷新可用状态
                    if (scrollView.getScrollY() == 0) {
                        // The refresh gesture is allowed only at scroll position 0, so a downward
                        // drag elsewhere scrolls the content instead of starting a refresh.
                        refresh_layout.setEnabled(true);
                    } else {
                        refresh_layout.setEnabled(false);
                    }
                }

            }
        });
        mLikeRefreshBtn = (ImageButton) view.findViewById(R.id.like_refresh);
        mLikeProgressBar = (ProgressBar) view.findViewById(R.id.like_progressbar);
        mRvTag = (RecyclerView) view.findViewById(R.id.tag_rv);
        mRvTag2 = (RecyclerView) view.findViewById(R.id.tag_rv_head);
        relativeLayout_5 = (RelativeLayout) view.findViewById(R.id.homepage_rv_5);
        relativeLayout_6 = (RelativeLayout) view.findViewById(R.id.homepage_rv_6);
        relativeLayout_7 = (RelativeLayout) view.findViewById(R.id.homepage_rv_7);
        // This is the same view as mLikeRefreshBtn above.
        mBtnLikeRefresh = (ImageButton) view.findViewById(R.id.like_refresh);
        // 点赞项目
        mRvLike = (RecyclerView) view.findViewById(R.id.like_rv);
        mRlLikeGroup = (RelativeLayout) view.findViewById(R.id.rl_like_group);
        mRlLikeListGroup = (RelativeLayout) view.findViewById(R.id.rl_like_list_group);
        // 热门
        mRvSpecial = (RecyclerView) view.findViewById(R.id.special_rv);
        mRvBoutique = (RecyclerView) view.findViewById(R.id.boutique_rv);
        mRvLeadership = (RecyclerView) view.findViewById(R.id.leadership_rv);
        mRvLocal = (RecyclerView) view.findViewById(R.id.local_rv);
        mRvExpert = (RecyclerView) view.findViewById(R.id.expert_rv);
        mRvHotspot = (RecyclerView) view.findViewById(R.id.hotspot_rv);
        mRv5 = (RecyclerView) view.findViewById(R.id.rv_5);
        mRv6 = (RecyclerView) view.findViewById(R.id.rv_6);
        mRv7 = (RecyclerView) view.findViewById(R.id.rv_7);
        mTvLike = (TextView) view.findViewById(R.id.like);
        mTvSpecial = (TextView) view.findViewById(R.id.special);
        mTvBoutique = (TextView) view.findViewById(R.id.boutique);
        mTvLeadership = (TextView) view.findViewById(R.id.info_1);
        mTvLocal = (TextView) view.findViewById(R.id.info_2);
        mTvExpert = (TextView) view.findViewById(R.id.info_3);
        mTvHotspot = (TextView) view.findViewById(R.id.info_4);
        info_5 = (TextView) view.findViewById(R.id.info_5);
        info_6 = (TextView) view.findViewById(R.id.info_6);
        info_7 = (TextView) view.findViewById(R.id.info_7);
        refresh_layout = (MySwipRefreshLayout) view.findViewById(R.id.refresh_layout);//刷新布局
        // 点击事件
        mLikeRefreshBtn.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvSpecial.setOnClickListener(this);
        mTvBoutique.setOnClickListener(this);
        mTvLeadership.setOnClickListener(this);
        mTvLocal.setOnClickListener(this);
        mTvExpert.setOnClickListener(this);
        mTvHotspot.setOnClickListener(this);
        info_5.setOnClickListener(this);
        info_6.setOnClickListener(this);
        info_7.setOnClickListener(this);

        // The liked-course grid has two columns. A null item animator means notifyDataSetChanged
        // redraws the cards without item animations.
        GridLayoutManager likeManager = new GridLayoutManager(getActivity(), 2);
        likeAdapter = new LikeSecAdapter(likeData);
        mRvLike.setItemAnimator(null);
        mRvLike.setLayoutManager(likeManager);
        mRvLike.setAdapter(likeAdapter);

        // A tap opens WeeklyOneLessonActivity with the course base's id, url and name as the "id",
        // "uri" and "title" extras. The boutique grid below passes the same extras.
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursesGroupInfo item = (CoursesGroupInfo) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getCourseBase().getId());
                bundle.putString("uri", item.getCourseBase().getUrl());
                bundle.putString("title", item.getCourseBase().getName());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        GridLayoutManager boutManager = new GridLayoutManager(getActivity(), 2);
        mRvBoutique.setItemAnimator(null);
        mRvBoutique.setLayoutManager(boutManager);
        homeBoutiqueAdapter = new HomeBoutiqueAdapter(bouData);
        mRvBoutique.setAdapter(homeBoutiqueAdapter);
        homeBoutiqueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursesGroupInfo item = (CoursesGroupInfo) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getCourseBase().getId());
                bundle.putString("uri", item.getCourseBase().getUrl());
                bundle.putString("title", item.getCourseBase().getName());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // The order matters. mIsFirst must be read before onViewCreated decides between the guide
        // and the dialog, mHandle must exist before any request returns, and mTagAdapter must
        // exist before UPDATE_CATALOG.
        initPreData();
        uiHandler();
        // Once per view: the category tags (initTagRv's adapter is needed by UPDATE_CATALOG)
        // and the sections below the course grids.
        initTagRv();
        // The tag and section requests run only here. initData is also called by pull-to-refresh.
        getTypeData();
        getTopBottomData();
        initData();
        initRefreshLayout();

        return view;
    }

    //初始化刷新布局
    private void initRefreshLayout() {
        // The refresh spinner uses the same red colour twice.
        refresh_layout.setBackgroundResource(R.color.white);
        refresh_layout.setColorSchemeResources(R.color.text_red, R.color.text_red);

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears both grids and reloads only the banner and the course grids;
                // the tags and sections are not fetched again. setRefreshing(false) runs right
                // away, so the spinner hides before the requests finish.
                if (likeData.size() > 0) {
                    likeData.clear();
                    likeAdapter.notifyDataSetChanged();
                }
                if (bouData.size() > 0) {
                    bouData.clear();
                    homeBoutiqueAdapter.notifyDataSetChanged();
                }
                initData();
                refresh_layout.setRefreshing(false);
            }
        });
    }

    /**
     * The guide and the dialog are set up here, after onCreateView has read mIsFirst and built the
     * views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first-run guide (shown once; it marks "isFirst" false for the next launches).
        initGuidePopWindow(view);
        // 初始化loading控件
        initProgressDialog();

    }

    /**
     * 获取从偏好设置中获取数据
     */
    private void initPreData() {
        mIsFirst = sp.getBoolean("isFirst", true);
    }

    /**
     * 初始化指导蒙层的view
     *
     * @param view
     */
    private void initGuidePopWindow(View view) {
        // The guide is full screen and covers the content until it is tapped. Outside touches are
        // disabled, so only a tap on the guide view closes it.
        if (mIsFirst) {
            mPopView = View.inflate(getActivity(), R.layout.layout_index_guide, null);
            mPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopWindow.setTouchable(true);
            mPopView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                }
            });
            // 设置弹窗外部不可点击
            mPopWindow.setOutsideTouchable(false);
            // 显示弹窗
            view.post(new Runnable() {

                @Override
                public void run() {
                    mPopWindow.showAtLocation(mRlContainer, Gravity.NO_GRAVITY, 0, 0);
                }
            });
            // 将首次安装的标志置为已安装
            sp.edit().putBoolean("isFirst", false).commit();
        }

    }

    /**
     * 初始化loading对话框
     */
    private void initProgressDialog() {
        // The dialog is always created but shown only when the guide is not showing, so the two
        // never overlap. The course request's callbacks and the section handler dismiss it.
        mLoadingDialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
        if (!mIsFirst) {
            mLoadingDialog.show();
        }
    }

    /**
     * Rebuilds the banner each time UPDATE_BANNER is handled: at start and after every
     * pull-to-refresh. If the image list is null, the loop adds nothing and the banner gets zero
     * pages.
     */
    private void initBanner() {
        ArrayList<String> networkImages = new ArrayList<String>();
        for (int i = 0; mBannerBean.getBannerImages() != null && i < mBannerBean.getBannerImages().size(); i++) {
            networkImages.add(mBannerBean.getBannerImages().get(i).getImg_url());
        }
        mBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, networkImages).setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000);

        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner positions match indexes in getBannerImages, because networkImages was
                // filled in that same order.
                if (mBannerBean == null) return;
                if (mBannerBean.getBannerImages() == null || mBannerBean.getBannerImages().size() == 0)
                    return;
                LogUtil.e("++++++++  " + position);
                BannerBean.BannerImagesEntity image = mBannerBean.getBannerImages().get(position);
                // Only a target_type of "course" opens a lesson. Its target_id, img_url and
                // img_path become the "id", "uri" and "title" extras; any other type shows a
                // toast.
                if (image.getTarget_type().equals("course")) {
                    Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", image.getTarget_id());
                    bundle.putString("uri", image.getImg_url());
                    bundle.putString("title", image.getImg_path());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前无课程,请选择其他的!!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Called at creation and on every pull-to-refresh. The caller must clear likeData and bouData
     * first, because getLikeData appends.
     */
    protected void initData() {
        // 轮播图数据
        getBannerData();

        // 点赞项目数据
        getLikeData();

    }

    /**
     * Sets up two horizontal tag lists over one adapter: mRvTag in the content and mRvTag2 pinned
     * at the top, shown only after scrolling. Each list's scroll listener keeps the other at the
     * same offset through totalDx.
     */
    private void initTagRv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        final LinearLayoutManager topTagManager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topTagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTag.setLayoutManager(manager);
        mRvTag2.setLayoutManager(topTagManager);
        mRvTag.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滑动时会调用此方法，dx为水平方向位移（右边为正），dy为垂直方向位移（下面为正）

                totalDx = totalDx - dx;

                Log.e("xjh", "totalDx1:" + totalDx + "--dx1:" + dx);
                //offset为相对于布局左上角的位置，即滑动到什么位置
                topTagManager.scrollToPositionWithOffset(0, totalDx);
            }
        });

        mRvTag2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滑动时会调用此方法，dx为水平方向位移（右边为正），dy为垂直方向位移（下面为正）

                totalDx = totalDx - dx;
                Log.e("xjh", "totalDx2:" + totalDx + "--dx2:" + dx);
                //offset为相对于布局左上角的位置，即滑动到什么位置
                manager.scrollToPositionWithOffset(0, totalDx);
            }
        });

        mTagAdapter = new TypeAdapter(new ArrayList<CategoryColumsBean>(), getActivity());
        mTagAdapter.setOnItemClickLitener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tag taps do nothing until the category data has been parsed. The position
                // indexes the same list that was handed to the adapter.
                if (mHomeCategoryParseBean == null || mHomeCategoryParseBean.getData() == null) return;
                CategoryColumsBean categoryColumsBean = mHomeCategoryParseBean.getData().getCategoryColums().get(position);
                // seq 1 opens HomePage, the same target as the boutique header, and seq 2 opens
                // SpecialActivityNew, the same as the special header. Any other seq opens
                // InfoActivity with the tag's type, category id, name and image.
                if (categoryColumsBean.getSeq() == 1) {
                    Intent intent = new Intent(getActivity(), HomePage.class);
                    startActivity(intent);
                } else if (categoryColumsBean.getSeq() == 2) {
                    Intent intent = new Intent(getActivity(), SpecialActivityNew.class);
                    startActivity(intent);

                } else {
                    InfoActivity.actionStart(getContext(), categoryColumsBean.getType(), categoryColumsBean.getCategory_id(), categoryColumsBean.getName(), categoryColumsBean.getImg());
                }

            }
        });

        mRvTag.setAdapter(mTagAdapter);
        mRvTag2.setAdapter(mTagAdapter);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns until the category request has been parsed. For info_1 to info_7, index k of the
     * category list supplies type, id and name, and index k of mDataEntity supplies the image, so
     * both lists must hold entry k and mDataEntity must already be loaded.
     */
    @Override
    public void onClick(View v) {
        if (mHomeCategoryParseBean == null) {
            return;
        }
        List<CategoryColumsBean> resultList = mHomeCategoryParseBean.getData().getCategoryColums();
        switch (v.getId()) {
            case R.id.like:
                startActivity(new Intent(getActivity(), LikeActivity.class));
                break;
            case R.id.like_refresh:
                // Reloads both course grids (getLikeData appends to both); its callbacks hide the
                // progress bar again.
                mLikeProgressBar.setVisibility(View.VISIBLE);
                likeData.clear();
                bouData.clear();
                getLikeData();
                break;
            case R.id.special:
                startActivity(new Intent(getActivity(), SpecialActivityNew.class));
                break;

            // The boutique header opens HomePage, the same activity as the seq 1 tag.
            case R.id.boutique:
                Intent intent1 = new Intent(getActivity(), HomePage.class);
                startActivity(intent1);
                break;

            case R.id.info_1:
                // Example: info_1 uses index 2 in both lists, because indexes 0 and 1 belong to
                // the boutique and special sections.
                InfoActivity.actionStart(getContext(), resultList.get(2).getType(), resultList.get(2).getCategory_id(), resultList.get(2).getName(), mDataEntity.getResultList().get(2).getTitile().getImg());
                break;
            case R.id.info_2:
                InfoActivity.actionStart(getContext(), resultList.get(3).getType(), resultList.get(3).getCategory_id(), resultList.get(3).getName(), mDataEntity.getResultList().get(3).getTitile().getImg());
                break;
            case R.id.info_3:
                InfoActivity.actionStart(getContext(), resultList.get(4).getType(), resultList.get(4).getCategory_id(), resultList.get(4).getName(), mDataEntity.getResultList().get(4).getTitile().getImg());
                break;
            case R.id.info_4:
                InfoActivity.actionStart(getContext(), resultList.get(5).getType(), resultList.get(5).getCategory_id(), resultList.get(5).getName(), mDataEntity.getResultList().get(5).getTitile().getImg());
                break;
            case R.id.info_5:
                InfoActivity.actionStart(getContext(), resultList.get(6).getType(), resultList.get(6).getCategory_id(), resultList.get(6).getName(), mDataEntity.getResultList().get(6).getTitile().getImg());
                break;
            case R.id.info_6:
                InfoActivity.actionStart(getContext(), resultList.get(7).getType(), resultList.get(7).getCategory_id(), resultList.get(7).getName(), mDataEntity.getResultList().get(7).getTitile().getImg());
                break;
            case R.id.info_7:
                InfoActivity.actionStart(getContext(), resultList.get(8).getType(), resultList.get(8).getCategory_id(), resultList.get(8).getName(), mDataEntity.getResultList().get(8).getTitile().getImg());
                break;

            default:
                break;
        }
    }

    /***
     * 获取分类Tab请求
     */
    public void getTypeData() {
        // Sets xUtils' GET cache expiry to 1 * 1000 ms, so a repeated GET of the same URL within
        // one second may be answered from its cache. A failure is ignored, and the tags stay
        // empty.
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1 * 1000);
        LogUtil.e(App.getInstance().getBASE_URL() + "/api/sxln/categoryColumn");
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/categoryColumn", new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only HTTP 200 responses are parsed; any other status leaves
                // mHomeCategoryParseBean unchanged and posts nothing.
                if (responseInfo.statusCode == HttpURLConnection.HTTP_OK) {
                    final Gson gson = new Gson();
                    mHomeCategoryParseBean = gson.fromJson(responseInfo.result, HomeCategoryColumnParseBean.class);
                    sendMsg(UPDATE_CATALOG);
                }
            }

        });
    }

    /**
     * 获取点赞项目课请求
     */
    public void getLikeData() {
        // Fetches both course grids in one request. goodCourses feeds the liked grid, which is
        // hidden when that list is empty, and lastLearnedCourses feeds the boutique grid. Results
        // are appended, so reloads clear the lists first.
        OkGo.<String>get(App.getInstance().getBASE_URL() + "/api/sxln/homeCourses")
                .params("studentId", studentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The progress bar and the loading dialog are hidden before parsing, so
                        // they go away even when the body turns out to be empty.
                        mLikeProgressBar.setVisibility(View.GONE);
                        if (mLoadingDialog != null) {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                        if (response.body() == null || response.body().isEmpty()) {
                            return;
                        }
                        HomeData homeData = new Gson().fromJson(response.body(), HomeData.class);
                        LogUtils.d("请求首页的数据成功");
                        // A non-zero error_code leaves both grids unchanged and shows the server's
                        // msg as a toast.
                        if (homeData.getError_code().equals("0")) {
                            List<CoursesGroupInfo> dataList = homeData.getData().getGoodCourses();
                            //点赞课集合为空时隐藏该栏目
                            if (dataList != null && dataList.size() > 0) {
                                mRlLikeGroup.setVisibility(View.VISIBLE);
                                mRlLikeListGroup.setVisibility(View.VISIBLE);
                                likeData.addAll(dataList);
                                likeAdapter.notifyDataSetChanged();
                            } else {
                                mRlLikeGroup.setVisibility(View.GONE);
                                mRlLikeListGroup.setVisibility(View.GONE);
                            }

                            //精品好课
                            List<CoursesGroupInfo> boutiqueList = homeData.getLastLearnedCourses();
                            if (boutiqueList != null && boutiqueList.size() > 0) {
                                bouData.addAll(boutiqueList);
                                homeBoutiqueAdapter.notifyDataSetChanged();
                            }

                        } else {
                            Toast.makeText(getActivity(), homeData.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On error both spinners are hidden and the grids keep whatever they held.
                        // After a reload that means empty grids, because the lists were cleared
                        // before the request.
                        super.onError(response);
                        mLikeProgressBar.setVisibility(View.GONE);

                        if (mLoadingDialog != null) {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /***
     * 获取精品请求
     */
    public void getTopBottomData() {
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1 * 1000);
        // The student id is read from preferences again here with its own default rather than
        // taken from studentId, and it is appended to the URL as a query string.
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/sxln/topBottom?studentId=" + sp.getInt("studentId", 526),
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (getActivity() != null) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The response is parsed without a status check, and UPDATE_BOTTOM is
                        // posted even if the result list is short.
                        final Gson gson = new Gson();
                        TopBottomBean topBottomBean = gson.fromJson(responseInfo.result, TopBottomBean.class);
                        mDataEntity = topBottomBean.getData();
                        sendMsg(UPDATE_BOTTOM);
                    }

                });
    }

    /***
     * 获取轮播图数据请求
     */
    public void getBannerData() {
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1 * 1000);
        // type=1 is fixed in the query. On success the parsed bean replaces mBannerBean before
        // UPDATE_BANNER is posted; a failure is ignored and leaves the previous banner in place.
        httpUtils.send(HttpRequest.HttpMethod.GET, App.getInstance().getBASE_URL() + "/api/course/getBanners?type=1",
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        final Gson gson = new Gson();
                        mBannerBean = gson.fromJson(responseInfo.result, BannerBean.class);
                        sendMsg(UPDATE_BANNER);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }

                });
    }

    @Override
    public void onDestroyView() {
        // Drops every queued message and callback so that handleMessage does not run against views
        // of a destroyed view hierarchy.
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();


    }

    /**
     * Banner page holder. Each page gets its own holder, and imageView holds that page's view
     * between createView and UpdateUI.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is one of the image URLs collected in initBanner. Picasso loads it
            // asynchronously into this holder's view.
            Picasso.with(getActivity()).load(data).into(imageView);
        }

    }
}
