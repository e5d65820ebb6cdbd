/*
 * Holds the string constants for the server API: endpoint paths, query-parameter fragments and
 * operation-type codes. Most endpoints are relative paths beginning with /api/, so callers prepend
 * a base address; HOME_PAGE and UPDATE_URL are complete URLs instead. Paths ending in '?' expect a
 * query string appended directly. The parameter fragments are built for plain concatenation: the
 * ones that open a query have no leading '&' (USERNAME, categoryId, MY_EXAMID, STUDENT_ID), while
 * the rest start with '&'.
 */
package com.welrarex.net;

/**
 * Every member is a public static final String, so the class holds no state and needs no instance.
 */
public class Api {

	//课程数据分类浏览
	public static final String COURSELIST = "/api/course/courseListByCategoryId";
    //专题数据分类浏览
	public static final String TOPICLIST = "/api/courseTopic/courseListByTopicId";
	//筛选分类标题
    public static final  String TYPE_TITLE = "/api/course/courseType";
    //主界面公共部分
	public static final String HOME_PAGE = "http://203.0.113.10:7777/zxupapi/api/course/courseCategoryList";
   //搜索默认界面数据
	public static final String HOT_SEARCH = "/api/course/toSearchCourse";
	//课程讲座
	public static final String COURSE_LESSON = "/api/course/searchCourse";
	/**
	 * This has the same path as COURSE_LESSON, so both names reach one endpoint.
	 */
	public static final String COURSE_LESSON_SEARCH = "/api/course/searchCourse";
    //获取广告条
	public static final String BANNER = "/api/course/getBanners";
	/**
	 * This is the COURSELIST path plus a trailing '?', so the categoryId fragment can follow
	 * directly without adding a separator.
	 */
	public static final String courseList = "/api/course/courseListByCategoryId?";
	/**
	 * Relative form of the path inside HOME_PAGE, meant to be used with a base address.
	 */
	public static final String HOME_PAGE_NEW = "/api/course/courseCategoryList";
	//筛选课程列表
	public static final String FILTER_COURSE = "/api/course/filterCourse";
	//网络检测，热点更新
	public static final String UPDATE_URL = "https://www.pgyer.com/sxln";

	//推送列表
	public static final String PUSH_LIST = "/api/sxln/pushList";
	//推送详情
	public static final String PUSH_DETAIL = "/api/sxln/pushDetail";
	//文章列表
	public static final String ARTICLE_LIST = "/api/sxln/articleList";
	//我的提交
	public static final String MY_COMMITS = "/api/sxln/myCommits";
	//评论提交
	public static final String ARTICLE_COMMENT = "/api/course/articleComment";
	//标签列表
	public static final String TAG_LIST = "/api/sxln/tagList";
	//添加标签
	public static final String ADD_TAGS = "/api/sxln/addTags";
	//文章搜索
	public static final String POST_ARTICLE_SEARCH = "/api/sxln/articleSeatch";
	//关于文章列表
	public static final String GET_ABOUT_ARTICLE = "/api/sxln/aboutArticle";
	//文章点赞
	public static final String CKGOOD_ARTICLE = "/api/sxln/ckgoodArticle";
	//评论点赞
	public static final String CKG_ARTICLE_COMMENT = "/api/courseStudent/ckgArticleComment";
	//取消评论点赞
	public static final String CANCEL_ARTICLE_STATUS = "/api/courseStudent/cancelArticleStatus";
	//添加评论
	public static final String ADD_ARTICLE_COMMENT = "/api/courseStudent/addArticleComment";
	//字典类型
	public static final String CATEGORY_COLUMN = "/api/sxln/categoryColumn";
	//置顶置底
	public static final String TOP_BOTTOM = "/api/sxln/topBottom";
	//文章详情
	public static final String ARTICLE_DETAIL = "/api/sxln/articleDetail";
	//获取最新的视频地址
	public static final String GET_VIDEO_URL = "/api/sxln/getRealVideoUrl";
	//退出登录
	public static final String LOGOFF_URL = "/api/user/loginOff";



    //查询我的课程数量
	public static final String MY_COURSE_COUNT = "/api/courseStudent/getCourseCount?";
	//学时排行榜
	public static final String XUESHI_TIME = "/api/count/periodCount?";
	//上线签到时长
	public static final String LOGIN_TIMES = "/api/count/onlineTime?";
	//查看我的课程
	public static final String MYCOURSE_INFO = "/api/courseStudent/myCourse";

	//我的课程  删除接口
	public static final String DELETE_MYCOURSE = "/api/courseStudent/delMyCourse";

