/*
 * Lists the user's own comments in a ListView, one item_comment row per entry. Each row shows the
 * stored user's avatar, the commenter name, the date, the like count and the comment text. A
 * header names the target: an article (with its type label, image and title) or a course (with its
 * small image and name). getView reuses rows through ViewHolder kept as the view tag, and rebinds
 * every field and the click handler on each call. Tapping a row's click field opens the article
 * detail screen or one of three course screens, chosen by the course's assemble_type.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.CommentListBean;
import com.welrarex.widget.CircleImageView;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    /**
     * Used for inflating, image loading, reading preferences and starting activities, so it must
     * be non-null for rows to be built.
     */
    private Context con;
    private ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData;

    /**
     * Stays null when the constructor gets a null context; ViewHolder inflates through it, so no
     * row could then be created.
     */
    private LayoutInflater inflater;

    public CommentAdapter(Context con, ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData) {
        this.con = con;
        this.mData = mData;
        if (con != null) inflater = LayoutInflater.from(con);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getItem or getView for a
        // position.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates its layout and looks up its views once in ViewHolder; a reused row
        // takes the holder back from its tag instead.
        if (view == null) {
            holder = new ViewHolder();
            view = holder.view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Built again on each bind; an empty or failing avatar URL falls back to the default
        // profile drawable.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.user_center_profle)
                .showImageOnFail(R.drawable.user_center_profle)
                .build();

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The avatar comes from the Login preferences, not from the comment item, so every row
        // shows the same stored picture. A missing key gives an empty URI and thus the fallback
        // drawable.
        String headeImg = con.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("user_face", "");
        imageLoader.displayImage(headeImg, holder.portraitIv, options);

        // A recycled row may hold the picture of the row it showed before, or have hidden it for a 词条
        // comment; only type 2 rows hide it, and only rows with a picture load one.
        holder.imgIv.setVisibility(View.VISIBLE);
        // Cancelling stops a still-running load for the row's previous item from finishing into
        // this view after the new item is bound.
        Picasso.with(con).cancelRequest(holder.imgIv);
        holder.imgIv.setImageDrawable(null);
        if (mData.get(i).getComment().getTarget_type().equals("article")) {
            // parseInt throws NumberFormatException if article_type is not a decimal integer. Only
            // type 2 hides the picture.
            if (Integer.parseInt(mData.get(i).getArticle().getArticle_type()) == 2) {
                holder.imgIv.setVisibility(View.GONE);
            } else if (mData.get(i).getArticle().getImg() != null && !mData.get(i).getArticle().getImg().equals("")) {
                Picasso.with(con)
                        .load(mData.get(i).getArticle().getImg())
                        .into(holder.imgIv);
            }
            holder.titleTv.setText(mData.get(i).getArticle().getTitle());
            // Html.fromHtml renders the label word in bold red: type 2 gets the 词条 label and any
            // other number the 资讯 label.
            holder.typeTv.setText(Integer.parseInt(mData.get(i).getArticle().getArticle_type()) == 2 ? Html.fromHtml("对<font color='red'><b>词条</b></font>进行评论") :
                    Html.fromHtml("对<font color='red'><b>资讯</b></font>进行评论"));
        } else if (mData.get(i).getComment().getTarget_type().equals("course")) {
            // Course rows use the course's small image; a null or empty URL leaves the image
            // cleared by the reset above.
            if (mData.get(i).getCourseBase().getSmall_img() != null && !mData.get(i).getCourseBase().getSmall_img().equals("")) {
                Picasso.with(con)
                        .load(mData.get(i).getCourseBase().getSmall_img())
                        .into(holder.imgIv);
            }
            // Other target types set neither title nor header text here.
            holder.titleTv.setText(mData.get(i).getCourseBase().getName());
            holder.typeTv.setText(Html.fromHtml("对<font color='red'><b>课程</b></font>进行评论"));
        }

        holder.usernameTv.setText(mData.get(i).getComment().getStudent_name());
        // Keeps the first ten characters of the creation time; a shorter value throws
        // StringIndexOutOfBoundsException.
        holder.timeTv.setText(mData.get(i).getComment().getCreated_time().substring(0, 10));
        // Appending an empty string turns the count into text, so setText never receives a bare
        // number, which TextView would read as a resource id.
        holder.numTv.setText(mData.get(i).getCkGoodNum() + "");
        holder.commentTv.setText(mData.get(i).getComment().getContent());
        // Each bind replaces the listener, so a recycled row opens the item at its current
        // position i.
        holder.clickField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("dev", "--------------------------------------");
                Bundle bundle;
                if (mData.get(i).getComment().getTarget_type().equals("article")) {
                    ArticleDetailActivity.actionStart(con,
                            mData.get(i).getArticle().getId(),
                            mData.get(i).getArticle().getCategory_id(),
                            "我的评论");

                } else if (mData.get(i).getComment().getTarget_type().equals("course")) {
                    CommentListBean.DataEntity.MyCommentListEntity.CourseBaseEntity courseBaseEntity = mData.get(i).getCourseBase();
                    // Value "3" opens the visualization screen, "4" the three-screen one, and any
                    // other value the weekly lesson screen. All three receive the course id, url
                    // and name under the keys id, uri and title.
                    if (courseBaseEntity.getAssemble_type().equals("3")) {
                        Intent intent = new Intent(con, VisualizationCourseActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("id", courseBaseEntity.getId());
                        bundle.putString("uri", courseBaseEntity.getUrl());
                        bundle.putString("title", courseBaseEntity.getName());
                        intent.putExtras(bundle);
                        con.startActivity(intent);
                    } else if (courseBaseEntity.getAssemble_type().equals("4")) {
                        Intent intent = new Intent(con, ThreeScreenActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("id", courseBaseEntity.getId());
                        bundle.putString("uri", courseBaseEntity.getUrl());
                        bundle.putString("title", courseBaseEntity.getName());
                        intent.putExtras(bundle);
                        con.startActivity(intent);
                    }else{
                        Intent intent = new Intent(con, WeeklyOneLessonActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("id", courseBaseEntity.getId());
                        bundle.putString("uri", courseBaseEntity.getUrl());
                        bundle.putString("title", courseBaseEntity.getName());
                        intent.putExtras(bundle);
                        con.startActivity(intent);
                    }
                }
            }
        });
        return view;
    }

    /**
     * An inner class so it can use the adapter's inflater; inflating with a null parent means the
     * layout root's layout params are not applied.
     */
    public class ViewHolder {
        View view;
        CircleImageView portraitIv;
        TextView usernameTv;
        TextView timeTv;
        TextView typeTv;
        TextView numTv;
        TextView commentTv;
        RelativeLayout clickField;
        ImageView imgIv;
        TextView titleTv;

        public ViewHolder() {
            view = inflater.inflate(R.layout.item_comment, null);
            portraitIv = (CircleImageView) view.findViewById(R.id.comment_portrait);
            usernameTv = (TextView) view.findViewById(R.id.comment_username);
            timeTv = (TextView) view.findViewById(R.id.comment_time);
            typeTv = (TextView) view.findViewById(R.id.comment_type);
            numTv = (TextView) view.findViewById(R.id.comment_thumb_num);
            commentTv = (TextView) view.findViewById(R.id.comment_comment);
            imgIv = (ImageView) view.findViewById(R.id.comment_img);
            titleTv = (TextView) view.findViewById(R.id.comment_title);
            clickField = (RelativeLayout) view.findViewById(R.id.click_field);
        }
    }
}
