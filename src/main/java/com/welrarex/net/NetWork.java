/*
 * Wraps the app's calls to its course-learning server. Each request method builds a GET or POST
 * with xUtils HttpUtils, then on reply parses the body with Gson (a few use org.json) and hands
 * the result to a listener held in a field. Paths starting with "/" are resolved against the
 * application's base URL by the static abs helper, while a few methods send the caller's URL
 * unchanged. Several constructors fire their request at once, so the matching listener must be set
 * right after construction, before the asynchronous reply arrives. One instance keeps some state
 * across replies: the last parsed course list, the last timer reply, the lesson-type list and a
 * timestamp taken at creation.
 */
package com.welrarex.net;

import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.application.App;
import com.welrarex.bean.BannerImages;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.ClassBookInfo;
import com.welrarex.bean.ClassCommentDetails;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClassExamInstructionInfo;
import com.welrarex.bean.ClazzExam;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.CollectionInfs;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.bean.CourceDetailStatueBean;
import com.welrarex.bean.CourseComments;
import com.welrarex.bean.CourseInformationBean;
import com.welrarex.bean.CourseListInfo;
import com.welrarex.bean.DataTongji;
import com.welrarex.bean.ExamInstructionBean;
import com.welrarex.bean.ExamResult;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.HotSearchBean;
import com.welrarex.bean.LeftInfo;
import com.welrarex.bean.LeiTaiDetail;
import com.welrarex.bean.LeiTaiList;
import com.welrarex.bean.LeiTaiRanking;
import com.welrarex.bean.LeiTaiTest;
import com.welrarex.bean.LoginInf;
import com.welrarex.bean.Message;
import com.welrarex.bean.MessageDetail;
import com.welrarex.bean.MyClassBeans;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.MyCourseCountInfo;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.bean.PaperSubmitResult;
import com.welrarex.bean.SubmitGoneLeiResult;
import com.welrarex.bean.Timers;
import com.welrarex.bean.TypeTitle;
import com.welrarex.bean.XueShiBean;
import com.welrarex.bean.XueXiJiLuBean;
import com.welrarex.bean.exam.ExamList;
import com.welrarex.inteface.ApproveListener;
import com.welrarex.inteface.BannerListener;
import com.welrarex.inteface.CancelStatueListener;
import com.welrarex.inteface.ClassBookInfosListener;
import com.welrarex.inteface.ClassCommentInfosListener;
import com.welrarex.inteface.ClassCommentListener;
import com.welrarex.inteface.ClassExamInstructionInfosListener;
import com.welrarex.inteface.CommenResultListener;
import com.welrarex.inteface.CommentListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.inteface.CourseListInfoListener;
import com.welrarex.inteface.CourseStatuesListener;
import com.welrarex.inteface.DataTongjiListener;
import com.welrarex.inteface.ExamInstructionListener;
import com.welrarex.inteface.FeedbackListener;
import com.welrarex.inteface.GoneleiResultListener;
import com.welrarex.inteface.LeftInfoListener;
import com.welrarex.inteface.LeftInfoListener2;
import com.welrarex.inteface.LeiTaiDetailListener;
import com.welrarex.inteface.LeiTaiListListener;
import com.welrarex.inteface.LeiTaiRankingListener;
import com.welrarex.inteface.LeiTaiTestListener;
import com.welrarex.inteface.MessageCenterListener;
import com.welrarex.inteface.MessageDetailListener;
import com.welrarex.inteface.MyCourseCountListener;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitCollectionInfsCompleteListener;
import com.welrarex.inteface.OnInitCourceDetailAndListBeanCompleteListener;
import com.welrarex.inteface.OnInitCourseBeanCompleteListener;
import com.welrarex.inteface.OnInitCourseInformationBeanCompleteListener;
import com.welrarex.inteface.OnInitEditPwdResponseCompleteListener;
import com.welrarex.inteface.OnInitExamResultListener;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.inteface.OnInitHotSearchBeanCompleteListener;
import com.welrarex.inteface.OnInitLoginInfCompleteListener;
import com.welrarex.inteface.OnInitMyClassListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.inteface.OnInitMyCourseInfoCompleteListener;
import com.welrarex.inteface.OnInitMyExamListener;
import com.welrarex.inteface.OnInitTimerListener;
import com.welrarex.inteface.OnInitTipeTitleListener;
import com.welrarex.inteface.PaperSubmitListener;
import com.welrarex.inteface.QuestionCollectionListener;
import com.welrarex.inteface.XueShiListener;
import com.welrarex.inteface.XueXiJiLuListener;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用的从网络获取数据类
 */
public class NetWork {
    /**
     * Log tag used by the search, dispatch and statistics callbacks below; most other methods log
     * through LogUtil or with an empty tag.
     */
    public static final String TAG = "NetWork";
    /**
     * Shared by delCollection, cancleQuestionFavarite and savaQuestionFavorite. All three report
     * success as a parsed BaseResultBean and failure as the xUtils error text, so one listener
     * cannot tell which of the three calls a reply belongs to.
     */
    private QuestionCollectionListener mQuestionCollectionListener;//我的-收藏的接口回调
    private FeedbackListener feedbackListener;//意见反馈的接口回调
    private LeftInfoListener2 leftInfoListener2;//左侧列表信息接口回调
    private CancelStatueListener cancelStatueListener;
    private ClassCommentListener classCommentListener;
    private ClassCommentInfosListener classCommentInfosListener;
    /**
     * Set to 1 when processData is fed by the class-course reply and to 0 when it is fed by search
     * or collection replies. It is written just before processData runs.
     */
    private int what = 0;
    // 使用gson来解析json
    private Gson gson;
    // 课程信息列表
    private List<FilterCourses> resources = null;
    // 班级考试列表
    private List<ClazzExam> clazzExam = null;
    // 我的班级列表
    private List<MyClassBeans> MyClassBeans = null;
    // 听课计时信息
    private Timers timers = null;
    // 课时类型列表
    private List<String> type;
    /**
     * Package-visible list read by processData and copied onto every parsed course as its lesson
     * type. Every course in one reply gets this same list reference.
     */
    List<String> type2;

    private OnInitCourseBeanCompleteListener onInitCourseBeanCompleteListener;
    private OnInitCourseInformationBeanCompleteListener onInitCourseInformationBeanCompleteListener;
    private OnInitHotSearchBeanCompleteListener onInitHotSearchBeanCompleteListener;// 热搜接口
    private OnInitEditPwdResponseCompleteListener onInitEditPwdResponseCompleteListener;// 设置密码接口
    private OnInitCollectionInfsCompleteListener onInitCollectionInfsCompleteListener;// 我的收藏接口
    /**
     * Receives course lists from four paths: filter, search, collection and class course. It gets
     * the parsed list, or, on an empty reply, whatever resources already holds. That is null if
     * nothing has been parsed on this instance yet.
     */
    private OnInitFilterCourseListener onInitFilterCourseListener;// 课程列表接口
    public OnInitTipeTitleListener onInitTipeTitleListener;// 课程类型标题
    /**
     * The only listener this class checks for null before calling it. A timer reply that arrives
     * with no listener set is parsed and stored in timers, and nothing else happens.
     */
    private OnInitTimerListener onInitTimerListener;// 听课计时接口
    private OnInitMyClassListener onInitMyClassListener;// 我的班级接口
    /**
     * Captured when the instance is built, so nowtime is fixed for the life of the object.
     */
    private Date date = new Date();
    /**
     * Epoch milliseconds at construction, passed to LessonType for collection and my-course items.
     * Replies that arrive later are still judged against this creation time, not the time of the
     * reply.
     */
    private long nowtime = date.getTime();
    private OnInitCollectionButtonCompleteListener onInitCollectionButtonCompleteListener;// 我的收藏中的 删除收藏功能 接口
    private OnInitMyCourseInfoCompleteListener onInitMyCourseInfoCompleteListener;// 我的课程接口
    private OnInitMyCourceDeleteResultCompleteListener onInitMyCourceDeleteResultCompleteListener;// 删除我的课程接口
    private OnInitLoginInfCompleteListener onInitLoginInfCompleteListener;// 登陆接口
    private OnInitMyExamListener onInitMyExamListener; // 我的考试接口
    /**
     * Set by setOnexamResultListener and called by getExamResult for all three score endpoints
     * handled in getDataInfo.
     */
    private OnInitExamResultListener examResultListener;// 成绩列表
    //左侧列表信息
    private LeftInfoListener leftInfoListener;
    /**
     * Shared by doingApprove and doingComment. Both pass the raw response body, so the listener
     * has to tell the two results apart itself.
     */
    private CommentListener commentListener;
    //批量阅读消息
    private ApproveListener approveListener;
    /**
     * Receives the parsed course-detail status from getCourseStatue. It must be set before that
     * reply arrives, because the callback calls it directly.
     */
    private CourseStatuesListener courseStatuesListener;
    //班级通讯录
    private ClassBookInfosListener classBookInfosListener;
    //班级考试说明
    private ClassExamInstructionInfosListener classExamInstructionInfosListener;
    //我的课程数目
    private MyCourseCountListener myCourseCountListener;
    //课程评论列表
    private CourseCommetListener courseCommetListener;
    //课程练习和考试
    private CourseExamListener courseExamListener;
    //考试注意事项
    private ExamInstructionListener examInstructionListener;
    //班级练习答题返回结果
    private CommenResultListener commenResultListener;
    //交卷
    private PaperSubmitListener paperSubmitListener;
    //擂台列表
    private LeiTaiListListener leiTaiListListener;
    //擂台详情
    private LeiTaiDetailListener leiTaiDetailListener;
    //擂台测试
    private LeiTaiTestListener leiTaiTestListener;
    //攻擂结果的提交
    private GoneleiResultListener goneleiResultListener;
    //攻擂排行榜
    private LeiTaiRankingListener leiTaiRankingListener;
    //消息中心
    private MessageCenterListener messageCenterListener;
    //消息中心详情
    private MessageDetailListener messageDetailListener;
   //获取首页轮播图
    private BannerListener bannerListener;
    //获取课程列表数据
    public CourseListInfoListener courseListInfoListener;
    //获取学时数据
    public XueShiListener xueShiListener;
    //获取学习记录数据
    public XueXiJiLuListener xueXiJiLuListener;
    //数据统计接口回调
    public DataTongjiListener dataTongjiListener;