	//相关课程与立即学习
	public static final String SELECTED_COURSE = "/api/courseStudent/selectedCourse";
	//收藏课程--取消课程-- 点赞课程---分享课程
	public static final String COLLECTION_INFO = "/api/courseStudent/operateCourse?";
	//查看课程详情
	public static final String COURSR_INFO = "/api/course/getCourseInfo?";
	//查看课程评论
	public static final String COURCE_COMMENT = "/api/courseStudent/courseComment?";
	//专题评论及回复
	public static final String COURSE_COMMENT = "/api/course/courseComment?";
	/**
	 * Unlike many neighbouring paths, this one has no trailing '?', so nothing can be appended to
	 * it as a query string.
	 */
	public static final String UPLOAD_USER_FACE = "/api/user/uploadImage";

	//反馈接口
	public static final String FEEDBACK = "/api/feedBack/feedBack?";
	//考试须知
	public static final String INTRODUCTION_TO_THE_EXAMINATION = "/api/myExam/examInfo";
	//开始考试
	public static final String BEGIN_EXAM = "/api/myExam/beginMyExam";
	//公共的考试
	public static final String MYEXAM = "/api/myExam/myExam?";
	//获取课程成绩
	public static final String MY_EXAM_RESULT = "/api/myExam/myExamScore?";
	// 我的班级
	public static final String MYCLASS = "/api/clazz/myClazz?";
	//我的课程
	public static final String MY_CLASSCOURSE = "/api/clazz/myClazzCourse?";
	//我的考试说明
	public static final String CLASS_EXAM_INSTRUCTION = "/api/clazz/myClazzExam?";
	//我的考试成绩
	public static final String EXAM_RUSULT = "/api/clazz/clazzScore?";
	//我的教材
	public static final String CLASS_BOOK = "/api/clazz/myClazzBook?";
	//我的成绩评论
	public static final String CLASS_COMMENT = "/api/clazz/myClazzAddComment?";
	//我的评论信息
	public static final String CLASS_COMMENT_INFOS = "/api/clazz/myClazzComment?";
	//进入课程考试说明页面
	public static final String ENTER_EXAM_INSTRUCTION = "/api/course/exam/examInfo?";
	//查看课程考试答卷结果 
    public static final String MY_COURSE_EXAM_RRESULT = "/api/course/exam/examScore?";
	//开始课程考试
	public static final String ENTER_COURSE_EXAM = "/api/course/exam/buildExam?";
	//开始班级考试
    public static final String ENTER_CLASS_EXAM = "/api/clazz/toClazzExam?";
	//开始班级练习
	public static final String ENTER_CLASS_EXERCISE = "/api/clazz/toClazzTest?";
	//开始课程练习
	public static final String ENTER_COURSE_EXERCISE = "/api/course/exam/buildTest?";
	//提交单道答案接口
	public static final String SUBMIT_ANSWERS = "/api/submitAnswer/submitSingleAnswer?";
	//提交整张试卷接口
	public static final String SUBMIT_PAPER = "/api/submitAnswer/submitPaper";
	//保存试卷接口
	public static final String SAVE_PAPERS = "/api/submitAnswer/savePaper?";
	//测试开始接口
	public static final String MYEXAM_TEST = "/api/myExam/beginMyExamTest?";

	//擂台首页-擂台列表
	public static final String LEITAI_LIST = "/api/leiTai/leitaiList?";
	//擂台首页-擂台详情
	public static final String LEITAI_DETAIL = "/api/leiTai/enterLeitai?";
	//擂台首页-排行榜
	public static final String LEITAI_RANKING = "/api/leiTai/leiRank?";
	//擂台首页开始答题
	public static final String LEITAI_BEGAIN_TEST = "/api/leiTai/buildLeiTai?";
	//擂台排名接口(提交擂台接口)
	public static final String LEITAI_SUBMIT_ANSWER = "/api/leiTai/leitaiSubmit?";

	//记录开始与结束观看时间
	public static final String WATCH_COURSE = "/api/courseStudent/InitializeWatchCourse?";
	/**
	 * Ends with '?' like WATCH_COURSE above, so its parameters are appended directly after the
	 * path.
	 */
	public static final String TIMER = "/api/courseStudent/watchCourse?";
	//获取历史考试试卷
	public static final String DA_JUAN = "/api/paperResult/testPaper";
	//收藏  下载 分享等
	public static final String COLLECTIONS = "/api/courseStudent/collectionCourse?";
	//取消
	public static final String CANCEL_STATUES = "/api/courseStudent/cancelStatus?";
	//获取点赞等状态
	public static final String COURSE_STATUES = "/api/courseStudent/getStatus?";
	//数据统计接口
	public static final String DATA_TONGJI = "/api/count/learningData?";

