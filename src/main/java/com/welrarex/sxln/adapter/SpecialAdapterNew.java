/*
 * ListView adapter that fills a recycled or newly inflated item_special_new row with one push's
 * title, intro and picture, and uses positions as item ids.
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
import com.welrarex.sxln.bean.PushSecBean;

import java.util.ArrayList;

/**
 * One row per special push: image, title and intro. The list is the caller's, changed in place.
 */
public class SpecialAdapterNew extends BaseAdapter {
	private ArrayList<PushSecBean.DataEntity.PushListEntity> mData;
	private Context con;
	private LayoutInflater inflater;

	public SpecialAdapterNew(Context con, ArrayList<PushSecBean.DataEntity.PushListEntity> data) {
		mData = data;
		this.con = con;
		inflater = LayoutInflater.from(con);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every view below is reset on each call, not only when the row is
		// inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_special_new, parent, false);
		}
		PushSecBean.DataEntity.PushListEntity item = mData.get(position);
		((TextView) convertView.findViewById(R.id.special_new_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.special_new_intro)).setText(item.getIntro());
		ImageView img = (ImageView) convertView.findViewById(R.id.special_new_img);
		if (item.getImg() != null && !item.getImg().equals("")) {
			Picasso.with(con).load(item.getImg()).into(img);
		} else {
			// Clears any picture that a reused row may still show from an earlier push that had
			// one.
			img.setImageDrawable(null);
		}
		return convertView;
	}
}
