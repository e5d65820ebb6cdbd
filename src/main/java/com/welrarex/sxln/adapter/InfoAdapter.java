/*
 * Fills a ListView with the articles of an InfoBean, using a row layout chosen by the caller. Each
 * row shows view count, title, source and article image, and every row also loads the same tag
 * image URL given at construction. Views are looked up once per inflated row in ViewHolder and
 * reused through the view tag.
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
import com.welrarex.sxln.bean.InfoBean;

/**
 * 资讯adapter
 */
public class InfoAdapter extends BaseAdapter {

    private Context con;
    private InfoBean mInfoData;

    private LayoutInflater inflater;
    /**
     * Any layout passed must hold the view count, name, resource, image and tag views, since they
     * are used without null checks. The article_title view is optional.
     */
    private int mLayoutId;
    /**
     * One URL shared by all rows; null or empty skips loading it.
     */
    private String tagImg;

    public InfoAdapter(Context con, InfoBean mInfoData, int layoutId, String tagImg) {
        this.con = con;
        this.mInfoData = mInfoData;
        this.mLayoutId = layoutId;
        this.tagImg = tagImg;
        if (con != null) inflater = LayoutInflater.from(con);
    }

    @Override
    public int getCount() {
        // A bean without a data object counts as zero rows.
        if (mInfoData.getData() != null) {
            return mInfoData.getData().getArticleList().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return mInfoData.getData().getArticleList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(mLayoutId);
            view = holder.view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.numTv.setText(mInfoData.getData().getArticleList().get(i).getBrowse() + "浏览");
        holder.nameTv.setText(mInfoData.getData().getArticleList().get(i).getTitle());
        // The title view exists only in some layouts; findViewById gives null where it is absent.
        if (holder.titleTv != null)
            holder.titleTv.setText(mInfoData.getData().getArticleList().get(i).getTitle());
        if (mInfoData.getData().getArticleList().get(i).getSource() == null) {
            holder.resourceTv.setText("来源:未知");
        } else {
            holder.resourceTv.setText("来源:" + mInfoData.getData().getArticleList().get(i).getSource());
        }

        // A recycled row first drops the previous row's picture.
        Picasso.with(con).cancelRequest(holder.iv);
        holder.iv.setImageDrawable(null);
        if (mInfoData.getData().getArticleList().get(i).getImg() != null && !mInfoData.getData().getArticleList().get(i).getImg().equals("")) {
            Picasso.with(con)
                    .load(mInfoData.getData().getArticleList().get(i).getImg())
                    .into(holder.iv);
        }
        if (tagImg != null && !tagImg.equals("")) {
            Picasso.with(con)
                    .load(tagImg)
                    .into(holder.tag);
        }
        return view;
    }

    public class ViewHolder {
        public View view;
        TextView numTv;
        TextView nameTv;
        TextView titleTv;
        TextView resourceTv;
        ImageView iv;
        ImageView tag;

        public ViewHolder(int layoutId) {
            // The inflater is null if the adapter got a null context. A null parent means the
            // root's layout params are not applied.
            view = inflater.inflate(layoutId, null);
            numTv = (TextView) view.findViewById(R.id.article_viewed_num);
            nameTv = (TextView) view.findViewById(R.id.article_name);
            titleTv = (TextView) view.findViewById(R.id.article_title);
            resourceTv = (TextView) view.findViewById(R.id.article_resource);
            iv = (ImageView) view.findViewById(R.id.article_iv);
            tag = (ImageView) view.findViewById(R.id.item_tag);
        }
    }
}
