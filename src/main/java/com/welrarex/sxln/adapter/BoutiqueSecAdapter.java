/*
 * Binds one home page section, a ResultListEntity, to a RecyclerView, with each cell being one
 * entry of its article list. A cell shows the title, view count and source, plus a Picasso-loaded
 * picture when an image string is present. The public constructor uses the grid cell layout, and
 * the protected one lets a subclass use any layout with the same four view ids. On a tap the
 * optional listener is told first, then the article's detail screen starts with the section's
 * title name passed along.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean;

/**
 * Home page section 精品好课 (resultList[0]): one grid cell per article (title, views, source, picture). A tap is reported to the OnItemClickListener and opens the article.
 */
public class BoutiqueSecAdapter extends RecyclerView.Adapter<BoutiqueSecAdapter.ViewHolder> {

    private Context context;
    private TopBottomBean.DataEntity.ResultListEntity mData;
    /**
     * Inflated for every cell, so it must contain article_viewed_num, article_name,
     * article_resource and article_iv, or the ViewHolder's lookups return null.
     */
    private final int itemLayout;
    private BoutiqueSecAdapter.OnItemClickListener mOnItemClickListener;

    public BoutiqueSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        this(context, mData, R.layout.item_article2_rv);
    }

    /** The same cells in another item layout (one with the same views), as SpecialSecAdapter's rows. */
    protected BoutiqueSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData, int itemLayout) {
        this.context = context;
        this.mData = mData;
        this.itemLayout = itemLayout;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(BoutiqueSecAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows map one to one onto the section's article list, the same list that getItemCount
        // measures.
        TopBottomBean.DataEntity.ResultListEntity.ArticlelistEntity article = mData.getArticlelist().get(position);
        holder.nameTv.setText(article.getTitle());
        // A browse count of 120 shows as 120浏览.
        holder.numTv.setText(article.getBrowse() + "浏览");
        holder.resourceTv.setText("来源:" + article.getSource());
        if (!TextUtils.isEmpty(article.getImg())) {
            Picasso.with(context).load(article.getImg()).into(holder.img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getLayoutPosition is read at click time, so it gives the holder's current
                    // place rather than the position it was bound at.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
                // Runs whether or not a listener is set, and the listener cannot stop the screen
                // from opening.
                ArticleDetailActivity.actionStart(context, article.getId(), article.getCategory_id(), mData.getTitile().getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.getArticlelist().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView nameTv;
        TextView resourceTv;
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            numTv = itemView.findViewById(R.id.article_viewed_num);
            nameTv = itemView.findViewById(R.id.article_name);
            resourceTv = itemView.findViewById(R.id.article_resource);
            img = itemView.findViewById(R.id.article_iv);
        }
    }
}
