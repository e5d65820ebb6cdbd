/*
 * Binds a list of FilterCourses into ListView rows: getView inflates R.layout.item once per new
 * row through ViewHolder, keeps the holder as the row's tag, and on every call rewrites title,
 * view count, duration, study period, cover image, select button and progress from the course at
 * that position. Taps on the select button go to the registered onItemChildClickListener with the
 * position and course. The edit flag, the public isSelect map and checkNum are shared state:
 * getView reads them to draw checkboxes, and the select-all, select-none and exit-edit methods
 * rewrite them. isSelect is not created by the constructor, so it has to be assigned from outside
 * first.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.FilterCourses;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.RoundTransform;
import com.welrarex.widget.FlowLayout;

import java.util.HashMap;
import java.util.List;

public class ListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Receives select-button taps; while null, taps are ignored.
     */
    private onItemChildClickListener onItemChildClickListener;

    /**
     * Backing list read by getCount, getItem and getView; when null the adapter falls back to
     * views and the header layout.
     */
    private List<FilterCourses> course;
    /**
     * Holder of the row being bound; it is reassigned on every getView call, so it is only
     * meaningful inside that call.
     */
    private ViewHolder mViewHolder;

    private String[] type;
    private Context con;

    private List<CollectionInf> cour;

    private View pigview;

    /**
     * 是否进入编辑状态，默认为否
     */
    private Boolean isEdit = false;

    /**
     * 判断是否要显示下载状态的图片
     */
    public Boolean isShowDownLoadStateImage = false;

    /**
     * 获取选择的个数
     */
    public int checkNum;

    /* 用map集合来保存得先判断view的状态，判断是否为已选可或者是没选项 */
    public HashMap<Integer, Boolean> isSelect;

    /**
     * Rows used for count and lookup only while course is null.
     */
    List<View> views = null;

    /**
     * Keeps the caller's list reference, so later edits to that list show after
     * notifyDataSetChanged.
     */
    public ListAdapter(Context con, List<FilterCourses> course) {
        this.course = course;
        this.con = con;
        inflater = LayoutInflater.from(con);

    }

    @Override
    public int getCount() {
        if (course == null) {
            // Used only while course is null, so views must be set for that case.
            return views.size();
        } else {
            return course.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (course == null) {
            return views.get(position);
        } else {

            return course.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to a course when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (course == null) {
            Log.i("", "=adsafdsfkasdf=asdfasdfasdf=>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            // The header layout is inflated fresh on each call, without reusing convertView.
            view = inflater.inflate(R.layout.lv_header, null);
        } else {
            // A new holder inflates the row and looks up its children once; storing it as the tag
            // lets recycled rows skip the findViewById calls.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                view = mViewHolder.view;

                view.setTag(mViewHolder);
            } else {
                view = convertView;
            }

            mViewHolder = (ViewHolder) view.getTag();

            // This local shadows the field, which is why the click listeners reach the list
            // through ListAdapter.this.course.
            FilterCourses  course = this.course.get(position);

            // 根据获得到数据，将数据加入到控件中
            if (course.getCourseBase() != null) {
                LogUtil.i(">>>>>>>>>>>>>>>>>>>>>>>>>"+course.getCourseBase().getName());
            }


            // Text and image are set only when a course base exists, so a recycled row keeps its
            // previous text otherwise; inside this branch getCourseLesson and
            // getCourseLearningSetting must also be non-null.
            if (course.getCourseBase() != null) {
                mViewHolder.title.setText(course.getCourseBase().getName());
                mViewHolder.lesson_bofang_num.setText("点播次数:"+course.getCourseLesson().getViewed_num());
                // The minutes value is divided by 60 before display; with an integer value of 150
                // this shows "时长:2分钟".
                mViewHolder.lesson_time.setText("时长:"+course.getCourseBase().getMinutes()/60+"分钟");
                mViewHolder.lesson_learn_time.setText("学时:"+course.getCourseLearningSetting().getPeriod());
                // Picasso loads the small image into the cover and rounds its corners with a
                // radius of 10dp converted to pixels.
                Picasso.with(mViewHolder.mImageView.getContext()).load(course.getCourseBase().getSmall_img()).transform(new RoundTransform(SizeUtils.dp2px(10))).into(mViewHolder.mImageView);
                mViewHolder.selectCourse.setVisibility(View.VISIBLE);


                // Only the label depends on whether the course is selected, "选课" when getSelected
                // is null and "取消选课" otherwise. Both branches install the same forwarding
                // listener, so the callback itself must tell the two cases apart from the course.
                if(course.getSelected()==null){
                    mViewHolder.selectCourse.setText("选课");
                    // The listener is replaced on every bind so a recycled button reports its
                    // current position, not the one it first showed.
                    mViewHolder.selectCourse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onItemChildClickListener!=null){
                                onItemChildClickListener.onItemChildClick(position,ListAdapter.this.course.get(position));
                            }
                        }
                    });
                }else {
                    mViewHolder.selectCourse.setText("取消选课");
                    mViewHolder.selectCourse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onItemChildClickListener!=null){
                                onItemChildClickListener.onItemChildClick(position,ListAdapter.this.course.get(position));
                            }
                        }
                    });
                }
            }


            CheckBox mCheckBox = mViewHolder.mCheckBox;

            // In edit mode the checkbox is restored from isSelect; the Boolean is unboxed, so the
            // map must hold an entry for every position shown.
            if (isEdit) {
                mCheckBox.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(isSelect.get(position));
            } else {
                mCheckBox.setVisibility(View.GONE);
            }

            // The public flag decides whether each row shows the download state image.
            if (isShowDownLoadStateImage) {

                mViewHolder.mState_ImageView.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mState_ImageView.setVisibility(View.GONE);
            }


            // Progress is applied even without a course base; a value of 40 sets the bar to 40 and
            // the label to "40%".
            mViewHolder.mProgressBar.setProgress(course.getProgress());
            LogUtils.d("获取的条目的进度条是:"+course.getProgress());
            mViewHolder.progress_text.setText(course.getProgress()+"%");
            return view;
        }

        return view;
    }

    /**
     * Inner class, not static, because it inflates through the adapter's inflater; it caches every
     * child view of R.layout.item for reuse.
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
        public TextView tv1,tv2,tv3,tv4;
        public View view;
        public TextView selectCourse;

        public ViewHolder() {
            view = inflater.inflate(R.layout.item, null);
            mCheckBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
            mImageView = (ImageView) view.findViewById(R.id.item_iamge);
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
            selectCourse = (TextView) view.findViewById(R.id.tv_search_lesson_choose);
        }
    }

    /**
     * Affects only rows bound afterwards, so callers refresh the list to show or hide the
     * checkboxes.
     */
    public void setIsEdit(Boolean isEdit) {
        this.isEdit = isEdit;
    }

    public Boolean getIsEdit() {
        return isEdit;
    }

    /**
     * Walks keys 0 to size-1, so it relies on the map's keys being exactly that range; checkNum
     * then equals the map size.
     */
    public void setSelectAllState() {
        for (int i = 0; i < isSelect.size(); i++) {
            isSelect.put(i, true);
        }
        checkNum = isSelect.size();
    }

    /**
     * Clears every selection and resets the count to zero, keeping edit mode unchanged.
     */
    public void setSelectNoThingState() {

        for (int i = 0; i < isSelect.size(); i++) {
            isSelect.put(i, false);
        }
        checkNum = 0;
    }

    /**
     * Leaves edit mode and clears all selections and the count in one step.
     */
    public void setSelectNoEdit() {

        boolean isSelectAll = false;
        setIsEdit(isSelectAll);
        for (int i = 0; i < isSelect.size(); i++) {
            isSelect.put(i, isSelectAll);
        }
        checkNum = 0;
    }



    /**
     * Callback for the per-row select button, given the row position and its course.
     */
    public interface onItemChildClickListener {
        void onItemChildClick(int position, FilterCourses course);
    }

    public void setOnItemChildClickListener(onItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }
}