	//学习记录接口
	public static final String XUEXI_JILU = "/api/count/onlineCount?";
	//删除收藏课
	public static final String DEL_COllECTION_COURSE = "/api/courseStudent/delCollectionCourse?";
	//我的消息中心
	public static final String MESSAGE_CENTER = "/api/msgCenter/sysMsgCenter?";
	//消息详情接口
	public static final String MESSAGE_DETAIL = "/api/msgCenter/readMsg?";
	//批量删除或者已读
	public static final String BATCH_READ_MSG = "/api/msgCenter/batchReadMsg?";
	//支持率接口
	public static final String COMMENT_APPROVE = "/api/courseStudent/ckgComment?";
	//删除收藏
	public static final String POST_DEL_COLLECTION = "/api/courseStudent/delCollection";
	//修改密码
	public static final String PASSWORD_EDIT = "/api/user/resetPassword";
	//修改密码
	public static final String PASSWORD_RESET = "/api/user/resetPassword";

	//猜你喜欢列表接口
	public static final String GUESS_YOU_LIKE = "/api/sxln/guessYouLike";

	//猜你喜欢当前分类列表
	public static final String GUESS_YOU_LIKE_LIST = "/api/sxln/guessYouLikeList";
	//首页课程接口
	public static final String HOMECOURSES = "/api/sxln/homeCourses";
	//个人中心
	public static final String PERSON_CENTER = "/api/sxln/personCenter";
	//欢迎页面接口
	public static final String WELCOM_PAGES = "/api/sxln/welcomPages";
	//登录
	public static final String LOGIN = "/api/user/userLogin";
	//获取题目是否被收藏接口
	public static final String GET_CANCLE_QUESTION_FAVARITE = "/api/question/cancleQuestionFavarite";
	//post 提交收藏
	public static final String POST_SAVA_QUESTION_FAVORITE = "/api/question/savaQuestionFavorite";


	// 请求参数
	public static final String USERNAME = "username=";
	/**
	 * LOGIN has no '?', so building a query string means adding one: LOGIN + "?" + USERNAME + "u1"
	 * + PASSWORD + "p" gives /api/user/userLogin?username=u1&password=p.
	 */
	public static final String PASSWORD = "&password=";
	/**
	 * Has no leading '&', so it can come first after a path ending in '?', such as courseList.
	 */
	public static final String categoryId = "categoryId=";
	/**
	 * These follow categoryId: courseList + categoryId + "5" + pageNumber + "2" + pageSize + "10"
	 * gives /api/course/courseListByCategoryId?categoryId=5&pageNumber=2&pageSize=10.
	 */
	public static final String pageNumber = "&pageNumber=";
	public static final String pageSize = "&pageSize=";

	/**
	 * Each of these filter fragments starts with '&', so it has to come after a fragment that
	 * opened the query.
	 */
	public static final String assembleType = "&assembleType=";
	public static final String timeScope = "&timeScope=";
	public static final String cycle = "&cycle=";
	public static final String domain = "&domain=";
	//课程处理
	public static final String COURSE_IDS = "&courseIds=";
	/**
	 * COURSE_IDS and COURSE_ID differ only by the trailing s, and both start with '&'.
	 */
	public static final String COURSE_ID = "&courseId=";
	/**
	 * Has no leading '&', so it can open a query: MYEXAM + MY_EXAMID + "7" gives
	 * /api/myExam/myExam?myexamId=7.
	 */
	public static final String MY_EXAMID = "myexamId=";
	/**
	 * Unlike the other fragments, this is a whole path plus its first parameter (the COURSE_LESSON
	 * path with "?queryString="), so appending the search text completes the request, e.g.
	 * /api/course/searchCourse?queryString=math.
	 */
	public static final String QUERY_STRING = "/api/course/searchCourse?queryString=";
	/**
	 * Carries its own leading '?', so it attaches to a path that has none: DA_JUAN + TEST_PAPER_ID
	 * + "3" gives /api/paperResult/testPaper?testpaperId=3.
	 */
	public static final String TEST_PAPER_ID = "?testpaperId=";

	public static final String TYPE = "&type=";
	public static final String LEARNEDLOCATION = "&learnedLocation=";
	public static final String LEARNEDTIMES = "&learnedTimes=";
	public static final String WATCHID = "&watchId=";
	/**
	 * Like MY_EXAMID, this opens a query; CLASS_ID, END_TIME and the other '&' fragments follow
	 * it.
	 */
	public static final String STUDENT_ID = "studentId=";
	public static final String CLASS_ID = "&classId=";
	public static final String END_TIME = "&endTime=";
	public static final String TIME = "&time=";
	public static final String best = "&best=";

	//网络请求的类型
	//1=下载, 2= 点赞, 3=收藏, 4.分享
	public static final String DOWNLOAD = "1";
	/**
	 * These codes are strings, so they concatenate straight into a query, e.g. TYPE + PRAISE gives
	 * "&type=2".
	 */
	public static final String PRAISE = "2";
	public static final String COLLECTION = "3";
	public static final String SHARE = "4";
}
