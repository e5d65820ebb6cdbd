package com.welrarex.zhongqing.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrarex.bean.exam.QuestionOptionsBean;
import com.welrarex.common.ExamType;
import com.welrarex.sxln.R;

import java.util.List;

/**
 * The options of one choice question: a round mark for single choice, a square one for multi
 * choice, filled and red while the option is selected.
 */
public class ExamAdapter extends BaseQuickAdapter<QuestionOptionsBean, BaseViewHolder> {
    private final boolean single;

    public ExamAdapter(List<QuestionOptionsBean> data, String type) {
        super(R.layout.item_exam_option, data);
        single = ExamType.SINGLE.getType().equals(type);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionOptionsBean item) {
        String mark = single ? (item.isSelect() ? "● " : "○ ") : (item.isSelect() ? "■ " : "□ ");
        TextView option = helper.getView(R.id.tv_exam_option);
        option.setText(mark + item.getNum() + ". " + item.getContent());
        option.setSelected(item.isSelect());
        option.setTextColor(helper.itemView.getContext().getColor(item.isSelect() ? R.color.foot_title_red : R.color.color_6E6E6E));
    }
}