    public QuestionCollectionListener getmQuestionCollectionListener() {
        return mQuestionCollectionListener;
    }

    public void setmQuestionCollectionListener(QuestionCollectionListener mQuestionCollectionListener) {
        this.mQuestionCollectionListener = mQuestionCollectionListener;
    }

    public MessageCenterListener getMessageCenterListener() {
        return messageCenterListener;
    }

    public void setMessageCenterListener(MessageCenterListener messageCenterListener) {
        this.messageCenterListener = messageCenterListener;
    }

    public LeiTaiRankingListener getLeiTaiRankingListener() {
        return leiTaiRankingListener;
    }

    public void setLeiTaiRankingListener(LeiTaiRankingListener leiTaiRankingListener) {
        this.leiTaiRankingListener = leiTaiRankingListener;
    }

    public GoneleiResultListener getGoneleiResultListener() {
        return goneleiResultListener;
    }

    public void setGoneleiResultListener(GoneleiResultListener goneleiResultListener) {
        this.goneleiResultListener = goneleiResultListener;
    }

    public LeiTaiTestListener getLeiTaiTestListener() {
        return leiTaiTestListener;
    }

    public void setLeiTaiTestListener(LeiTaiTestListener leiTaiTestListener) {
        this.leiTaiTestListener = leiTaiTestListener;
    }

    public LeiTaiDetailListener getLeiTaiDetailListener() {
        return leiTaiDetailListener;
    }

    public void setLeiTaiDetailListener(LeiTaiDetailListener leiTaiDetailListener) {
        this.leiTaiDetailListener = leiTaiDetailListener;
    }

    public LeiTaiListListener getLeiTaiListListener() {
        return leiTaiListListener;
    }

    public void setLeiTaiListListener(LeiTaiListListener leiTaiListListener) {
        this.leiTaiListListener = leiTaiListListener;
    }

    public PaperSubmitListener getPaperSubmitListener() {
        return paperSubmitListener;
    }

    public void setPaperSubmitListener(PaperSubmitListener paperSubmitListener) {
        this.paperSubmitListener = paperSubmitListener;
    }

    public CommenResultListener getCommenResultListener() {
        return commenResultListener;
    }

    public void setCommenResultListener(CommenResultListener commenResultListener) {
        this.commenResultListener = commenResultListener;
    }

    public ExamInstructionListener getExamInstructionListener() {
        return examInstructionListener;
    }

    public void setExamInstructionListener(ExamInstructionListener examInstructionListener) {
        this.examInstructionListener = examInstructionListener;
    }

    public CourseExamListener getCourseExamListener() {
        return courseExamListener;
    }

    public void setCourseExamListener(CourseExamListener courseExamListener) {
        this.courseExamListener = courseExamListener;
    }

    public MyCourseCountListener getMyCourseCountListener() {
        return myCourseCountListener;
    }

    public void setMyCourseCountListener(MyCourseCountListener myCourseCountListener) {
        this.myCourseCountListener = myCourseCountListener;
    }

    public CourseCommetListener getCourseCommetListener() {
        return courseCommetListener;
    }

    public void setCourseCommetListener(CourseCommetListener courseCommetListener) {
        this.courseCommetListener = courseCommetListener;
    }

    public ClassBookInfosListener getClassBookInfosListener() {
        return classBookInfosListener;
    }

    public void setClassBookInfosListener(ClassBookInfosListener classBookInfosListener) {
        this.classBookInfosListener = classBookInfosListener;
    }

    public ClassExamInstructionInfosListener getClassExamInstructionInfosListener() {
        return classExamInstructionInfosListener;
    }

    public void setClassExamInstructionInfosListener(ClassExamInstructionInfosListener classExamInstructionInfosListener) {
        this.classExamInstructionInfosListener = classExamInstructionInfosListener;
    }


    public ClassCommentListener getClassCommentListener() {
        return classCommentListener;
    }

    /**
     * Listener for getClassComments replies. It is separate from classCommentListener, which
     * receives the result of posting a comment.
     */
    public void setClassCommentInfosListener(ClassCommentInfosListener classCommentInfosListener) {
        this.classCommentInfosListener = classCommentInfosListener;
    }

    public void setClassCommentListener(ClassCommentListener classCommentListener) {
        this.classCommentListener = classCommentListener;
    }

    public CancelStatueListener getCancelStatueListener() {
        return cancelStatueListener;
    }

    public void setCancelStatueListener(CancelStatueListener cancelStatueListener) {
        this.cancelStatueListener = cancelStatueListener;
    }

    public CourseStatuesListener getCourseStatuesListener() {
        return courseStatuesListener;
    }

    public void setCourseStatuesListener(CourseStatuesListener courseStatuesListener) {
        this.courseStatuesListener = courseStatuesListener;
    }

    public ApproveListener getApproveListener() {
        return approveListener;
    }

    public void setApproveListener(ApproveListener approveListener) {
        this.approveListener = approveListener;
    }


