/*
 * Shows a learner's record screen: a profile header filled from the "Login" SharedPreferences, and
 * a three-page ViewPager holding a line chart of study records, a pie chart of learning statistics
 * and a pie chart of study hours. initView builds three local beans with fixed values.
 * setLineChart starts three NetWork requests whose listeners copy those local beans into the
 * public fields and write summary numbers from each response into text views. Selecting a page
 * switches its indicator and builds that page's chart from the public fields, so a pie can only be
 * drawn after its callback has run; exceptions while building are caught and logged.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.application.App;
import com.welrarex.bean.DataTongji;
import com.welrarex.bean.OnlineTime;
import com.welrarex.bean.PlayNumber;
import com.welrarex.bean.PlayTime;
import com.welrarex.bean.XueShiBean;
import com.welrarex.bean.XueXiJiLuBean;
import com.welrarex.inteface.DataTongjiListener;
import com.welrarex.inteface.XueShiListener;
import com.welrarex.inteface.XueXiJiLuListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的记录
 *
 */
public class MyRecord extends BaseFragment {

	/**
	 * mLineChart1 is looked up on the first pager page and redrawn when the study-record callback
	 * fires.
	 */
	private LineChart mLineChart0, mLineChart1;
	/**
	 * mChart sits on the second page (layout pie_chart2) and mChart2 on the third (layout
	 * pie_chart).
	 */
	private PieChart mChart, mChart2;
	/**
	 * Page order is fixed: index 0 record, 1 data, 2 hours; onClick and onPageSelected both rely
	 * on these indices.
	 */
	private List<View> listViews; // Tab页面列表
	/**
	 * One indicator per tab; every switch in this class leaves exactly one of them visible.
	 */
	private TextView mPageIndicator1, mPageIndicator2, mPageIndicator3;

	private ViewPager mPager;// 页卡内容
	private ImageView cursor;// 动画图片
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;
	private LinearLayout mTabFirst, mTabSecound, mTabThird;
	private TextView dangan;
	private Typeface tf;
	private TextView t1, t2, t3;
	private CircleImageView circleImageView;
	private TextView xuexijilu, xuexishuju, xueshi, bumen, gangwei;
    /**
     * Source of organization, post, username, USER_FACE_IMG and Studentid; it must be assigned
     * before any of those reads.
     */
    private SharedPreferences sp;
    /**
     * These three local beans hold fixed values and are what the charts actually plot; the network
     * responses only feed the summary text views.
     */
    private XueXiJiLuBean xueXiJiLuBean;
    private XueShiBean xueShiBean;
    private DataTongji dataTongji;
    /**
     * Each public field stays null until its network callback copies the matching local bean into
     * it; the page-change listener reads them.
     */
    public DataTongji dataTongjiInfo;//定义该类  接收赋值
    public XueXiJiLuBean xiJiLuBean; //定义该类  接收赋值
    public XueShiBean xueShiBeanInfo; //定义该类  接收赋值
	@Override
	protected int setResource() {
		return R.layout.my_record;
	}

