/*
 * Binds course groups into home_item rows for a BaseQuickAdapter list. Each row shows name, view
 * count, duration, learning period and a rounded cover, plus a choose button whose text follows
 * the selection flag. Every item needs a course base, course lesson and learning setting, since
 * all three are read without null checks.
 */
package com.welrarex.sxln.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.welrarex.bean.courses.CoursesGroupInfo;
import com.welrarex.sxln.R;
import com.welrarex.util.RoundTransform;

import java.util.List;

public class HomelessonAdapter extends BaseQuickAdapter<CoursesGroupInfo, BaseViewHolder> {

    public HomelessonAdapter(List<CoursesGroupInfo> list) {
        super(R.layout.home_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursesGroupInfo item) {
        helper.setText(R.id.lesson_name,item.getCourseBase().getName())
                .setText(R.id.lesson_bofang_num,"播放量:"+item.getCourseLesson().getViewed_num())
                .setText(R.id.lesson_time,"时长:"+item.getCourseBase().getMinutes()/60+"分钟")
                .setText(R.id.lesson_learn_time,"学习时长:"+item.getCourseLearningSetting().getPeriod());

        ImageView img = helper.getView(R.id.lesson_img);
        Picasso.with(helper.itemView.getContext())
                .load(item.getCourseBase().getSmall_img())
                .transform(new RoundTransform(10))
                .into(img);
        // Registering the button as a child click view routes its taps to the adapter's
        // item-child-click listener instead of the row click.
        helper.addOnClickListener(R.id.tv_home_lesson_choose);
        // Only a flag of exactly 1 counts as selected; any other value shows the plain choose
        // text.
        if (item.isSelected()==1){
            helper.setText(R.id.tv_home_lesson_choose,"已选课");
        }else {
            helper.setText(R.id.tv_home_lesson_choose,"选课");
        }
    }
}
