/*
 * Binds FilterCourses into list rows that support multi-select editing. The constructor seeds
 * isSelects with false for every index of cour. getView fills each recycled row from the course at
 * its position, loads the cover through Universal Image Loader, and forwards checkbox changes to
 * the Checklistener. In edit mode each checkbox is restored from isSelects. The select-all,
 * select-none and exit-edit methods rewrite that map together with checkNum and isSelectAll, and
 * getDeleteNums recounts the true entries. Callers change these states and then refresh the list
 * so the visible rows show them.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.FilterCourses;
import com.welrarex.sxln.R;
import com.welrarex.widget.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;

	
	/**
	 * Called from every checkbox change without a null check, so it must be set before any bound
	 * checkbox changes state.
	 */
	public Checklistener checklistener;
	
	
	
	
	/**
	 * Read directly by getCount, getItem and getView.
	 */
	private List<FilterCourses> cour;

	

	private ViewHolder mViewHolder;
	
	
	 
	private String[] type;
	private Context con;
	/**
	 * 是否进入编辑状态，默认为否
	 */
	private Boolean isEdit=false;
	
	/**
	 * 获取选择的个数
	 */
	private int checkNum=0;
	
	/**
	 * Records the last select-all or select-none call; it is not recomputed from the map.
	 */
	private Boolean isSelectAll=false;
	
	/**
	 * 判断是否要显示下载状态的图片
	 */
	public Boolean isShowDownLoadStateImage=false;
	
	/*用map集合来保存得先判断view的状态，判断是否为已选可或者是没选项*/
	private HashMap<Integer,Boolean> isSelects;
	
	
	int num;
	int visible;
	
	/* 勾选状态变化的监听器接口 */  	
    public abstract interface Checklistener { 
            /* 执行监听器接口的方法 */  
            abstract void onCheckClick(CompoundButton button, boolean ischeck, int viewPosition);  
    }  
	
	/* 设置监听器接口对象 */  
    public void setChecklistener(Checklistener listener) {  
            this.checklistener = listener;   
		 
    }   


	/**
	 * cour must be non-null here because its size seeds the map; three courses give {0:false,
	 * 1:false, 2:false}.
	 */
	public ListAdapter2(Context con, List<FilterCourses> cour,int visible) {
		super();

		this.visible = visible;
		this.cour = cour;
		this.con = con;
		isSelects =new HashMap<Integer,Boolean>();
		inflater = LayoutInflater.from(con);
		//初始化map 数据集合
		for (int i = 0; i < cour.size(); i++) {
			isSelects.put(i, false);
		}
		
		
	}
	
	/**
	 * Checkbox taps do not update checkNum inside the adapter; setCheckNum or getDeleteNums keeps
	 * it in step.
	 */
	public int getCheckNum() {
		return checkNum;
	}
	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}
	
	/**
	 * Rebuilds only the selection map to match the size of courses. cour itself is left unchanged.
	 */
	public void addData(List<FilterCourses> courses) {
		// After this the map keys are 0 to courses.size()-1, so pass the same list cour refers to,
		// or getView in edit mode can ask for a missing position.
		isSelects.clear();
		//初始化map 数据集合
		for (int i = 0; i < courses.size(); i++) {
			isSelects.put(i, false);
		}
		
	}
	@Override
	public int getCount(){
		 // Unlike getView, this does not check cour for null.
		 return cour.size();
	}

	@Override
	public Object getItem(int position) {
		return cour.get(position);
		
	}

	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = null;
		
			// With no list, the header layout is inflated fresh on every call.
			if(cour == null){
				
				Log.i("", "=adsafdsfkasdf=asdfasdfasdf=>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				
				 view = inflater.inflate(R.layout.lv_header, null);
				

			} else {
				// A new holder inflates the row and looks up its children once; the tag lets
				// recycled rows reuse them.
				if (convertView == null) {
					mViewHolder = new ViewHolder();
					view = mViewHolder.view;
					view.setTag(mViewHolder);
				} else {

					view = convertView;
				}
				mViewHolder = (ViewHolder) view.getTag();
				
					FilterCourses course = cour.get(position);
				

				
		              // Text and image are set only when a course base exists, otherwise a
		              // recycled row keeps its previous content; getCourseLesson and
		              // getCourseLearningSetting must be non-null here.
		              if(course.getCourseBase()!=null){
		        		 
		        		  	
		        		  mViewHolder.title.setText(cour.get(position).getCourseBase().getName());
		        		 
		        		  mViewHolder.lesson_bofang_num.setText("点播次数:"+cour.get(position).getCourseLesson().getViewed_num());
		        		  
		        		  // The minutes value is divided by 60 before display; with an integer
		        		  // value of 150 this shows "时长:2分钟".
		        		  mViewHolder.lesson_time.setText("时长:"+cour.get(position).getCourseBase().getMinutes()/60+"分钟");
		        		  
		        		  mViewHolder.lesson_learn_time.setText("学时:"+cour.get(position).getCourseLearningSetting().getPeriod());
		        		  
		        		  ImageLoader instance = ImageLoader.getInstance();
		      			// An empty URI or a failed load shows img_course_error; no loading
		      			// placeholder is configured.
		      			DisplayImageOptions options = new DisplayImageOptions.Builder()
		      			.showImageForEmptyUri(R.drawable.img_course_error)
		      			.showImageOnFail(R.drawable.img_course_error).build();
		      			instance.displayImage(cour.get(position).getCourseBase().getSmall_img(), mViewHolder.mImageView, options);
		      			
		        	  }
				
				CheckBox mCheckBox =mViewHolder.mCheckBox;
				
				   // The listener is installed before setChecked below, so restoring a recycled
				   // checkbox's state is itself reported to checklistener with this position
				   // whenever the state actually changes.
				   mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						
						checklistener.onCheckClick(buttonView, isChecked, position);
						
					}
				});
					
					if (isEdit) {
						
						mCheckBox.setVisibility(View.VISIBLE);
					
					    //为CheckBox设置状态 
						Log.i("adapter", "mCheckBox="+mCheckBox+"isSelect="+isSelects.size()+"="+position);
					    // The Boolean is unboxed, so the map must hold an entry for this position
					    // while editing.
					    mCheckBox.setChecked(isSelects.get(position));
						
					} else {
						 // Outside edit mode the checkbox is only hidden; its checked state is
						 // left as it was.
						 mCheckBox.setVisibility(View.GONE);
					}
					
					if (isShowDownLoadStateImage) {
						
						mViewHolder.mState_ImageView.setVisibility(View.VISIBLE);
					} else {
						mViewHolder.mState_ImageView.setVisibility(View.GONE);
					}

			}
        
		return view;
	}

	

	/**
	 * Caches every child view of R.layout.item, including the checkonclick RelativeLayout; it is
	 * an inner class because it uses the adapter's inflater.
	 */
	public class ViewHolder {

		public CheckBox mCheckBox;
		public ImageView mImageView;
		public ImageView mState_ImageView;
		public TextView title;
		public FlowLayout mFlowLayout;
		public TextView teacher_text;
		public TextView duration_text;
		public TextView watch_times_text;
		public TextView download_text;
		public TextView progress_text;
		public ProgressBar mProgressBar;
		public TextView Percentage_text;
		public Button exam_text;
		public TextView lesson_bofang_num;
		public TextView lesson_time;
		public TextView lesson_learn_time;
        public RelativeLayout relativeLayout;
		public View view;
		public TextView video_size;

		public ViewHolder() {
			

			view = inflater.inflate(R.layout.item, null);
			mCheckBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
			mImageView = (ImageView) view.findViewById(R.id.item_iamge);
			relativeLayout = (RelativeLayout) view.findViewById(R.id.checkonclick);

			mState_ImageView = (ImageView) view
					.findViewById(R.id.item_download_state_iamge);
			title = (TextView) view.findViewById(R.id.item_title);
			mFlowLayout = (FlowLayout) view
					.findViewById(R.id.item_Label_FlowLayout);
			teacher_text = (TextView) view
					.findViewById(R.id.item_teacher_text);
			duration_text = (TextView) view.findViewById(R.id.item_duration_text);
			watch_times_text = (TextView) view
					.findViewById(R.id.item_watch_times_text);
			download_text = (TextView) view
					.findViewById(R.id.item_download_text);
			progress_text = (TextView) view
					.findViewById(R.id.item_progress_text);
			mProgressBar = (ProgressBar) view
					.findViewById(R.id.item_progress_ProgressBar);
			Percentage_text = (TextView) view
					.findViewById(R.id.item_Percentage_text);
			exam_text = (Button) view.findViewById(R.id.item_exam_text);
			lesson_bofang_num = (TextView) view.findViewById(R.id.lesson_bofang_num);
			lesson_time = (TextView) view.findViewById(R.id.lesson_time);
			lesson_learn_time = (TextView) view.findViewById(R.id.lesson_learn_time);
		}
		

	}
	
	/**
	 * 设置是否进入编辑状态
	 * @param isEdit true编辑状态
	 */
	public void setIsEdit(Boolean isEdit) {
		this.isEdit = isEdit;
		
	}
	
	/**
	 * 获取列表是否处于编辑状态
	 */
	public Boolean getIsEdit() {
		return isEdit;
	}
	
	/**
	 * 把所有的列表状态图片 设置为全选
	 */
	public void setSelectAllState() {
		// Relies on keys 0 to size-1; checkNum becomes the map size.
		this.isSelectAll=true;
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, true);
		}
		checkNum=isSelects.size();
	}
	
	/**
	 * 把所有的列表状态图片 设置为未选择任何条目
	 */
	public void setSelectNoThingState() {
		this.isSelectAll=false;
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, false);
		}
		checkNum=0;
	}
	
	/**
	 * 退出编辑状态并清空所有选择
	 */
	public void setSelectNoEdit() {
		// The field is cleared first; the local of the same name then drives both the edit flag
		// and every map entry.
		this.isSelectAll=false;
		boolean isSelectAll = false;
		setIsEdit(isSelectAll);
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, isSelectAll);
		}
		checkNum=0;
		
	}
	
	public Boolean getIsSelectAll() {
		return isSelectAll;
	}

	public void setIsSelectAll(Boolean isSelectAll) {
		this.isSelectAll = isSelectAll;
	}



	/**
	 * Counts true entries and writes the result back to checkNum; {0:true, 1:false, 2:true} gives
	 * 2.
	 */
	public int getDeleteNums() {
		int deleteNums=0;
		for (Map.Entry<Integer, Boolean> entry : isSelects.entrySet()) {
			if (entry.getValue()) {
				deleteNums=deleteNums+1;
			}
		}
		checkNum=deleteNums;
		return deleteNums;
	}
	/**
	 * Returns the live map, so changes made by the caller affect the next rows drawn.
	 */
	public HashMap<Integer, Boolean> getIsSelects() {
		return isSelects;
	}

	/**
	 * The replacement map must have an entry for every position shown while editing.
	 */
	public void setIsSelects(HashMap<Integer, Boolean> isSelects) {
		this.isSelects = isSelects;
	}
	
	public List<FilterCourses> getCour() {
		return cour;
	}

	/**
	 * Swapping the list does not reseed the selection map; call addData with the same list to keep
	 * the two sizes equal.
	 */
	public void setCour(List<FilterCourses> cour) {
		this.cour = cour;
	}



	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not follow a course when the list changes.
		return position;
	}

	

}
