/*
 * Binds course entries to the item_lesson_rv layout through the quick adapter library. Each bind
 * loads the course's small image with rounded corners and sets the name, view count and length.
 * The study period is set only when the learning setting and its period are both present.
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

public class LikeSecAdapter extends BaseQuickAdapter<CoursesGroupInfo,BaseViewHolder> {

    public LikeSecAdapter(List<CoursesGroupInfo> data) {
        super(R.layout.item_lesson_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoursesGroupInfo item) {
        // This holder is marked non-recyclable, so RecyclerView does not reuse its view for
        // another item after it scrolls away.
        holder.setIsRecyclable(false);
                ImageView likeIv = holder.getView(R.id.like_iv);
                // With no course base, the image, name, count and length are all skipped; the
                // count still reads the lesson entity, which is not checked here.
                if (item.getCourseBase() != null) {
                    Picasso.with(likeIv.getContext()).
                            load(item.getCourseBase().getSmall_img()).transform(new RoundTransform(10)).into(likeIv);

                    holder.setText(R.id.like_tv_name, item.getCourseBase().getName())
                            .setText(R.id.like_tv_num, "点播" + item.getCourseLesson().getViewed_num() + "次");
                    // Length uses integer division, so 90 shows as "时长1分".
                    holder.setText(R.id.like_tv_time, "时长"+ item.getCourseBase().getMinutes()/ 60 + "分");
                }

                // Both levels are checked, so a missing setting or a null period leaves the period
                // text as the layout or earlier binding left it.
                if (item.getCourseLearningSetting() != null){
                    if (item.getCourseLearningSetting().getPeriod() != null) {
                        holder.setText(R.id.like_tv_period, "学时:" + item.getCourseLearningSetting().getPeriod());
                    }
                }


    }
}
