/*
 * Fills course record rows from layout item_learn_archinves with the course name, period, teacher
 * and selection time. It also sets a status label whose text and colour depend on the learned
 * status.
 */
package com.welrarex.adapter.learnarchives;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrarex.bean.learnarchives.LearnArchivesBean;
import com.welrarex.sxln.R;

import java.util.List;

public class LearnArchivesAdapter extends BaseQuickAdapter<LearnArchivesBean, BaseViewHolder> {
    public LearnArchivesAdapter(List<LearnArchivesBean> data) {
        super(R.layout.item_learn_archinves, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnArchivesBean item) {
        // Only status 1 counts as done and gets the red colour; 0 or any other number falls to the
        // grey "not finished" label. Context.getColor(int) needs API level 23 or higher.
        if (item.getLearnedStatus() == 1) {
            helper.setText(R.id.item_learn_archives_states,"已完成")
                    .setTextColor(R.id.item_learn_archives_states, helper.itemView.getContext().getColor(R.color.foot_title_red));

        } else  {
            helper.setText(R.id.item_learn_archives_states,"未完成")
                    .setTextColor(R.id.item_learn_archives_states, helper.itemView.getContext().getColor(R.color.color_6E6E6E));
        }
        helper.setText(R.id.item_learn_archives_name,item.getCourseName())
                .setText(R.id.item_learn_archives_time, item.getCoursePeriod()).setText(R.id.item_learn_archives_teacher_name, item.getTeacherName())
        .setText(R.id.item_learn_archives_select_course_time, item.getSelectedTime());
    }
}