	@Override
	protected void initView() {
		super.initView();
		// Read first because initUserFace and the header text below depend on it.
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		mPager = (ViewPager) view.findViewById(R.id.vPager);

		circleImageView = (CircleImageView) view.findViewById(R.id.item_iamge);
        // Needs both sp and circleImageView assigned above it.
        initUserFace();

		xuexijilu = (TextView) view.findViewById(R.id.xuexijilu);
		xuexishuju = (TextView) view.findViewById(R.id.xuexishuju);// 学习数据
		xueshi = (TextView) view.findViewById(R.id.xueshi);//短小视频学时
		bumen = (TextView) view.findViewById(R.id.bumen);
		// With no stored organization, getString returns null and concatenation shows "部门:null".
		bumen.setText("部门:" + sp.getString("organization", null));
		gangwei = (TextView) view.findViewById(R.id.gangwei);
		// A missing post falls back to the "暂无" text instead of showing null.
		if (sp.getString("post", null) == null){
			gangwei.setText("职位:暂无");
		}else{
			gangwei.setText("职位:"+sp.getString("post", null));
		}
		mPageIndicator1 = (TextView) view.findViewById(R.id.tv_page_indicater1);
		mPageIndicator2 = (TextView) view.findViewById(R.id.tv_page_indicater2);
		mPageIndicator3 = (TextView) view.findViewById(R.id.tv_page_indicater3);
		mTabFirst = (LinearLayout) view.findViewById(R.id.ll_tab_first);
		mTabSecound = (LinearLayout) view.findViewById(R.id.ll_tab_secound);
		mTabThird = (LinearLayout) view.findViewById(R.id.ll_tab_third);
		dangan = (TextView) view.findViewById(R.id.tv_dangan_name);
        // Falls back to "未登录" when no username is stored.
        dangan.setText(sp.getString("username", "未登录"));

		// 初期化页卡编号
		initPageIndicator();
		// 初期化页卡内容
		InitViewPager();
		// 初期化Tab点击监听
		initListener();
		
		//给学习数据--赋值
		xueXiJiLuBean = new XueXiJiLuBean();
		// Only the five dates and the three series below feed getLineData; onlineCount and Y are
		// not read when building the chart.
		xueXiJiLuBean.setOnlineCount("5");
		xueXiJiLuBean.setY("4");	
		xueXiJiLuBean.setDate0("7-23");
		xueXiJiLuBean.setDate1("7-24");
		xueXiJiLuBean.setDate2("7-25");
		xueXiJiLuBean.setDate3("7-26");
		xueXiJiLuBean.setDate4("7-27");
		
		
		// The five values line up with date0..date4 by index, e.g. onlineTime2 "30" is plotted
		// above "7-25".
		OnlineTime onlineTime  = new OnlineTime();
		onlineTime.setOnlineTime0("10");
		onlineTime.setOnlineTime1("20");
		onlineTime.setOnlineTime2("30");
		onlineTime.setOnlineTime3("40");
		onlineTime.setOnlineTime4("30");		
		xueXiJiLuBean.setOnlineTime(onlineTime);
		
		PlayTime playTime = new PlayTime();
		playTime.setPlayTime0("1");
		playTime.setPlayTime1("2");
		playTime.setPlayTime2("3");
		playTime.setPlayTime3("4");
		playTime.setPlayTime4("5");		
		xueXiJiLuBean.setPlayTime(playTime);
		
		PlayNumber playNumber = new PlayNumber();
		playNumber.setPlayNumber0("10");
		playNumber.setPlayNumber1("11");
		playNumber.setPlayNumber2("12");
		playNumber.setPlayNumber3("13");
		playNumber.setPlayNumber4("14");
		xueXiJiLuBean.setPlayNumber(playNumber);	
		
		
		
		//赋值--学时
		xueShiBean = new XueShiBean();
		// getPieData2 parses wwc, bx, xx and ks into four slices; periodCount is not part of the
		// pie.
		xueShiBean.setBx("11");
		xueShiBean.setKs("111");
		xueShiBean.setPeriodCount("11234");
		xueShiBean.setWwc("11234");
		xueShiBean.setXx("564");
		
		//赋值--学习数据统计
		dataTongji = new DataTongji();		
		// getPieData parses these eight fields into eight slices; learningData is not part of the
		// pie.
		dataTongji.setDj("111");
		dataTongji.setJj("222");
		dataTongji.setKj("333");
		dataTongji.setSs("444");
		dataTongji.setStwm("555");
		dataTongji.setWh("666");
		dataTongji.setXw("777");
		dataTongji.setZz("888");
		dataTongji.setLearningData("444");		
		GsonUtils.toJson(dataTongji);

	}

