/*
 * Fills a ListView with "guess you like" course entries. Each row shows the view count, course
 * name, length in whole minutes, study period and a small image. Rows come from the home_item
 * layout through the inner holder, which is stored as the view's tag. A recycled row reuses its
 * holder and only has its texts and image set again.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.GuessYouLikeBean;

import java.util.ArrayList;

public class LikeAdapter extends BaseAdapter {
	private ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity>mLikeData;
	private Context con;
    private   LayoutInflater inflater;
	/**
	 * Keeps the caller's list reference. The inflater is created only for a non-null context, and
	 * the inner holder needs it to inflate rows.
	 */
	public LikeAdapter(Context con,ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity>data) {
		mLikeData=data;
		this.con=con;
		if(con!=null){
			inflater= LayoutInflater.from(con);
		}

	}
	
	@Override
	public int getCount() {
		return mLikeData.size();
	}

	@Override
	public Object getItem(int position) {
		return mLikeData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row id is just the position, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated once through a fresh holder and tagged with it; a recycled
		// convertView already carries its holder.
		if(convertView==null){
			holder = new ViewHolder();
			 convertView =holder. view;
			convertView.setTag(holder);
			Log.i("","courseListInfo.getCourseList()="+mLikeData.get(position).getCourseLesson().getTitle());

		}
		   // Reading the tag here gives the holder in both the new and the recycled case.
		   holder = (ViewHolder) convertView.getTag();
		 holder.lesson_bofang_num.setText("点播次数:"+mLikeData.get(position).getCourseLesson().getViewed_num());
		 holder.lesson_name.setText(mLikeData.get(position).getCourseBase().getName());
		 // Integer division drops the remainder: a value of 135 becomes 2, shown as "时长:2分".
		 holder.lesson_time.setText("时长:"+mLikeData.get(position).getCourseBase().getMinutes()/60+"分");
		 holder.lesson_learn_time.setText("学时:"+mLikeData.get(position).getCourseLearningSetting().getPeriod());
		 Picasso.with(con)
		 		.load(mLikeData.get(position).getCourseBase().getSmall_img())
				 .into(holder.lesson_img);
		return convertView;
	}
	/**
	 * Inner non-static class so its constructor can use the adapter's inflater; inflating with a
	 * null parent gives a detached root view.
	 */
	public  class ViewHolder{
		public ImageView lesson_img;
		public TextView lesson_name;
		public TextView lesson_bofang_num;
		public TextView lesson_time;
		public TextView  lesson_learn_time;
		public View view;
		public ViewHolder() {

		    view = inflater.inflate(R.layout.home_item, null);
		    lesson_img = (ImageView) view.findViewById(R.id.lesson_img);
			lesson_name = (TextView) view.findViewById(R.id.lesson_name);
			lesson_bofang_num = (TextView) view.findViewById(R.id.lesson_bofang_num);
		    lesson_time = (TextView) view.findViewById(R.id.lesson_time);
			lesson_learn_time = (TextView) view.findViewById(R.id.lesson_learn_time);
		}
	}
}
