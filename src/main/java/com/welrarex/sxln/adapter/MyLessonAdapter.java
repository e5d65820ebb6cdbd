/*
 * Binds the user's selected courses into mycource_item rows through the quick adapter library.
 * Each row shows a rounded course image, the name, the length in whole minutes and the study
 * period. An exam button is tinted gray or green from the exam setting and learning progress. The
 * unselect view's clicks are passed to the adapter's child-click callback.
 */
package com.welrarex.sxln.adapter;

import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.welrarex.bean.courses.CoursesGroupInfo;
import com.welrarex.sxln.R;
import com.welrarex.util.RoundTransform;

import java.util.List;

public class MyLessonAdapter extends BaseQuickAdapter<CoursesGroupInfo,BaseViewHolder> {
    public MyLessonAdapter(List<CoursesGroupInfo> data) {
        super(R.layout.mycource_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CoursesGroupInfo item) {
        ImageView image = helper.getView(R.id.item_iamge);
        Button mYaXue_btn = helper.getView(R.id.item_exam_text);//待考学
        // StringUtils.isEmpty is true for null or empty, so no load is started without a URL and
        // the view keeps its previous image.
        if (!StringUtils.isEmpty(item.getCourseBase().getSmall_img())) {
            Picasso.with(helper.itemView.getContext()).
                    load(item.getCourseBase().getSmall_img()).transform(new RoundTransform
                    (SizeUtils.sp2px(10))).into(image);
        }
        helper.setText(R.id.item_title, item.getCourseBase().getName())
                .setText(R.id.my_shichang, (item.getCourseBase().getMinutes() / 60) + "")
                .setText(R.id.item_duration_text, (item.getCourseLearningSetting().getPeriod()) + "");

        // Gray when the course has no exam. With an exam it is gray while learned_hour is below
        // minutes and green once it reaches them; for example, 50 against 120 stays gray.
        if (item.getCourseLearningSetting().getIs_exam() == 0){//无考试
            mYaXue_btn.setBackgroundResource(R.drawable.round_bg_gray_style);
        } else {//有考试
            if (item.getCourseStudent().getLearned_hour() < item.getCourseBase().getMinutes()) {//没学完
                mYaXue_btn.setBackgroundResource(R.drawable.round_bg_gray_style);
            } else {
                mYaXue_btn.setBackgroundResource(R.drawable.round_bg_green_style);
            }
        }
        // Registers the unselect view so its clicks reach the adapter's child-click listener
        // rather than the row click.
        helper.addOnClickListener(R.id.tv_my_course_unselect);

    }

}