    public CommentListener getCommentListener() {
        return commentListener;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    //获取课程详情信息接口
    private OnInitCourceDetailAndListBeanCompleteListener onInitCourceDetailAndListBeanCompleteListener;

    public OnInitCourceDetailAndListBeanCompleteListener getOnInitCourceDetailAndListBeanCompleteListener() {
        return onInitCourceDetailAndListBeanCompleteListener;
    }

    //获取设置课程详情信息接口
    public void setOnInitCourceDetailAndListBeanCompleteListener(OnInitCourceDetailAndListBeanCompleteListener onInitCourceDetailAndListBeanCompleteListener) {
        this.onInitCourceDetailAndListBeanCompleteListener = onInitCourceDetailAndListBeanCompleteListener;
    }

    //删除我的课程-设置接口
    public void setOnInitMyCourceDeleteResultCompleteListener(OnInitMyCourceDeleteResultCompleteListener onInitMyCourceDeleteResultCompleteListener) {
        this.onInitMyCourceDeleteResultCompleteListener = onInitMyCourceDeleteResultCompleteListener;
    }

    public void setOnInitMyCourseInfoCompleteListener(OnInitMyCourseInfoCompleteListener onInitMyCourseInfoCompleteListener) {
        this.onInitMyCourseInfoCompleteListener = onInitMyCourseInfoCompleteListener;
    }

    /**
     * Sends nothing. Use this form with the public request methods, setting each method's listener
     * before the call.
     */
    public NetWork() {
    }

    //搜索课程
    public NetWork(String api, String queryString, String pageNumber, String pageSize, int studentId) {
        // The search request starts inside the constructor. The filter-course listener must
        // therefore be set on the new object before the reply comes back, or the success callback
        // has nothing to call.
        getDataFromNet(api, queryString, pageNumber, pageSize, studentId);
    }

    /**
     * 筛选课程
     *
     * @param api
     * @param queryString
     * @param pageNumber
     * @param pageSize
     * @param commentId
     * @param examId
     * @param type
     */
    public NetWork(String api, String queryString, String pageNumber, String pageSize, String commentId, String examId, String type) {
        // Starts the filter request at once, so setOnInitFilterCourseListener has to follow
        // immediately after new.
        getDataInfo2(api, queryString, pageNumber, pageSize, commentId, examId, type);

    }
    //筛选课程：拼接各参数后请求
    private void getDataInfo2(final String api, String queryString, String pageNumber, String pageSize, String commentId, String examId, String type) {
        // The int passed to HttpUtils is its connection timeout in milliseconds. The seven parts
        // are joined with nothing between them, so each must carry its own key and separator. For
        // example, api "/api/course/filterCourse" followed by "?pageNumber=1" and "&pageSize=10",
        // with the other parts empty, gives "/api/course/filterCourse?pageNumber=1&pageSize=10".
        // That path is then prefixed with the base URL by abs.
        HttpUtils httpUtils = new HttpUtils(1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(api + queryString + pageNumber + pageSize + commentId + examId + type),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // 处理数据
                        if (api.equals("/api/course/filterCourse")) {
                            // Only the filterCourse path is handled. A body of exactly "[]" skips
                            // parsing and returns the list already held. Any other body goes
                            // through processData.
                            if (!responseInfo.result.equals("[]")) {
                                processData(responseInfo.result);
                            } else {
                                // On an empty reply the listener gets the resources field
                                // unchanged: the list from an earlier processData on this object,
                                // or null on a fresh instance.
                                onInitFilterCourseListener.getFilterCourse(resources);
                            }
                        }
                    }

                    // Failures are dropped silently, so the filter listener is not called and a
                    // caller waiting for a list gets no callback.
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });
    }


    /**
     * 删除我的收藏类型
     */
    public void delCollection(String querString, int studentId, int type) {
        // Sends a form POST with ids, studentId and type to the collection-delete endpoint. The
        // reply is reported through mQuestionCollectionListener, which must be set first.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(500);
        RequestParams params = new RequestParams();
        // String concatenation turns a null querString into the text "null" instead of omitting
        // the field. The ids are sent exactly as the caller joined them.
        params.addBodyParameter("ids", querString + "");
        params.addBodyParameter("studentId", studentId + "");
        params.addBodyParameter("type", type + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, (App.getInstance().getBASE_URL() + "/api/courseStudent/delCollection"), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求删除我的收藏接口成功");

                // 请求成功后将请求成功返回的数据进行gson解析，解析成功后调用监听回调接口
                Gson gson = new Gson();
                // The whole reply is mapped onto BaseResultBean. A body that is not a JSON object
                // of that shape makes Gson throw inside the callback before the listener is
                // reached.
                BaseResultBean baseResultBean = gson.fromJson(responseInfo.result, BaseResultBean.class);
                mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Unlike most methods here, failure is reported to the listener, with the xUtils
                // message string as the only detail.
                LogUtil.i("请求删除我的收藏接口失败");
                //请求失败，将失败原因返回
                mQuestionCollectionListener.getCollectionInfoError(s);
            }
        });
    }

    /**
     * 取消题目收藏
     */
    public void cancleQuestionFavarite(String questionId, int studentId) {
        // Posts questionId and studentId as form fields and reports through the same listener as
        // delCollection and savaQuestionFavorite.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(500);
        RequestParams params = new RequestParams();
        params.addBodyParameter("questionId", questionId + "");
        params.addBodyParameter("studentId", studentId + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, (App.getInstance().getBASE_URL() + "/api/question/cancleQuestionFavarite"), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求取消题目收藏接口成功");

                // 请求成功后将请求成功返回的数据进行gson解析，解析成功后调用监听回调接口
                Gson gson = new Gson();
                BaseResultBean baseResultBean = gson.fromJson(responseInfo.result, BaseResultBean.class);
                mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求取消题目收藏接口失败");
                //请求失败，将失败原因返回
                mQuestionCollectionListener.getCollectionInfoError(s);
            }
        });
    }

    /**
     * 题目收藏
     */
    public void savaQuestionFavorite(int testpaperId, int studentId, int questionId, String type) {
        // Posts four form fields: testpaperId, studentId, questionId and type. The ints are turned
        // into text by concatenation, so a studentId of 12 is sent as "12".
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(500);
        RequestParams params = new RequestParams();
        params.addBodyParameter("testpaperId", testpaperId + "");
        params.addBodyParameter("studentId", studentId + "");
        params.addBodyParameter("questionId", questionId + "");
        params.addBodyParameter("type", type + "");
        // This logs a query-string form only for reading. The request itself sends the values as
        // POST body fields, not in the URL.
        LogUtil.e("url=  /api/question/savaQuestionFavorite?" + "testpaperId=" + testpaperId + "&studentId=" + studentId + "&questionId=" +
                questionId + "&type=" + type);
        httpUtils.send(HttpRequest.HttpMethod.POST, (App.getInstance().getBASE_URL() + "/api/question/savaQuestionFavorite"), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求题目收藏接口成功" + responseInfo.result);

                // 请求成功后将请求成功返回的数据进行gson解析，解析成功后调用监听回调接口
                Gson gson = new Gson();
                BaseResultBean baseResultBean = gson.fromJson(responseInfo.result, BaseResultBean.class);
                mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求题目收藏接口失败");
                //请求失败，将失败原因返回
                mQuestionCollectionListener.getCollectionInfoError(s);
            }
        });
    }

    public void batchReadMsg(int studentId,String msgIds){
        // The message ids string goes into the query unchanged and is not space-escaped. The
        // listener receives the raw body, with no parsing.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(500);

        String url = "/api/msgCenter/batchReadMsg?studentId="+studentId +"&msgIds="+msgIds;
        LogUtil.i("获取批量阅读消息接口url:"+url);

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求批量阅读消息接口成功");
                // approveListener is called without a check, so it must be set before calling
                // batchReadMsg.
                approveListener.getApproveInfo(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求批量阅读消息接口失败");
            }
        });
    }

    //获取登陆时长
    public void getLoginTimes(String url) {
        // The caller supplies the full URL, which is not passed through abs. The reply body is
        // ignored, and a success is only logged.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        Log.e("登录时长","url="+url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("", "请求成功!");
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }

        });
    }

    //获取学习记录数据
    public void setXueXiJiLuListener(XueXiJiLuListener xueXiJiLuListener) {

        this.xueXiJiLuListener = xueXiJiLuListener;
    }

    public void getXueXiJiLu(String url) {
        // Takes a full URL as given, parses the reply into XueXiJiLuBean and passes it to
        // xueXiJiLuListener. Failures are only logged.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        Log.e("学习记录","url="+url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("", "学时请求失败!");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("", "学时请求成功!");
                Gson gson = new Gson();
                // Gson maps the whole body to XueXiJiLuBean. The listener is called straight
                // afterwards and must already be set.
                XueXiJiLuBean xueXiJiLuBean = gson.fromJson(responseInfo.result, XueXiJiLuBean.class);
                xueXiJiLuListener.getXueXiJiLuData(xueXiJiLuBean);
            }
        });
    }

    //获取学时数据
    public void setXueShiListener(XueShiListener xueShiListener) {
        this.xueShiListener = xueShiListener;
    }

    public void getXueShiData(String url) {

        // Same pattern as getXueXiJiLu: a full URL, a Gson parse into XueShiBean, then a direct
        // listener call. Nothing is reported on failure.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        Log.i("", "url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("", "学时请求失败!");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("", "学时请求成功!");
                Gson gson = new Gson();
                XueShiBean xueShiBean = gson.fromJson(responseInfo.result, XueShiBean.class);
                xueShiListener.getXueShiData(xueShiBean);
            }

        });
    }

    //听课计时
    public void getwatchTimes(String url) {
        // Fire-and-forget GET to the given full URL. Neither the reply nor a failure reaches any
        // listener, so callers learn nothing of the outcome.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        Log.i("", "url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("", "听课计时请求成功!");
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("", "听课计时请求失败!");
            }

        });
    }

    /**
     * 听课记录初始化
     */
    public void getInitWatch(String url) {
        // Sends the given full URL as is and only logs the outcome with LogUtils. No listener is
        // involved.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        Log.i("", "url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("听课记录接口初始化成功");
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.d("听课记录接口初始化失败");
            }

        });
    }

    //获取首页banner轮播图
    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void getBanner() {
        // The path carries a fixed query, type=2, and the base URL is prefixed here instead of
        // through abs. The parsed BannerImages goes to bannerListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        String url = App.getInstance().getBASE_URL() + "/api/course/getBanners?type=2";
        LogUtil.e("获取到banner url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                BannerImages bannerImages = gson.fromJson(responseInfo.result, BannerImages.class);
                bannerListener.getBannerInfo(bannerImages);


            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }

        });
    }

    //获取最新课程信息接口
    public void setCourseListInfoListener(CourseListInfoListener courseListInfoListener) {
        this.courseListInfoListener = courseListInfoListener;
    }

    //best 是否是精选课程，代替courseType
    public void getCourseListDatas(String best, String pageNumber, String pageSize, int studentId) {
        // Builds the filterCourse query from best, paging and studentId. For example, best "1",
        // pageNumber "1", pageSize "10" and studentId 5 give
        // "/api/course/filterCourse?best=1&pageNumber=1&pageSize=10&studentId=5". The parsed
        // CourseListInfo goes to courseListInfoListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        String url = "/api/course/filterCourse?best=" + best + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize + "&studentId=" + studentId;
        LogUtil.e("getCourseListDatas  url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CourseListInfo courseListInfo = gson.fromJson(responseInfo.result, CourseListInfo.class);
                courseListInfoListener.getCourseListinfo(courseListInfo);


            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }

        });
    }

    //best 是否是精选课程，代替courseType
    public void getCourseListDatas(String best, String pageNumber, String pageSize) {
        // Same request as the four-argument overload with the studentId parameter left out of the
        // query. Both deliver to the same courseListInfoListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        String url = "/api/course/filterCourse?best=" + best + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
        LogUtil.e("getCourseListDatas  url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CourseListInfo courseListInfo = gson.fromJson(responseInfo.result, CourseListInfo.class);
                courseListInfoListener.getCourseListinfo(courseListInfo);


            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }

        });
    }

    //获取课程列表信息
    public void getCourseListData(String courseType, String pageNumber, String pageSize) {
        // courseType is sent as categoryId. This shares courseListInfoListener with both
        // getCourseListDatas overloads, so whichever reply lands last is what the listener last
        // saw.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = App.getInstance().getBASE_URL() + "/api/course/courseListByCategoryId?categoryId=" + courseType + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
        LogUtil.i("根据分类获取课程接口 url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CourseListInfo courseListInfo = gson.fromJson(responseInfo.result, CourseListInfo.class);
                courseListInfoListener.getCourseListinfo(courseListInfo);


            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }

        });
    }

    public FeedbackListener getFeedbackListener() {
        return feedbackListener;
    }

    public LeftInfoListener2 getLeftInfoListener2() {
        return leftInfoListener2;
    }

    public void setLeftInfoListener2(LeftInfoListener2 leftInfoListener2) {
        this.leftInfoListener2 = leftInfoListener2;
    }

    public void setFeedbackListener(FeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    //意见反馈接口
    public void getFeedback(int studentId, String info, String contact) {

        // Sends the feedback text and contact as GET query values. On success the listener
        // receives a constant string, never the server body.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);

        String url = "/api/feedBack/feedBack?studentId=" + studentId + "&info=" + info + "&contact=" + contact;
        LogUtil.i("获取意见反馈信息获取url:" + url);
        // Only spaces become %20, and every other character is sent as written. This runs after
        // the log line, so the log shows the unescaped text.
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求意见反馈信息数据成功");
                // The reply content is not inspected. Any HTTP success is reported with this fixed
                // word.
                feedbackListener.getFeedback("sucess");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求意见反馈信息数据失败");
            }
        });
    }

    //阅读消息详情接口
    public MessageDetailListener getMessageDetailListener() {
        return messageDetailListener;
    }

    public void setMessageDetailListener(MessageDetailListener messageDetailListener) {
        this.messageDetailListener = messageDetailListener;
    }

    public void getMessageDetail(int studentId, int msgId) {

        // Builds a readMsg query from two ints, parses the reply into MessageDetail and calls
        // messageDetailListener. That listener must be set through setMessageDetailListener first.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);

        String url = "/api/msgCenter/readMsg?studentId=" + studentId + "&msgId=" + msgId;
        LogUtil.i("获取阅读消息详细接口url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求阅读消息详细接口数据成功");
                MessageDetail messageDetail = new Gson().fromJson(responseInfo.result, MessageDetail.class);
                messageDetailListener.getMessageDetail(messageDetail);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求阅读消息详细接口数据失败");
            }
        });
    }

    //消息中心接口
    public void getMessageCenter(int studentId) {

        // Fetches the message list for one student and delivers a parsed Message object. The space
        // replacement has no effect here because the query holds only an int.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);

        String url = "/api/msgCenter/sysMsgCenter?studentId=" + studentId;
        LogUtil.i("获取消息提醒接口信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求消息提醒接口信息数据成功");
                Message message = new Gson().fromJson(responseInfo.result, Message.class);
                messageCenterListener.getMessageCenter(message);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求消息提醒接口信息数据失败");
            }
        });
    }

    //攻擂排行榜
    public void getLeiTaiRanking(int studentId, int leitaiId) {

        // Joins studentId and leitaiId into the leiRank query. For example, 5 and 9 give
        // "/api/leiTai/leiRank?studentId=5&leitaiId=9". The parsed LeiTaiRanking goes to
        // leiTaiRankingListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);

        String url = "/api/leiTai/leiRank?studentId=" + studentId+"&leitaiId="+leitaiId;
        LogUtil.i("获取攻擂排行榜信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求攻擂排行榜信息数据成功");
                LeiTaiRanking leiTaiRanking=new Gson().fromJson(responseInfo.result,LeiTaiRanking.class);
                leiTaiRankingListener.getLeiTaiRanking(leiTaiRanking);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求攻擂排行榜信息数据失败");
            }
        });
    }

    //左侧列表接口
    public void setLeftInfoListener(LeftInfoListener leftInfoListener) {
        this.leftInfoListener = leftInfoListener;
    }

    public void getCourseCategoryList() {
        // Unlike getCourseCategoryList2, this sends no studentId and delivers to leftInfoListener,
        // not leftInfoListener2.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // The URL is read from an app string resource through the application context and sent as
        // is, without abs.
        String url = App.getInstance().getString(R.string.course_category_url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                LeftInfo leftInfo = gson.fromJson(responseInfo.result, LeftInfo.class);
                leftInfoListener.getLeftInfo(leftInfo);


            }

            @Override
            public void onFailure(HttpException e, String s) {

            }

        });
    }

    public void getCourseCategoryList2(int studentId) {
        // Delivers to leftInfoListener2, which is set through setLeftInfoListener2 and not through
        // setLeftInfoListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = App.getInstance().getBASE_URL() + "/api/course/courseCategoryList";
        LogUtil.e("获取到的新课程url为:" + App.getInstance().getBASE_URL() + "/api/course/courseCategoryList");
        // The studentId query is appended at send time, so the logged URL above lacks it.
        httpUtils.send(HttpRequest.HttpMethod.GET, url + "?studentId=" + studentId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                LeftInfo leftInfo = gson.fromJson(responseInfo.result, LeftInfo.class);
                leftInfoListener2.getLeftInfo(leftInfo);


            }

            @Override
            public void onFailure(HttpException e, String s) {

            }

        });
    }

    //提交攻擂答案
    public void submitGongleiAnswers(int studentId, int leitaiId, int usedTime, int rightCount, int totalScore) {



        // All five ints go into the query in a fixed order. For example, studentId 5, leitaiId 9,
        // usedTime 120, rightCount 8 and totalScore 80 give
        // "...leitaiSubmit?studentId=5&leitaiId=9&usedTime=120&rightCount=8&totalScore=80". The
        // reply is parsed into SubmitGoneLeiResult.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);

        String url = "/api/leiTai/leitaiSubmit?studentId=" + studentId+"&leitaiId="+leitaiId+"&usedTime="+usedTime+"&rightCount="+rightCount+"&totalScore="+totalScore;
        LogUtil.i("获取提交攻擂结果信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求提交攻擂结果信息数据成功");
                SubmitGoneLeiResult submitGoneLeiResult=new Gson().fromJson(responseInfo.result,SubmitGoneLeiResult.class);
                goneleiResultListener.getGongleiResult(submitGoneLeiResult);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求提交攻擂结果信息数据失败");
            }
        });
    }

    //进入擂台，开始答题
    public void buildLeiTaiTest(int studentId, int leitaiId) {


        // Requests the question set for one arena and delivers it as a LeiTaiTest through
        // leiTaiTestListener. Failure is only logged.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/leiTai/buildLeiTai?studentId=" + studentId+"&leitaiId="+leitaiId;
        LogUtil.i("获取进入擂台，开始答题接口信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求进入擂台，开始答题接口信息数据成功");
                LeiTaiTest leiTaiTest=new Gson().fromJson(responseInfo.result,LeiTaiTest.class);
                leiTaiTestListener.getLeiTaiTest(leiTaiTest);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求进入擂台，开始答题接口信息数据失败");
            }
        });


    }

    //进入擂台说明页面
    public void getLeiTaiDetail(int studentId, int leitaiId) {


        // Fetches the arena's entry details and passes a parsed LeiTaiDetail to
        // leiTaiDetailListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/leiTai/enterLeitai?studentId=" + studentId+"&leitaiId="+leitaiId;
        LogUtil.i("获取进入擂台说明页面信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求进入擂台说明页面信息数据成功");
                LeiTaiDetail leiTaiDetail=new Gson().fromJson(responseInfo.result,LeiTaiDetail.class);
                leiTaiDetailListener.getLeiTaiDetail(leiTaiDetail);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求进入擂台说明页面数据失败");
            }
        });
    }

    //擂台列表
    public void getLeiTaiList(int studentId) {

        // The reply is expected to be a top-level JSON array, parsed into an array of LeiTaiList.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/leiTai/leitaiList?studentId=" + studentId;
        LogUtil.i("获取擂台列表接口信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求擂台列表接口信息数据成功");
                LeiTaiList[] leiTaiList=new Gson().fromJson(responseInfo.result,LeiTaiList[].class);
                // Arrays.asList returns a fixed-size view, so copying into a new ArrayList gives
                // the listener a list it can add to or remove from. An empty array yields an empty
                // list.
                ArrayList<LeiTaiList> list = new ArrayList<>(Arrays.asList(leiTaiList));
                leiTaiListListener.getLeiTaiList(list);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求擂台列表接口数据失败");
            }
        });
    }

    //提交试卷结果
    public void submitPaper(int studentId, int testPaperId, int usedTime) {
        // Final submission of a test paper. Note that the query key is testpaperId, in lower case,
        // while the parameter is testPaperId. The parsed PaperSubmitResult goes to
        // paperSubmitListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/submitAnswer/submitPaper?" + "studentId=" + studentId + "&testpaperId=" + testPaperId + "&usedTime=" + usedTime;
        LogUtil.e("获取最终提交试卷信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求最终提交试卷信息数据成功");
                PaperSubmitResult paperSubmitResult = new Gson().fromJson(responseInfo.result, PaperSubmitResult.class);
                paperSubmitListener.getPaperSubmitResult(paperSubmitResult);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求最终提交试卷\t数据失败");
            }
        });
    }

    //保存试卷结果
    public void savePaper(int studentId, int testPaperId, int usedTime) {
        // Saves progress to savePaper with the same three query values as submitPaper. The raw
        // body goes to commenResultListener, which submitAnswers also uses.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/submitAnswer/savePaper?" + "studentId=" + studentId + "&testpaperId=" + testPaperId + "&usedTime=" + usedTime;
        LogUtil.e("获取保存，暂停考试信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求保存，暂停考试信息数据成功");
                // No parsing is done, so the listener has to interpret the body. It cannot tell a
                // save reply from a single-answer reply.
                commenResultListener.getCommentResult(responseInfo.result);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求保存，暂停考试数据失败");
            }
        });
    }

    //提交答案
    public void submitAnswers(int studentId, int questionId, int testPaperId, String myAnswer) {
        // Sends one answer per call to submitSingleAnswer. myAnswer is appended raw, with only
        // spaces escaped further down.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // For example, studentId 5, questionId 31, testPaperId 7 and myAnswer "A B" become
        // "...submitSingleAnswer?studentId=5&questionId=31&testpaperId=7&myAnswer=A%20B" once the
        // next line has run.
        String url = "/api/submitAnswer/submitSingleAnswer?" + "studentId=" + studentId + "&questionId=" + questionId + "&testpaperId=" + testPaperId + "&myAnswer=" + myAnswer;
        LogUtil.i("获取提交选项答案信息获取url:" + url);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求提交选项答案信息数据成功");

                commenResultListener.getCommentResult(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求提交选项答案数据失败");
            }
        });
    }

    //获取进入课程考试说明信息
    public void getExamInfoInstruction(int courseId, int studentId) {


        // Fetches the instructions for a course exam and passes an ExamInstructionBean to
        // examInstructionListener. The Gson parse happens before the success log.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/course/exam/examInfo?courseId=" + courseId + "&studentId=" + studentId;
        LogUtil.e("获取进入说明页面接口信息获取url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ExamInstructionBean examInstructionBean = new Gson().fromJson(responseInfo.result, ExamInstructionBean.class);
                LogUtil.i("请求进入说明页面接口信息数据成功");
                examInstructionListener.getExamInstruction(examInstructionBean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求进入说明页面接口信息数据失败");
            }
        });

    }

    //进入班级练习
    public void getClassExercise(int classId, int studentId) {
        // Enters class practice through toClazzTest. The result goes to courseExamListener, the
        // same listener used by every exam and practice entry method below.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/clazz/toClazzTest?classId=" + classId + "&studentId=" + studentId;
        LogUtil.i("获取进入班级练习url:" + url);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClassExamInfoBase classexamInfoBase = new Gson().fromJson(responseInfo.result, ClassExamInfoBase.class);
                LogUtil.i("请求进入班级练习数据成功");
                courseExamListener.getCourseExamInfo(classexamInfoBase);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求进入班级练习数据失败");
            }
        });

    }

    //进入班级考试
    public void getClassExamInfo(int classId, int studentId) {
        // Enters the class exam through toClazzExam and delivers a ClassExamInfoBase through the
        // shared courseExamListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/clazz/toClazzExam?classId=" + classId + "&studentId=" + studentId;
        LogUtil.i("获取进入班级考试信息获取url:" + url);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClassExamInfoBase classexamInfoBase = new Gson().fromJson(responseInfo.result, ClassExamInfoBase.class);
                LogUtil.i("请求进入班级考试信息数据成功");
                courseExamListener.getCourseExamInfo(classexamInfoBase);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求进入班级考试信息数据失败");
            }
        });

    }


    public void getDaJuan(String testPaperId){
        // Fetches one finished paper by its id string and reuses the ClassExamInfoBase model and
        // courseExamListener, so the listener receives it in the same form as a newly started
        // exam.
        String url="/api/paperResult/testPaper?testpaperId="+testPaperId;
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        LogUtil.e("获取进入班级考试url:" + url);
        url = url.replace(" ", "%20");

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClassExamInfoBase classexamInfoBase = new Gson().fromJson(responseInfo.result, ClassExamInfoBase.class);
                LogUtil.i("请求进入班级考试数据成功"+classexamInfoBase);
                courseExamListener.getCourseExamInfo(classexamInfoBase);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求进入班级考试数据失败");
            }
        });
    }

    /**
     * 获取进入课程练习信息
     *
     * @param id         课程id
     * @param studentId
     * @param sourceType 课程or我的考试
     */
    public void getCourseExerciseInfo(int id, int studentId, int sourceType) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "";
        // sourceType 1 means course practice, and any other value means my-exam practice. For
        // example, id 7, studentId 3 and sourceType 1 give
        // "/api/course/exam/buildTest?courseId=7&studentId=3". sourceType 2 gives
        // "/api/myExam/beginMyExamTest?myexamId=7&studentId=3".
        if (sourceType == 1) {
            url = "/api/course/exam/buildTest?courseId=" + id + "&studentId=" + studentId;
        } else {
            url = "/api/myExam/beginMyExamTest?myexamId=" + id + "&studentId=" + studentId;
        }
        LogUtil.e("获取课程练习信息获取url:" + url);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClassExamInfoBase classexamInfoBase = new Gson().fromJson(responseInfo.result, ClassExamInfoBase.class);
                LogUtil.i("请求课程练习信息数据成功");
                courseExamListener.getCourseExamInfo(classexamInfoBase);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求课程练习信息数据失败");
            }
        });

    }

    /**
     * 获取进入课程考试or我的考试的信息
     *
     * @param id         考试id
     * @param studentId
     * @param sourceType 课程or我的考试
     */
    public void getCourseExamInfo(int id, int studentId, int sourceType) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "";
        // Same switch as getCourseExerciseInfo, but it starts the exam rather than practice: 1
        // means buildExam by courseId, and anything else means beginMyExam by myexamId.
        if (sourceType == 1) {
            url = "/api/course/exam/buildExam?courseId=" + id + "&studentId=" + studentId;
        } else {
            url = "/api/myExam/beginMyExam?myexamId=" + id + "&studentId=" + studentId;
        }
        LogUtil.i("获取进入课程考试url:" + url);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClassExamInfoBase classexamInfoBase = new Gson().fromJson(responseInfo.result, ClassExamInfoBase.class);
                LogUtil.i("请求进入课程考试数据成功");
                courseExamListener.getCourseExamInfo(classexamInfoBase);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求进入课程考试数据失败");
            }
        });

    }

    /**
     * 获取我的考试详情信息
     *
     * @param id         考试id
     * @param studentId
     * @param sourceType 班级or课程or我的考试
     */
    public void getExamInfo(int id, int studentId, int sourceType) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "";
        // Three-way choice with different codes from the two methods above: 1 is a class exam by
        // classId, 0 is my exam, and any other value, for example 2, is a course exam by courseId.
        // id is sent under the key that matches the branch.
        if (sourceType == 1) {
            url = "/api/clazz/toClazzExam?&classId=" + id + "&studentId=" + studentId;
        } else if (sourceType == 0) {
            url = "/api/myExam/beginMyExam?myexamId=" + id + "&studentId=" + studentId;
        } else {
            url = "/api/course/exam/buildExam?courseId=" + id + "&studentId=" + studentId;
        }

        LogUtil.e("获取进入班级考试url:" + url);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClassExamInfoBase classexamInfoBase = new Gson().fromJson(responseInfo.result, ClassExamInfoBase.class);
                LogUtil.i("请求进入班级考试数据成功" + classexamInfoBase);
                courseExamListener.getCourseExamInfo(classexamInfoBase);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求进入班级考试数据失败");
            }
        });


    }

    //获取我的课程的数目
    public void getMyCourseCount(int studentId) {
        // Fetches the student's course count, parsed into MyCourseCountInfo and passed to
        // myCourseCountListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/courseStudent/getCourseCount?studentId=" + studentId;
        LogUtil.i("获取我的课程数目信息获取url:" + url);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MyCourseCountInfo myCourseCountInfo = new Gson().fromJson(responseInfo.result, MyCourseCountInfo.class);
                LogUtil.i("请求获取我的课程数目信息数据成功");
                myCourseCountListener.getMyCourseCountInfo(myCourseCountInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求获取我的课程数目数据失败");
            }
        });

    }

    //获取课程评论列表
    public void getCourseComment(int classId, int studentId, int pageNumber, int pageSize) {
        // classId is sent as the query key id. Paging is in pageNumber and pageSize, and the reply
        // is parsed into CourseComments.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/course/courseComment?id=" + classId + "&studentId=" + studentId + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
        LogUtil.e("获取课程评论信息获取url:" + url);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CourseComments courseComments = new Gson().fromJson(responseInfo.result, CourseComments.class);
                LogUtil.i("请求获取课程评论信息数据成功");
                courseCommetListener.getCourseComments(courseComments);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求获取课程评论信息数据失败");
            }
        });
    }

    public void setClassExamInstructionInfosListener1(ClassExamInstructionInfosListener listener) {

        // Writes the same field as setClassExamInstructionInfosListener, so the two setters are
        // interchangeable. The later call wins.
        this.classExamInstructionInfosListener = listener;
    }

    //获取班级考试说明信息
    public void getClassExamInstructionInfo(int studentId, int classId) {
        // Unlike most query builders here, this one skips the space replacement. With two ints in
        // the query that makes no difference.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/clazz/myClazzExam?studentId=" + studentId + "&classId=" + classId;
        LogUtil.i("获取班级考试说明信息获取url:/api/clazz/myClazzExam?studentId=" + studentId + "&classId=" + classId);

        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is logged only after parsing, so a parse error in Gson surfaces before
                // the log line.
                ClassExamInstructionInfo instructionInfo = new Gson().fromJson(responseInfo.result, ClassExamInstructionInfo.class);
                LogUtil.i("请求获取班级考试说明信息数据成功=" + responseInfo.result);

                classExamInstructionInfosListener.getClassExamInfo(instructionInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求获取班级考试说明信息数据失败");
            }
        });
    }

    //获取班级通讯录信息
    public void getClassBookInfo(int studentId, int classId, int pageNumber, int pageSize) {
        // The reply is a JSON array of contacts for one page of the class.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/clazz/myClazzBook?studentId=" + studentId + "&classId=" + classId + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
        LogUtil.i("获取班级通讯录信息获取url:/api/clazz/myClazzBook?studentId=" + studentId + "&classId=" + classId + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClassBookInfo[] classBookInfos = new Gson().fromJson(responseInfo.result, ClassBookInfo[].class);
                LogUtil.i("请求获取班级通讯录信息数据成功");
                // Copied into an ArrayList so the listener gets a resizable list rather than the
                // fixed-size view from Arrays.asList.
                ArrayList<ClassBookInfo> list = new ArrayList<>(Arrays.asList(classBookInfos));
                classBookInfosListener.getClassBookInfosResult(list);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求获取班级通讯录信息数据失败");
            }
        });
    }

    //获取班级评论列表接口信息
    public void getClassComments(int studentId, int classId, int pageNumber, int pageSize) {
        // Fetches one page of class comments as a single ClassCommentDetails object for
        // classCommentInfosListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "/api/clazz/myClazzComment?studentId=" + studentId + "&classId=" + classId + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
        LogUtil.i("班级评论列表信息获取url:/api/clazz/myClazzComment?studentId=" + studentId + "&classId=" + classId + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize);
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClassCommentDetails classCommentDetails = new Gson().fromJson(responseInfo.result, ClassCommentDetails.class);
                LogUtil.i("请求班级评论列表信息数据成功");
                classCommentInfosListener.getClassCommentInfosResult(classCommentDetails);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求班级评论列表信息数据失败");
            }
        });
    }

    //进行班级评论
    public void doingClassComment(int studentId, int classId, String content) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // Uri.encode percent-encodes the content, spaces included. For example, "good class"
        // becomes "good%20class", so reserved characters in the text cannot break the query. The
        // log line below shows the raw text.
        String url = "/api/clazz/myClazzAddComment?studentId=" + studentId + "&classId=" + classId + "&content=" + Uri.encode(content);
        LogUtil.i("班级评论获取url:/api/clazz/myClazzAddComment?studentId=" + studentId + "&classId=" + classId + "&content=" + content);
        // After Uri.encode there are no spaces left in content, so this only matters for the other
        // parts, which are ints.
        url = url.replace(" ", "%20");
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求班级评论数据成功");
                classCommentListener.getClassCommentResult(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求班级评论数据失败");
            }
        });
    }


    /**
     * 取消状态
     */
    public void cancelStatues(String studengId, String courseId, String commentId, String type) {
        // All four values are strings appended raw, and none of them is space-escaped. The reply
        // body goes unparsed to cancelStatueListener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        LogUtil.i("获取url:/api/courseStudent/cancelStatus?studentId=" + studengId + "&" + "courseId=" + courseId + "&" + "commentId=" + commentId + "&" + "type=" + type);

        httpUtils.send(HttpRequest.HttpMethod.GET, abs("/api/courseStudent/cancelStatus?studentId=" + studengId + "&"
                + "courseId=" + courseId + "&" + "commentId=" + commentId + "&" + "type=" + type), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("请求取消状态数据成功");
                cancelStatueListener.getCancelStatueResult(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("请求取消状态数据失败");
            }
        });
    }


    // 数据预处理
    protected void processData(String jsonData) {
        // Shared parser for every course-list reply. A fresh Gson is built per call and kept in
        // the gson field.
        gson = new Gson();
        // 解析json串为一个FilterCourses列表
        Type listType = new TypeToken<List<FilterCourses>>() {
        }.getType();
        // TypeToken keeps the generic element type, so Gson builds FilterCourses objects rather
        // than maps. The resulting list replaces resources, which later empty replies hand out
        // again.
        resources = gson.fromJson(jsonData, listType);
        for (int i = 0; i < resources.size(); i++) {
            // Each course gets the same type2 list reference, so changing that list later changes
            // it for every course.
            resources.get(i).setLessontype(type2);

        }
        // Called unconditionally, so onInitFilterCourseListener must be set before any reply that
        // reaches here.
        onInitFilterCourseListener.getFilterCourse(resources);

    }

    /**
     * 向指定接口发送POST请求并分发处理结果
     *
     * @param api   请求地址
     * @param param 请求参数
     */
    public NetWork(String api, String param) {

        // Starts a POST at once, with param appended to the path rather than sent as a body. Only
        // the searchCourse path produces a callback.
        getDataFromNet(api, param);

    }

    public NetWork(String url) {

        // Sends a GET to a full URL straight away. The response body is discarded, so this form
        // gives no data back.
        getDataFromNet(url);
    }

    /**
     * 获取班级数据
     *
     * @param jsonData
     */
    public void getMyclass(String jsonData) {
        // Parses a JSON array of classes and stores it in the MyClassBeans field. Logging size()
        // assumes the body parsed to a non-null list.
        gson = new Gson();
        Type listType = new TypeToken<List<MyClassBeans>>() {
        }.getType();
        MyClassBeans = gson.fromJson(jsonData, listType);
        Log.i("", "kong bu kog=" + MyClassBeans.size());
        onInitMyClassListener.getclass(MyClassBeans);
    }

    /**
     * 获取我的考试
     *
     * @param jsonData
     */
    public void getMyexam(String jsonData) {
        LogUtil.d("获取的我的考试信息是:" + jsonData);
        // org.json is used first only to read error_code. A body without that key throws
        // JSONException, which is caught and printed, so the listener is not called.
        try {
            JSONObject json = new JSONObject(jsonData);
            int error_code = json.getInt("error_code");
            // Only error_code 0 reaches the Gson parse. Any other code, for example 1, leaves
            // onInitMyExamListener untouched, with no error callback.
            if (error_code == 0) {
                gson = new Gson();
                ExamList examList = gson.fromJson(jsonData, ExamList.class);
                onInitMyExamListener.getExamList(examList);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    /**
     * 获取课程详情页面的状态
     */
    public void getCourseStatue(int studentId, int courseId) {
        // Uses a 10000 ms connection timeout, longer than the 1000 used by the filter request. The
        // parsed CourceDetailStatueBean goes to courseStatuesListener.
        HttpUtils httpUtils = new HttpUtils(10000);
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("", "url=/api/courseStudent/getStatus?studentId=" + studentId + "&courseId=" + courseId);
        httpUtils.send(HttpRequest.HttpMethod.GET, abs("/api/courseStudent/getStatus?studentId=" + studentId + "&courseId=" + courseId),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.i("课程详情页面状态获取成功");
                        String jsonResult = responseInfo.result;
                        CourceDetailStatueBean courceDetailStatueBean = new Gson().fromJson(jsonResult, CourceDetailStatueBean.class);
                        courseStatuesListener.getCourseStatuesInfo(courceDetailStatueBean);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.i("课程详情页面状态获取失败");
                    }
                });
    }

    /**
     * 点赞
     */
    public void doingApprove(int studentId, int courseId, int commentId, String type) {
        // Sends studentId, courseId and commentId in the query. The raw reply goes to
        // commentListener, the same listener doingComment uses.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        LogUtil.i("url:/api/courseStudent/ckgComment?studentId=" + studentId + "courseId=" + courseId + "&commentId=" + commentId);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                abs("/api/courseStudent/ckgComment?studentId=" + studentId + "&courseId=" + courseId + "&commentId=" + commentId),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.i("获取点赞数据成功:" + responseInfo.result);
                        commentListener.getCommentResult(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.i("获取点赞数据失败");
                    }
                });
    }

    /**
     * 课程评论
     */
    public void doingComment(int studentId, int courseId, String content) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // Unlike doingClassComment, the text travels as a POST form field, so it needs no URL
        // escaping here.
        String url = "/api/courseStudent/courseComment";
        RequestParams params = new RequestParams();
        params.addBodyParameter("studentId", studentId + "");
        params.addBodyParameter("courseId", courseId + "");
        params.addBodyParameter("content", content + "");
        LogUtil.i("api=" + url);
        httpUtils.send(HttpRequest.HttpMethod.POST, abs(url), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("获取评论数据成功");

                String jsonResult = responseInfo.result;
                commentListener.getCommentResult(jsonResult);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("获取评论数据失败");
            }
        });
    }

    /**
     * 获取课程详情信息
     */
    public void getLessonDetail(int studentId, int courseId) {
        // Builds the full URL itself, so the base URL is always prefixed. Both success and failure
        // reach onInitCourceDetailAndListBeanCompleteListener, which must be set first.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        LogUtil.i("课程id为  ：" + courseId);
        LogUtil.e("取课程的详情信息   url=/api/course/getCourseInfo?studentId=" + studentId + "&id=" + courseId);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                App.getInstance().getBASE_URL() + "/api/course/getCourseInfo?studentId=" + studentId + "&id=" + courseId,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.i("课程详情信息请求成功。。。。");
                        String jsonResult = responseInfo.result;
                        CourceDetailAndListBean courceDetailAndListBean = new Gson().fromJson(jsonResult, CourceDetailAndListBean.class);
                        onInitCourceDetailAndListBeanCompleteListener.getCourceDetailAndListBean(courceDetailAndListBean);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.i("课程详情信息请求失败。。。。");
                        // One of the few failure paths that passes the HttpException and message
                        // on to the listener.
                        onInitCourceDetailAndListBeanCompleteListener.getInfoError(e, s);
                    }
                });
    }

    /**
     * 删除我的课程-删除功能
     *
     * @param studentId        学生id
     * @param courseStudentIds 要删除的课程记录id
     */
    public void deleteMyCource(int studentId, String courseStudentIds) {
        // The id string is sent under the key courseStudent_ids exactly as passed. Success and
        // failure both reach the delete listener.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        LogUtil.i("删除课程请求数据：/api/courseStudent/delMyCourse" + "?" + "studentId=" + studentId + "" + "&" + "courseStudent_ids=" + courseStudentIds);
        httpUtils.send(HttpRequest.HttpMethod.GET, abs("/api/courseStudent/delMyCourse" + "?" + "studentId=" + studentId + "" + "&" + "courseStudent_ids=" + courseStudentIds),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        String jsonResult = responseInfo.result;
                        LogUtil.i("删除课程数据请求成功！" + jsonResult);
                        //调用处理数据的方法
                        MyCourceDeleteResult myCourceDeleteResult = new Gson().fromJson(jsonResult, MyCourceDeleteResult.class);
                        onInitMyCourceDeleteResultCompleteListener.getMydeleteInfoResult(myCourceDeleteResult);

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.i("删除课程数据请求失败！" + s);
                        onInitMyCourceDeleteResultCompleteListener.getInfoError(e, s);
                    }
                });
    }

    private void getDataFromNet(String url) {
        // Uses HttpUtils defaults, with no cache expiry set here and no abs, so url must already
        // be absolute.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(TAG, "请求失败！");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }
        });
    }

    private void getDataFromNet(final String api, String param) {
        HttpUtils httpUtils = new HttpUtils();

        // POST with no body, where api and param are joined into the path. Only
        // "/api/course/searchCourse" is acted on, and any other api succeeds silently.
        httpUtils.send(HttpRequest.HttpMethod.POST, abs(api + param), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 处理数据
                if (api.equals("/api/course/searchCourse")) {
                    // An empty array keeps the earlier resources, or null if none. Any other body
                    // resets what to 0 and is parsed as a course list.
                    if (responseInfo.result.equals("[]")) {
                        Log.i(TAG, "请求成功！" + responseInfo.result);
                        onInitFilterCourseListener.getFilterCourse(resources);
                    } else {
                        what = 0;
                        processData(responseInfo.result);
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(TAG, "接口请求失败:接口信息是:" + api);
            }
        });
    }

    /**
     * 向服务器端发请求搜索课程
     *
     */
    private void getDataFromNet(String API, String queryString, String pageNumber, String pageSize, int studentId) {
        // Posts queryString, pageNumber and pageSize as form fields to the fixed search path. The
        // same empty-array rule as the two-argument form applies to the reply.
        HttpUtils httpUtils = new HttpUtils();
        //设置缓存时间
        httpUtils.configCurrentHttpCacheExpiry(1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("queryString", queryString);
        params.addBodyParameter("pageNumber", pageNumber);
        params.addBodyParameter("pageSize", pageSize);
        httpUtils.send(HttpRequest.HttpMethod.POST, abs("/api/course/searchCourse"), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.equals("[]")) {
                    Log.i(TAG, "请求成功！" + responseInfo.result);
                    onInitFilterCourseListener.getFilterCourse(resources);
                } else {
                    what = 0;
                    processData(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(TAG, "请求失败！");
            }
        });
    }

    /**
     * 课程详情
     *
     * @param json
     */
    protected void processData2(String json) {
        // Walks courseDetail, then courseBase, then name, and stores that name as the title. A
        // missing key at any level throws JSONException, which is caught, and the listener is not
        // called.
        CourseInformationBean courseInformationBean = new CourseInformationBean();
        try {
            JSONObject dataJson = new JSONObject(json);
            JSONObject data2 = dataJson.getJSONObject("courseDetail");
            JSONObject data3 = data2.getJSONObject("courseBase");
            courseInformationBean.setTitlename(data3.getString("name"));
            onInitCourseInformationBeanCompleteListener.getCourseInformation(courseInformationBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置收藏按钮接口
     */
    public void setOnInitCollectionButtonCompleteListener(OnInitCollectionButtonCompleteListener
                                                                  onInitCollectionButtonCompleteListener) {
        this.onInitCollectionButtonCompleteListener = onInitCollectionButtonCompleteListener;
    }

    /**
     * 设置信息接口
     */
    public void setOnInitCourseBeanCompleteListener(OnInitCourseBeanCompleteListener onInitCourseBeanCompleteListener) {
        this.onInitCourseBeanCompleteListener = onInitCourseBeanCompleteListener;
    }

    /**
     * 设置课程信息接口
     */
    public void setOnInitCourseInformationBeanCompleteListener(OnInitCourseInformationBeanCompleteListener
                                                                       onInitCourseInformationBeanCompleteListener) {

        this.onInitCourseInformationBeanCompleteListener = onInitCourseInformationBeanCompleteListener;
    }

    /**
     * 设置登录信息接口
     */
    public void setOnInitLoginInfCompleteListener(OnInitLoginInfCompleteListener onInitLoginInfCompleteListener) {
        this.onInitLoginInfCompleteListener = onInitLoginInfCompleteListener;
    }

    /**
     * 设置热搜信息接口
     */
    public void setOnInitHotSearchBeanCompleteListener(OnInitHotSearchBeanCompleteListener
                                                               onInitHotSearchBeanCompleteListener) {
        this.onInitHotSearchBeanCompleteListener = onInitHotSearchBeanCompleteListener;
    }

    /**
     * 设置设置密码接口
     */
    public void setOnInitEditPwdResponseCompleteListener(OnInitEditPwdResponseCompleteListener
                                                                 onInitEditPwdResponseCompleteListener) {
        this.onInitEditPwdResponseCompleteListener = onInitEditPwdResponseCompleteListener;
    }

    /**
     * 设置收藏信息接口
     */
    public void setOnInitCollectionInfsCompleteListener(OnInitCollectionInfsCompleteListener
                                                                onInitCollectionInfsCompleteListener) {
        this.onInitCollectionInfsCompleteListener = onInitCollectionInfsCompleteListener;
    }

    /**
     * 设置过滤课程接口
     */
    public void setOnInitFilterCourseListener(OnInitFilterCourseListener onInitFilterCourseListener) {
        this.onInitFilterCourseListener = onInitFilterCourseListener;
    }

    /**
     * 设置课程类型标题接口
     */
    public void setOnInitTipeTitleListener(OnInitTipeTitleListener onInitTipeTitleListener) {
        this.onInitTipeTitleListener = onInitTipeTitleListener;
    }

    /**
     * 设置听课计时接口
     */
    public void setOnInitTimerListener(OnInitTimerListener onInitTimerListener) {
        this.onInitTimerListener = onInitTimerListener;
    }

    /**
     * 设置我的班级接口
     */
    public void setOnInitMyClassListener(OnInitMyClassListener onInitMyClassListener) {
        this.onInitMyClassListener = onInitMyClassListener;
    }

    /**
     * 设置我的考试接口
     */
    public void setOnInitMyExamListener(OnInitMyExamListener onInitMyExamListener) {
        this.onInitMyExamListener = onInitMyExamListener;
    }

    public void clazzExams(String jsonData) {

    }

    /**
     * 解析获取的听课计时json串
     *
     * @param jsonData
     */
    public void getTimer(String jsonData) {
        // Keeps the parsed result in timers, so a later "{}" timer reply in getDataInfo can hand
        // the same object back.
        gson = new Gson();
        timers = gson.fromJson(jsonData, Timers.class);
        if (onInitTimerListener != null) {
            onInitTimerListener.getOnInitTimer(timers);
        }
    }

    /**
     * 解析获取的用户信息json串
     *
     * @param jsonData
     */
    public void getUser(String jsonData) {
        // Maps the login reply to LoginInf and calls onInitLoginInfCompleteListener directly, so
        // that listener must be set first.
        gson = new Gson();
        LoginInf loginInf = gson.fromJson(jsonData, LoginInf.class);
        onInitLoginInfCompleteListener.getuserInf(loginInf);
    }

    /**
     * 解析获取课程分类标题json串
     *
     * @param jsonData
     */
    public void getTypetitle(String jsonData) {
        gson = new Gson();
        TypeTitle typeTitle = gson.fromJson(jsonData, TypeTitle.class);
        // Calls getCycleList on the parsed object, so a body that parses to null fails here,
        // before the listener runs.
        Log.i("", "typeTitle=" + typeTitle.getCycleList());
        onInitTipeTitleListener.gettype(typeTitle);
    }

    /**
     * 解析获取我收藏的课程json串
     *
     * @param jsonData
     */
    public void getCollectionData(String jsonData) {
        // Parses the collection wrapper, gives each item a lesson type and hands a new list of the
        // same objects to the collection listener.
        gson = new Gson();
        List<CollectionInf> list = new ArrayList<CollectionInf>();
        CollectionInfs collectionInfs = gson.fromJson(jsonData, CollectionInfs.class);
        List<CollectionInf> collections = collectionInfs.getList();
        for (int i = 0; i < collections.size(); i++) {
            CollectionInf collectionInf = collections.get(i);
            Log.i("", "------------------" + collectionInf.getCreateTime());
            // The type field is passed in and then overwritten with the result, so each call
            // receives what the previous item's call returned, together with the fixed nowtime.
            type = new LessonType().lessonTypes(collectionInf, type, nowtime);
            collectionInf.setLessontype(type);
            list.add(collectionInf);
        }

        Log.i("", "List<CollectionInf>=" + collections.size());
        onInitCollectionInfsCompleteListener.getCollectionInfs(list);
    }

    /**
     * 解析收藏按钮操作结果
     *
     * @param jsonData 封装的jsonData信息
     */
    public void getCollectionBtnData(String jsonData) {
        // Handles replies for course operate, select and delete-collection, all parsed as
        // CollectionButton for one listener.
        gson = new Gson();
        CollectionButton collectionButton = gson.fromJson(jsonData, CollectionButton.class);
        onInitCollectionButtonCompleteListener.getCollectionBtn(collectionButton);
    }

    /**
     * 获取我的课程信息
     *
     */
    public void getMyCourseData(int studentId, int isFinished, int isRequired, int pageNumber, int pageSize) {
        // The query sends studentId, is_finished from isFinished, is_required=0 and the paging
        // values. For example, studentId 5, isFinished 1, page 1 and size 10 give
        // "...myCourse?studentId=5&is_finished=1&is_required=0&pageNumber=1&pageSize=10".
        HttpUtils httpUtils = new HttpUtils(10000);
        httpUtils.configCurrentHttpCacheExpiry(1000);
        LogUtil.i("/api/courseStudent/myCourse?" + "studentId=" + studentId + "&is_finished=" + isFinished + "&is_required=0" + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize);
        httpUtils.send(HttpRequest.HttpMethod.GET, abs("/api/courseStudent/myCourse?" + "studentId=" + studentId + "&is_finished=" + isFinished + "&is_required=0" + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.i("我的课程信息请求成功！");

                String jsonData = responseInfo.result;
                LogUtil.i("我的课程信息---jsonData:" + jsonData);
                //调用处理数据的方法
                MyCourseInfo[] myCourseInfo = new Gson().fromJson(jsonData, MyCourseInfo[].class);
                // Copied from the parsed array so it can be walked and rebuilt. list1 ends up
                // holding the same MyCourseInfo objects in the same order.
                ArrayList<MyCourseInfo> list = new ArrayList<>(Arrays.asList(myCourseInfo));
                List<MyCourseInfo> list1 = new ArrayList<MyCourseInfo>();
                for (int i = 0; i < list.size(); i++) {
                    MyCourseInfo myCourseInfo2 = list.get(i);
                    // As in getCollectionData, the type field carries the previous result into the
                    // next call, and the time used is fixed at construction.
                    type = new LessonType().lessonTypes(myCourseInfo2, type, nowtime);
                    myCourseInfo2.setLessontype(type);
                    list1.add(myCourseInfo2);

                }
                onInitMyCourseInfoCompleteListener.getMyCourseInfo(list1);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("我的课程信息请求失败！");
            }
        });
    }

    //数据统计接口设置
    public void setDataTongjiListener(DataTongjiListener dataTongjiListener) {
        this.dataTongjiListener = dataTongjiListener;
    }

    //获取数据统计接口
    public void getDataTongji(String url) {
        // url must be absolute, because abs is not applied. The statistics body is parsed into
        // DataTongji.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i(TAG, "请求热点数据成功！");

                String jsonData = responseInfo.result;
                // Skips parsing and the callback when the body is null. An empty string still goes
                // to Gson, which returns null, and then toString is called on that null.
                if (jsonData != null) {
                    DataTongji dataTongji = new Gson().fromJson(jsonData, DataTongji.class);
                    LogUtil.i(dataTongji.toString());
                    dataTongjiListener.getDataTongjiBean(dataTongji);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(TAG, "请求失败！");
            }
        });
    }

    //获取热搜信息
    public void getHotSearchInfo(String url) {
        // Unlike getDataTongji, the path goes through abs, so a relative path like "/api/..." gets
        // the base URL.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, abs(url), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // GsonUtils.toJson on a String produces a quoted JSON string with escapes, which
                // is for logging only.
                Log.i(TAG, "请求热点数据成功+" + GsonUtils.toJson(responseInfo.result));

                String jsonData = responseInfo.result;
                if (jsonData != null) {
                    HotSearchBean hotSearchBean = new Gson().fromJson(jsonData, HotSearchBean.class);
                    LogUtil.i(String.valueOf(hotSearchBean));
                    onInitHotSearchBeanCompleteListener.getHotSearch(hotSearchBean);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(TAG, "请求失败！");
            }
        });
    }

    /**
     * 设置新密码
     */
    public void getEditPwdInfo(String url, int studentId, String password) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("password", password);
        // The student id is appended straight after url. For example, a url ending in "studentId="
        // plus 12 gives "...studentId=12". The password travels as a POST form field, not in the
        // URL.
        httpUtils.send(HttpRequest.HttpMethod.POST, abs(url + studentId), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i(TAG, "请求修改密码成功！");

                String jsonData = responseInfo.result;
                LogUtil.i(jsonData);
                if (jsonData != null) {
                    // The reply is parsed with the HotSearchBean model and handed to the
                    // edit-password listener.
                    HotSearchBean hotSearchBean = new Gson().fromJson(jsonData, HotSearchBean.class);
                    LogUtil.i(hotSearchBean.toString());
                    onInitEditPwdResponseCompleteListener.getEditPwdResponse(hotSearchBean);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(TAG, "请求失败！");
            }
        });
    }

    // A path with no host goes to the base URL that Login chose.
    public static String abs(String url) {
        // Only a leading "/" triggers the prefix. For example, "/api/x" becomes the base URL
        // followed by "/api/x", while a string starting with a scheme is returned unchanged. A
        // null url throws here.
        return url.startsWith("/") ? App.getInstance().getBASE_URL() + url : url;
    }

    /**
     * 根据接口地址获取数据并分发处理
     *
     * @param url
     * @param param
     */
    public NetWork(String url, String param, String param1, String param2) {
        // Starts the request at once. The listener for the endpoint chosen by url must be set
        // right after construction.
        getDataInfo(url, param, param1, param2);
    }

    private void getDataInfo(final String url, String param, String param1, String param2) {
        HttpUtils utils = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(1000);
        Log.e("getDataInfo", "url=" + url);
        // The four pieces are joined raw. For example, url "/api/clazz/myClazz?" and param
        // "studentId=5", with param1 and param2 empty, give "/api/clazz/myClazz?studentId=5"
        // before abs adds the base URL. Because url alone picks the reply handler below, it must
        // match one of the listed strings exactly, trailing "?" included.
        utils.send(HttpRequest.HttpMethod.GET, abs(url + param + param1 + param2), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(TAG, "请求失败！");
                // Only the class-course endpoint reports failure. It passes null so the list
                // screen can stop waiting, and every other endpoint fails silently.
                if (url.equals("/api/clazz/myClazzCourse?")) {//我的班级课程: a pull ends with no page
                    onInitFilterCourseListener.getFilterCourse(null);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Dispatch is by exact string equality on url, so "/api/clazz/myClazz" without the
                // "?" matches nothing and the reply is dropped.
                if (url.equals("/api/user/userLogin")) {//登陆
                    Log.i(">>>>>", responseInfo.result + "");
                    getUser(responseInfo.result);
                } else if (url.equals("/api/courseStudent/operateCourse?") || url.equals("/api/courseStudent/selectedCourse")) {//选课操作
                    getCollectionBtnData(responseInfo.result);
                } else if (url.equals("/api/courseStudent/collectionCourse?")) {//我的收藏
                    Log.i(TAG, ">>>>><><><><==" + responseInfo.result);
                    if (!responseInfo.result.equals("[]")) {
                        what = 0;
                        processData(responseInfo.result);
                    } else {
                        onInitFilterCourseListener.getFilterCourse(resources);
                    }
                } else if (url.equals("/api/courseStudent/delCollectionCourse?")) {//删除收藏
                    getCollectionBtnData(responseInfo.result);
                } else if (url.equals("/api/course/courseType")) {//课程类型标题
                    getTypetitle(responseInfo.result);
                } else if (url.equals("/api/courseStudent/watchCourse?")) {//听课计时
                    Log.i(TAG, ">>>>><><><><==请求成功！！！！！！！");
                    // A body of exactly "{}" is treated as no new data: the listener gets the
                    // previous timers object, or null if none was parsed on this instance.
                    if (!responseInfo.result.equals("{}")) {
                        getTimer(responseInfo.result);
                    } else {
                        if (onInitTimerListener != null) {
                            onInitTimerListener.getOnInitTimer(timers);
                        }
                    }
                } else if (url.equals("/api/clazz/myClazz?")) {//我的班级
                    getMyclass(responseInfo.result);
                } else if (url.equals("/api/clazz/myClazzCourse?")) {//我的班级课程
                    // Checks for the text 暂无课程 anywhere in the body instead of an empty array.
                    // When present, the list already held is returned unchanged.
                    if (!responseInfo.result.contains("暂无课程")) {
                        what = 1;
                        processData(responseInfo.result);
                    } else {
                        onInitFilterCourseListener.getFilterCourse(resources);
                    }
                } else if (url.equals("/api/myExam/myExam?")) {//我的考试
                    getMyexam(responseInfo.result);
                } else if (url.equals("/api/clazz/clazzScore?")
                        || url.equals("/api/myExam/myExamScore?")
                        || url.equals("/api/course/exam/examScore?")) {//考试成绩
                    // The three score endpoints share one model and one listener, so
                    // examResultListener must handle class, my-exam and course scores alike.
                    getExamResult(responseInfo.result);
                }


            }
        });
    }

    private void getExamResult(String resultStr) {
        // examResultListener is called directly, so setOnexamResultListener must have been called
        // before any score reply arrives.
        ExamResult examResult = new Gson().fromJson(resultStr, ExamResult.class);
        examResultListener.getExamResultInfo(examResult);

    }

    public void setOnexamResultListener(OnInitExamResultListener listener) {
        // This is the only way to set examResultListener. There is no getter for it.
        this.examResultListener = listener;
    }

}
