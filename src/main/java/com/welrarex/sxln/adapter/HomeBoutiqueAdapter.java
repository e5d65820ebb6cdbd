/*
 * Binds course groups into item_lesson_rv rows for a BaseQuickAdapter list: cover image, name,
 * view count, duration and learning period. An item without a course base leaves its row exactly
 * as inflated.
 */
package com.welrarex.sxln.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.welrarex.bean.courses.CoursesGroupInfo;
import com.welrarex.sxln.R;

import java.util.List;

public class HomeBoutiqueAdapter extends BaseQuickAdapter<CoursesGroupInfo,BaseViewHolder>{

    public HomeBoutiqueAdapter(List<CoursesGroupInfo> data) {
        super(R.layout.item_lesson_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursesGroupInfo item) {
        // Rows are not reused, so an item without an image never shows a picture loaded for
        // another course.
        helper.setIsRecyclable(false);
        ImageView like_iv = helper.getView(R.id.like_iv);
        if(item.getCourseBase()!= null) {
            if (item.getCourseBase().getSmall_img() != null && item.getCourseBase().getSmall_img().length() > 0) {
                Picasso.with(like_iv.getContext())
                        .load(item.getCourseBase().getSmall_img())
                        .into(like_iv);
            }
            if (item.getCourseBase() != null) {
                helper.setText(R.id.like_tv_name, item.getCourseBase().getName());
                // The stored duration is divided by 60; with an integer value, 150 gives 2,
                // dropping the remainder.
                helper.setText(R.id.like_tv_num, "点播" + item.getCourseLesson().getViewed_num() + "次").
                        setText(R.id.like_tv_time, "时长" + (item.getCourseBase().getMinutes()) / 60 + "分");
            }
        // The period line is written only when a learning setting with a period exists.
        if (item.getCourseLearningSetting() != null && item.getCourseLearningSetting().getPeriod() != null) {
            helper.setText(R.id.like_tv_period, "学时:" + item.getCourseLearningSetting().getPeriod());
        }
        }

    }


}
