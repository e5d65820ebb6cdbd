/*
 * Binds one article category to RecyclerView rows. Each row shows an article's browse count,
 * title, optional source and picture, plus the category's own tag image. The category entity
 * passed to the constructor supplies the rows, from its article list, and a display type read
 * once. That type picks the row layout and decides whether the source line is hidden. If a click
 * listener is set before rows bind, tapping a row notifies it and then opens the article detail
 * screen.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean;

public class InfoSecAdapter extends RecyclerView.Adapter<InfoSecAdapter.InfoSecViewHolder> {

    private Context context;
    private TopBottomBean.DataEntity.ResultListEntity mData;
    private InfoSecAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Copied from the category title once, in the constructor; later edits to the entity's title
     * are not seen here.
     */
    private int category_id;
    /**
     * Display type copied from the category title when the adapter is built. 0 selects
     * item_article_rv and any other value selects item_article2_rv. A value of 2 also hides the
     * source text.
     */
    public int type;

    public InfoSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        this.context = context;
        this.mData = mData;
        this.category_id = mData.getTitile().getCategory_id();
        this.type = mData.getTitile().getType();

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The listener is only attached inside onBindViewHolder, so it has to be set before rows are
     * bound; rows bound earlier get no click handler until they are bound again.
     */
    public void setOnItemClickLitener(InfoSecAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }


    @Override
    public InfoSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        // viewType is not consulted; the choice rests on the adapter-wide type, so every row uses
        // the same layout.
        if (type == 0) {
            return new InfoSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_rv, parent, false));
        }else {
            return new InfoSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article2_rv, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(InfoSecViewHolder holder, final int position) {
        if (type == 2) {
            if (position % 2 == 0) {

            }
        }
        // The count is joined to a fixed suffix, so a browse count of 12 shows as "12浏览".
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse() + "浏览");
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());

        Log.e("xjh",mData.getArticlelist().get(position).getTitle());
        if (type == 2) {
            holder.resourceTv.setVisibility(View.GONE);
        }else {
            holder.resourceTv.setText("来源:" + mData.getArticlelist().get(position).getSource());

        }

        // A recycled row first drops the previous row's picture.
        Picasso.with(context).cancelRequest(holder.img);
        holder.img.setImageDrawable(null);
        // The picture is requested only for a non-null, non-empty URL; otherwise the image stays
        // cleared by the line above.
        if (mData.getArticlelist().get(position).getImg() != null) {
            if (!mData.getArticlelist().get(position).getImg().equals(""))
                Picasso.with(context)
                        .load(mData.getArticlelist().get(position).getImg())
                        .into(holder.img);
        }

        // The category's tag image is the same for every row, so each bound row loads the same URL
        // into its tag view.
        if (mData.getTitile().getImg() != null) {
            if (!mData.getTitile().getImg().equals("")) {
                Log.e("xjh", mData.getTitile().getImg());
                Picasso.with(context)
                        .load(mData.getTitile().getImg())
                        .into(holder.tag);
            }
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows the row's current
                    // place in the layout rather than the position captured at bind time.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);

                    // The detail screen is started after the listener runs, using the id and
                    // category id of the article at the clicked position and the category name.
                    ArticleDetailActivity.actionStart(context, mData.getArticlelist().get(pos).getId(), mData.getArticlelist().get(pos).getCategory_id(), mData.getTitile().getName());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Row count is the size of the article list, which must be non-null.
        return mData.getArticlelist().size();
    }

    class InfoSecViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView nameTv;
        TextView resourceTv;
        ImageView img;
        ImageView tag;

        public InfoSecViewHolder(View itemView) {
            super(itemView);
            numTv = itemView.findViewById(R.id.article_viewed_num);
            nameTv = itemView.findViewById(R.id.article_name);
            resourceTv = itemView.findViewById(R.id.article_resource);
            img = itemView.findViewById(R.id.article_iv);
            tag = itemView.findViewById(R.id.item_tag);
        }
    }
}
