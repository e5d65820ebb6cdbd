/*
 * Fills a ListView with the courses of one push entity taken from the bean. Each row shows the
 * view count, course name, length in whole minutes, study period and a small image, using the
 * home_item layout. A missing push entity yields an empty list. Row views are built once by the
 * inner holder and kept as the view's tag for reuse.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.PushBean;

public class SpecialAdapter extends BaseAdapter {
	private PushBean.DataEntity.PushVOEntity mSpecialData;
	private Context con;
    private   LayoutInflater inflater;
	/**
	 * The bean and its data must be non-null; only the push entity read from them may be null. The
	 * inflater is created only for a non-null context.
	 */
	public SpecialAdapter(Context con,PushBean bean) {
		mSpecialData =bean.getData().getPushVO();
		this.con=con;
		if(con!=null){
			inflater= LayoutInflater.from(con);
		}


	}
	
	@Override
	public int getCount() {
		// A null push entity gives zero rows, so getItem and getView are never reached for it.
		if (mSpecialData == null){
			return 0;
		}

		return mSpecialData.getCourses().size();
	}

	@Override
	public Object getItem(int position) {
		// Reached only when getCount is above zero, which means the push entity is present.
		return mSpecialData.getCourses().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			// The holder inflates the row and becomes the view's tag; a recycled convertView
			// already holds one, read back on the next line.
			holder = new ViewHolder();
			 convertView =holder. view;
			convertView.setTag(holder);

		}
		   holder = (ViewHolder) convertView.getTag();
		 holder.lesson_bofang_num.setText("点播次数:"
                 +mSpecialData.getCourses().get(position).getCourseLesson().getViewed_num());
		 holder.lesson_name.setText(mSpecialData.getCourses().get(position).getCourseBase().getName
                 ());
		 // Integer division: 200 is shown as "时长:3分".
		 holder.lesson_time.setText("时长:"+mSpecialData.getCourses().get(position).getCourseBase().getMinutes()/60+"分");
		 holder.lesson_learn_time.setText("学时:"+
                 mSpecialData.getCourses().get(position).getCourseLearningSetting().getPeriod());
		 Picasso.with(con)
		 		.load(mSpecialData.getCourses().get(position).getCourseBase().getSmall_img())
				 .into(holder.lesson_img);

		return convertView;
	}
	/**
	 * Non-static so it can use the adapter's inflater, which must have been created from a
	 * non-null context.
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
