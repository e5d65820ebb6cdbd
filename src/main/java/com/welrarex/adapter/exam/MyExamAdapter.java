/*
 * Binds exam entries into layout item5_group rows: the title, the end time up to its last space,
 * and an image fetched by Picasso. Two text views are registered as child click targets for the
 * adapter's listeners.
 */
package com.welrarex.adapter.exam;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.welrarex.bean.exam.ExamInfoBean;
import com.welrarex.sxln.R;

import java.util.List;

public class MyExamAdapter extends BaseQuickAdapter<ExamInfoBean, BaseViewHolder> {

    public MyExamAdapter(List<ExamInfoBean> data) {
        super(R.layout.item5_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamInfoBean item) {
        ImageView image=helper.getView(R.id.item_imageView);
        // The end time is cut before its last space, so "a b c" shows "a b". A value with no space
        // makes the end index -1, and substring throws.
        helper.setText(R.id.item_TextView1, item.getExam().getTitle())
                .setText(R.id.item_TextView4, item.getExam().getEnd_time().substring(0,item.getExam().getEnd_time().lastIndexOf(" ")));
        helper.addOnClickListener(R.id.item_TextView8);
        helper.addOnClickListener(R.id.item_TextView7);
        Picasso.with(helper.itemView.getContext())
                .load(
                        item.getImg_path()).into(image);

    }
}