    /**
     * Passes the stored avatar URL to the image loader; a null or empty URL, or a failed load,
     * shows the default profile drawable.
     */
    private void initUserFace() {
        //userface
        String userFaceImg=sp.getString("USER_FACE_IMG",null);
        ImageLoader imageLoader=ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.user_center_profle)
                .showImageOnFail(R.drawable.user_center_profle)
                .build();
        imageLoader.displayImage(userFaceImg,circleImageView,options);
    }


	/**
	 * Keeps the indicators in step with the pager and rebuilds the selected page's chart on every
	 * selection.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			 // Page 0 calls setLineChart again, which reformats the chart and reissues all three
			 // network requests each time it is selected.
			 switch (position) {
			 case 0:
			 mPageIndicator1.setVisibility(View.VISIBLE);
			 mPageIndicator2.setVisibility(View.INVISIBLE);
			 mPageIndicator3.setVisibility(View.INVISIBLE);
			 setLineChart(mLineChart1);
			 break;
			 case 1:
			 mPageIndicator1.setVisibility(View.INVISIBLE);
			 mPageIndicator2.setVisibility(View.VISIBLE);
			 mPageIndicator3.setVisibility(View.INVISIBLE);
				// Parsing happens inside getPieData, so a null dataTongjiInfo or a non-numeric
				// field throws here; the exception is logged and the pie keeps its previous state.
				try {
					PieData mPieData = getPieData(8, 100,dataTongjiInfo);
					showChart2(mChart, mPieData);

				} catch (Exception e) {
					LogUtil.e(e.toString());
				}
			 break;
			 case 2:
			 mPageIndicator1.setVisibility(View.INVISIBLE);
			 mPageIndicator2.setVisibility(View.INVISIBLE);
			 mPageIndicator3.setVisibility(View.VISIBLE);
				try {
					PieData mPieData2 = getPieData2(4, 100,xueShiBeanInfo);
					showChart2(mChart2, mPieData2);

				} catch (Exception e) {
					LogUtil.e(e.toString());
				}
			 break;
			 }
		}

	}

	/** 初期化页卡编号 */
	private void initPageIndicator() {
		// Matches the pager's starting page 0, because no onPageSelected event arrives for the
		// initial page.
		mPageIndicator1.setVisibility(View.VISIBLE);
		mPageIndicator2.setVisibility(View.INVISIBLE);
		mPageIndicator3.setVisibility(View.INVISIBLE);
	}

	/**
	 * Serves pre-inflated, fixed page views; each page's view object doubles as its key, which is
	 * why isViewFromObject compares identity.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved and restoreState does nothing, so pages are rebuilt from
			// the list on recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

	/** 初期化页卡内容 */
	private void InitViewPager() {
		// Three views must be added in this order before initMyLineChart, which fetches them by
		// index 0 to 2.
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getActivity().getLayoutInflater();
		listViews.add(mInflater.inflate(R.layout.item_record_viewpager, null));
		listViews.add(mInflater.inflate(R.layout.pie_chart2, null));
		listViews.add(mInflater.inflate(R.layout.pie_chart, null));
		// Must run after the list is filled and before the adapter gets it, so the chart fields
		// are set up first.
		initMyLineChart();
		mPager.setAdapter(new MyPagerAdapter(listViews));
		// The listener is attached after selecting page 0, so page 0 gets its chart from
		// initMyLineChart rather than from onPageSelected.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	private void initMyLineChart() {

		View recordPage = listViews.get(0);
		View dataPage = listViews.get(1);
		View hoursPage = listViews.get(2);
		mLineChart1 = (LineChart) recordPage.findViewById(R.id.line_chart);  //学习记录   曲线图
		mChart = (PieChart) dataPage.findViewById(R.id.pie_chart2);//学习数据 饼图
		mChart2 = (PieChart) hoursPage.findViewById(R.id.pie_chart);//学时 饼图
		// This starts the three requests during initView, before the local beans further down are
		// assigned; the callbacks read those beans, so they have to arrive after initView
		// finishes.
		setLineChart(mLineChart1);
	}

	/**
	 * Applies static axis and legend styling; scaling is switched off here but showChart turns it
	 * back on once data is set.
	 */
	private void initChart(LineChart lineChart) {
		lineChart.setNoDataText("");
		// 不显示描述文字
		lineChart.setDescription("");
		// 背景色
		lineChart.setDrawGridBackground(false);
		// 禁用画布放大功能
		lineChart.setScaleEnabled(false);
		// 禁用高亮
		lineChart.setHighlightEnabled(false);
		lineChart.animateXY(1000, 1000);
		// 初期化X轴标签
		XAxis xAxis = lineChart.getXAxis();

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// A skip count of 0 draws every x label, so all five dates appear.
		xAxis.setLabelsToSkip(0);
		xAxis.setDrawGridLines(true);
		xAxis.setAxisLineWidth(1f);
		xAxis.setAxisLineColor(Color.BLACK);
		// 是否避免第一个显示值和x轴相交
		xAxis.setAvoidFirstLastClipping(true);
		// 禁用右边轴显示
		lineChart.getAxisRight().setEnabled(false);
		// 左侧Y轴设置
		YAxis leftAxis = lineChart.getAxisLeft();
		// 图像从0起始
		leftAxis.setStartAtZero(true);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAxis.setInverted(false);
		leftAxis.setDrawLabels(true);
		leftAxis.setAxisLineWidth(1f);
		leftAxis.setAxisLineColor(Color.BLACK);
		// 图例标签的形状,正方形,圆形,线
		Legend l = lineChart.getLegend();
		l.setForm(Legend.LegendForm.CIRCLE);
		l.setTextSize(10f);

		l.setFormSize(6f);
		l.setXEntrySpace(4f);

	}

	/**
	 * Each call restyles the given chart and starts requests for the record, learning data and
	 * hours endpoints.
	 */
	private void setLineChart(LineChart mLineChart) {
		initChart(mLineChart);
		//曲线图
		XueXijilu();
		//饼图
		getDataTongji();
		//学时
		xueShiData();
  }

	private void initListener() {
		mTabFirst.setOnClickListener(this);
		mTabSecound.setOnClickListener(this);
		mTabThird.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Maps each tab to its page; the pager then fires onPageSelected, which updates indicators
		// and charts.
		switch (view.getId()) {
		case R.id.ll_tab_first: // 切换到第1个标签
			mPager.setCurrentItem(0);
			break;
		case R.id.ll_tab_secound:
			mPager.setCurrentItem(1);
			break;
		case R.id.ll_tab_third:
			mPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	
	
	
	/**
	 * Applies the data and interaction settings; the legend is styled only after setData, as the
	 * library requires.
	 */
	private void showChart(LineChart lineChart, LineData lineData, int color) {
		// 不显示描述文字
		lineChart.setDescription("");
		// 数据为空时显示的描述文字
		lineChart.setNoDataTextDescription("You need to provide data for the chart.");
		// 背景色
		lineChart.setDrawGridBackground(false);
		// 启用触摸手势
		lineChart.setTouchEnabled(true);
		// 启用拖拽
		lineChart.setDragEnabled(true);
		// 启用画布放大功能
		lineChart.setScaleEnabled(true);
		// With pinch zoom off, the x and y axes are scaled separately rather than together.
		lineChart.setPinchZoom(false);
		// 背景色
		lineChart.setBackgroundColor(color);

		lineChart.setData(lineData);

		// get the legend (only possible after setting data)
		Legend l = lineChart.getLegend();

		// 图例标签的形状,正方形,圆形,线
		l.setForm(Legend.LegendForm.CIRCLE);
		// 图例文本大小
		l.setFormSize(10f);

		// 设置图例文本颜色
		l.setTextColor(Color.BLACK);
		lineChart.animateY(2000); // 图表在Y轴更新数据需要的时间(毫秒单位)
	}

	public void XueXijilu() {
		NetWork xueXiJiLu = new NetWork();
		// A missing Studentid defaults to 0 and is still sent in the query.
		xueXiJiLu.getXueXiJiLu(App.getInstance().getBASE_URL() + "/api/count/onlineCount?studentId="+sp.getInt("Studentid",0));
		xueXiJiLu.setXueXiJiLuListener(new XueXiJiLuListener() {
			@Override
			public void getXueXiJiLuData(XueXiJiLuBean bean) {
				Log.i("", "运行了这个接口");
				// 曲线图使用本地赋值的学习记录数据
				xiJiLuBean = xueXiJiLuBean;
				LineData lineData = getLineData(6, 100,xiJiLuBean);
				showChart(mLineChart1, lineData, Color.rgb(255, 255, 255));
				xuexijilu.setText(bean.getOnlineCount());
			 }
		});
	}
	
	
	

	/**
	 * Builds five x labels from the dates and three series of five entries each, indexed 0 to 4;
	 * Float.parseFloat throws on a null or non-numeric value. With initView's values the first
	 * series is (0,10), (1,20), (2,30), (3,40), (4,30).
	 */
	private LineData getLineData(int count, float range,XueXiJiLuBean xueXiJiLuBean) {
		// x轴标签数据
		ArrayList<String> xValues = new ArrayList<String>();
		xValues.add(xueXiJiLuBean.getDate0());
		xValues.add(xueXiJiLuBean.getDate1());
		xValues.add(xueXiJiLuBean.getDate2());
		xValues.add(xueXiJiLuBean.getDate3());
		xValues.add(xueXiJiLuBean.getDate4());
		
		// y轴的数据
		ArrayList<Entry> yValue = new ArrayList<Entry>();
		ArrayList<Entry> yValue2 = new ArrayList<Entry>();
		ArrayList<Entry> yValue3 = new ArrayList<Entry>();
		//在线时长
		yValue.add(new Entry(Float.parseFloat(xueXiJiLuBean.getOnlineTime().getOnlineTime0()), 0));			
		yValue2.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayNumber().getPlayNumber0()), 0));
		yValue3.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayTime().getPlayTime0()), 0));
		
		yValue.add(new Entry(Float.parseFloat(xueXiJiLuBean.getOnlineTime().getOnlineTime1()), 1));
		yValue2.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayNumber().getPlayNumber1()), 1));
		yValue3.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayTime().getPlayTime1()), 1));
		
		yValue.add(new Entry(Float.parseFloat(xueXiJiLuBean.getOnlineTime().getOnlineTime2()), 2));
		yValue2.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayNumber().getPlayNumber2()), 2));
		yValue3.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayTime().getPlayTime2()), 2));
		
		yValue.add(new Entry(Float.parseFloat(xueXiJiLuBean.getOnlineTime().getOnlineTime3()), 3));
		yValue2.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayNumber().getPlayNumber3()), 3));
		yValue3.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayTime().getPlayTime3()), 3));
		
		yValue.add(new Entry(Float.parseFloat(xueXiJiLuBean.getOnlineTime().getOnlineTime4()), 4));
		yValue2.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayNumber().getPlayNumber4()), 4));
		yValue3.add(new Entry(Float.parseFloat(xueXiJiLuBean.getPlayTime().getPlayTime4()), 4));

		// create a dataset and give it a type 在线时长
		LineDataSet set1 = new LineDataSet(yValue, "在线时长(分钟)");
		// create a dataset and give it a type 播放时长
		LineDataSet set2 = new LineDataSet(yValue2, "播放时长(分钟)");
		// create a dataset and give it a type 播放节数
		LineDataSet set3 = new LineDataSet(yValue3, "播放节数(门)");

		set1.setFillColor(Color.WHITE);
		set1.setLineWidth(1.75f);
		set1.setCircleSize(3f);
		set1.setColor(Color.BLUE);
		set1.setCircleColor(Color.BLUE);
		set1.setHighLightColor(Color.BLUE);
		set1.setDrawCircleHole(false);

		set2.setLineWidth(1.75f);
		set2.setCircleSize(3f);
		set2.setColor(Color.GREEN);
		set2.setCircleColor(Color.GREEN);
		set2.setHighLightColor(Color.GREEN);
		set2.setDrawCircleHole(false);

		set3.setLineWidth(1.75f);
		set3.setCircleSize(3f);
		set3.setColor(Color.RED);
		set3.setCircleColor(Color.RED);
		set3.setHighLightColor(Color.RED);
		set3.setDrawCircleHole(false);

		// The order of this list sets the drawing and legend order of the three series.
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets
		dataSets.add(set2);
		dataSets.add(set3);

		// create a data object with the datasets
		return new LineData(xValues, dataSets);
	}

	/**
	 * Percent mode shows each slice as its share of the total: with wwc 11234, bx 11, xx 564 and
	 * ks 111, the total is 11920 and wwc takes about 94.2%.
	 */
	private void showChart2(PieChart pieChart, PieData pieData) {

		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setExtraOffsets(5, 10, 5, 5);
		pieChart.setDragDecelerationFrictionCoef(0.95f);

		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColorTransparent(true);
		pieChart.setTransparentCircleColor(Color.WHITE);
		pieChart.setTransparentCircleAlpha(110);
		pieChart.setHoleRadius(58f);
		// A transparent circle slightly larger than the 58% hole leaves a 3% translucent white
		// ring around it.
		pieChart.setTransparentCircleRadius(61f);
		pieChart.setDrawCenterText(true);
		pieChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		pieChart.setRotationEnabled(true);

		pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

		pieChart.setHoleColorTransparent(true);

		pieChart.setUsePercentValues(true);
		pieChart.setData(pieData);

		Legend mLegend = pieChart.getLegend();
		// The legend is turned off; slice colors are the only key.
		mLegend.setEnabled(false);
		mLegend.setStackSpace(0f);
		mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		mLegend.setXEntrySpace(0);
		mLegend.setYEntrySpace(0);
		mLegend.setYOffset(0f);
		
		pieChart.animateXY(1000, 1000);

	}
	
	
	/**
	 * Same pattern as XueXijilu: the callback copies the local bean for the pie and shows the
	 * response's periodCount.
	 */
	public void xueShiData() {
		NetWork getxueShiData = new NetWork();
		getxueShiData.getXueShiData(App.getInstance().getBASE_URL() + "/api/count/periodCount?studentId="+sp.getInt("Studentid",0));
		Log.i("", "url===" + App.getInstance().getBASE_URL() + "/api/count/periodCount?studentId="+sp.getInt("Studentid",0));
		getxueShiData.setXueShiListener(new XueShiListener() {
			@Override
			public void getXueShiData(XueShiBean bean) {
				Log.i("", "运行了这个接口xueShiData");
				// 饼图使用本地赋值的学时数据
				xueShiBeanInfo = xueShiBean;
				xueshi.setText(bean.getPeriodCount());
			}
		});
	}
	
	
	
	/**
	 * Four empty labels keep the slices unlabeled; the values go in the order wwc, bx, xx, ks,
	 * each matched by index to the color list below.
	 */
	private PieData getPieData2(int count, float range,XueShiBean xueShiBean) {

		ArrayList<String> xValues = new ArrayList<String>(); // xValues用来表示每个饼块上的内容

		xValues.add(""); // 添加
		xValues.add("");
		xValues.add("");
		xValues.add("");
		ArrayList<Entry> yValues = new ArrayList<Entry>(); // yValues是饼图中的

		// 所有数据
		float quarterly1 = Float.parseFloat(xueShiBean.getWwc());
		float quarterly2 = Float.parseFloat(xueShiBean.getBx());
		float quarterly3 = Float.parseFloat(xueShiBean.getXx());
		float quarterly4 = Float.parseFloat(xueShiBean.getKs());

		yValues.add(new Entry(quarterly1, 0));
		yValues.add(new Entry(quarterly2, 1));
		yValues.add(new Entry(quarterly3, 2));
		yValues.add(new Entry(quarterly4, 3));

		// y轴的集合
		PieDataSet pieDataSet = new PieDataSet(yValues, ""/* 显示在比例图上 */);
		pieDataSet.setSliceSpace(1f); // 设置个饼状图之间的距离
	
		ArrayList<Integer> colors = new ArrayList<Integer>();

		// 饼图颜色
		colors.add(Color.rgb(238, 188, 168));
		colors.add(Color.rgb(223, 206, 112));
		colors.add(Color.rgb(242, 236, 117));
		colors.add(Color.rgb(213, 163, 94));

		pieDataSet.setColors(colors);

		// 最大的偏离距离
		final float factor = getResources().getDisplayMetrics().densityDpi / 160f;
		pieDataSet.setSelectionShift(factor * 5);

		return new PieData(xValues,
		pieDataSet);
	}
	
	
	/**
	 * Same pattern again: the callback copies the local statistics bean for page 1's pie and shows
	 * the response's learningData.
	 */
	private void getDataTongji() {
		NetWork getDataTongji = new NetWork();
		getDataTongji.getDataTongji(App.getInstance().getBASE_URL() + "/api/count/learningData?studentId="+sp.getInt("Studentid",0));
		Log.i("","url=/api/count/learningData?studentId="+sp.getInt("Studentid",0));
		getDataTongji.setDataTongjiListener(new DataTongjiListener() {
			@Override
			public void getDataTongjiBean(DataTongji tongji) {
				Log.i("","运行了这个接口getDataTongji");
				// 饼图使用本地赋值的学习数据统计
				dataTongjiInfo = dataTongji;
				xuexishuju.setText(tongji.getLearningData());
			}
		});
	}
	
	
	/**
	 * Eight unlabeled slices in the order kj, wh, xw, stwm, ss, zz, jj, dj; with initView's values
	 * the total is 3996 and kj (333) takes about 8.3%.
	 */
	private PieData getPieData(int count, float range,DataTongji  dataTongji) {

		ArrayList<String> xValues = new ArrayList<String>(); // xValues用来表示每个饼块上的内容

		xValues.add(""); // 添加
		xValues.add("");
		xValues.add("");
		xValues.add("");
		xValues.add("");
		xValues.add("");
		xValues.add("");
		xValues.add("");
		ArrayList<Entry> yValues = new ArrayList<Entry>(); // yValues是饼图中的

		// 所有数据
		float quarterly1 = Float.parseFloat(dataTongji.getKj());
		float quarterly2 = Float.parseFloat(dataTongji.getWh());
		float quarterly3 = Float.parseFloat(dataTongji.getXw());
		float quarterly4 = Float.parseFloat(dataTongji.getStwm());
		float quarterly5 = Float.parseFloat(dataTongji.getSs());
		float quarterly6 = Float.parseFloat(dataTongji.getZz());
		float quarterly7 = Float.parseFloat(dataTongji.getJj());
		float quarterly8 = Float.parseFloat(dataTongji.getDj());

		yValues.add(new Entry(quarterly1, 0));
		yValues.add(new Entry(quarterly2, 1));
		yValues.add(new Entry(quarterly3, 2));
		yValues.add(new Entry(quarterly4, 3));
		yValues.add(new Entry(quarterly5, 4));
		yValues.add(new Entry(quarterly6, 5));
		yValues.add(new Entry(quarterly7, 6));
		yValues.add(new Entry(quarterly8, 7));

		// y轴的集合
		PieDataSet pieDataSet = new PieDataSet(yValues, ""/* 显示在比例图上 */);
		pieDataSet.setSliceSpace(1f); // 设置个饼状图之间的距离
		// Eight colors, one per slice index in the order the entries were added.
		ArrayList<Integer> colors = new ArrayList<Integer>();

		// 饼图颜色
		colors.add(Color.rgb(191, 174, 153));
		colors.add(Color.rgb(217, 195, 85));
		colors.add(Color.rgb(255, 13, 124));
		colors.add(Color.rgb(242, 225, 194));
		colors.add(Color.rgb(241, 191, 126));
		colors.add(Color.rgb(217, 160, 85));
		colors.add(Color.rgb(243, 158, 46));
		colors.add(Color.rgb(235, 136, 6));

		pieDataSet.setColors(colors);

		// 最大的偏离距离
		final float factor = getResources().getDisplayMetrics().densityDpi / 160f;
		pieDataSet.setSelectionShift(factor * 5);

		return new PieData(xValues,
		pieDataSet);
	}

}
