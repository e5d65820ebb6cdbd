/*
 * Fills exam record rows using the same layout as the course records, showing exam name, score,
 * submit time and the status text as delivered. The teacher group of that layout is hidden for
 * these rows.
 */
package com.welrarex.adapter.learnarchives;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrarex.bean.learnarchives.ExamInfoBean;
import com.welrarex.sxln.R;

import java.util.List;

public class LearnArchivesExamAdapter extends BaseQuickAdapter<ExamInfoBean, BaseViewHolder> {
    public LearnArchivesExamAdapter(List<ExamInfoBean> data) {
        super(R.layout.item_learn_archinves, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamInfoBean item) {
        // Only the exact failed-exam text is shown grey; every other status, including unknown
        // ones, gets the red colour. A null status throws here.
        if (item.getStatus().equals("未通过考试")) {
            helper.setText(R.id.item_learn_archives_states, item.getStatus())
                    .setTextColor(R.id.item_learn_archives_states, helper.itemView.getContext().getColor(R.color.color_6E6E6E));
        }else {
            helper.setText(R.id.item_learn_archives_states, item.getStatus())
                    .setTextColor(R.id.item_learn_archives_states, helper.itemView.getContext().getColor(R.color.foot_title_red));
        }
        helper.setText(R.id.item_learn_archives_name,item.getExamName())
                .setText(R.id.item_learn_archives_time, item.getExamScore()+"")
        .setText(R.id.item_learn_archives_select_course_time, item.getSubmitTime()+"");
         helper.setGone(R.id.item_learn_archives_teacher_group,false);

    }
}
