/*
 * Lists one article category in a RecyclerView, with every row built from item_article_rv. A bind
 * writes the browse count, the title into two views, the source label and, for a usable URL, the
 * article picture. When a listener was set first, a row tap passes the row's current position to
 * it. It then opens ArticleDetailActivity for the article at that position, along with the
 * category name.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean;

public class LocalSecAdapter extends RecyclerView.Adapter<LocalSecAdapter.LocalSecViewHolder> {

    private Context context;
    private TopBottomBean.DataEntity.ResultListEntity mData;
    private LocalSecAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * The category entity is held as given; its article list is read again on every bind, count
     * and click.
     */
    public LocalSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        this.context = context;
        this.mData = mData;
    }


    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Rows bound before this call keep no click handler, because the handler is attached in
     * onBindViewHolder.
     */
    public void setOnItemClickLitener(LocalSecAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;

    }

    @Override
    public LocalSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row; viewType plays no part.
        return new LocalSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_rv, parent, false));
    }


    @Override
    public void onBindViewHolder(LocalSecViewHolder holder, final int position) {
        // The browse count is followed by a fixed suffix, so 40 becomes "40浏览".
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse() + "浏览");
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle() );
        // titleTv gets the same title text as nameTv, looked up by article_title in the shared row
        // layout.
        holder.titleTv.setText(mData.getArticlelist().get(position).getTitle());
        holder.resourceTv.setText("来源:"+mData.getArticlelist().get(position).getSource());

        // Null and empty URLs are both skipped, and then the image view is not touched.
        if (mData.getArticlelist().get(position).getImg() != null) {
            if (!mData.getArticlelist().get(position).getImg().equals(""))
                Picasso.with(context)
                        .load(mData.getArticlelist().get(position).getImg())
                        .into(holder.iv);
        }

        if(mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taking the layout position when tapped keeps the index in step with the
                    // row's place now rather than at bind time.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);

                    // The listener runs first and the detail screen is started after it.
                    ArticleDetailActivity.actionStart(context, mData.getArticlelist().get(pos).getId(), mData.getArticlelist().get(pos).getCategory_id(), mData.getTitile().getName());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The count equals the article list size, so that list must be non-null.
        return mData.getArticlelist().size();
    }

    class LocalSecViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView nameTv;
        TextView titleTv;
        TextView resourceTv;
        ImageView iv;
        public LocalSecViewHolder(View itemView) {
            super(itemView);
            numTv = (TextView) itemView.findViewById(R.id.article_viewed_num);
            nameTv = (TextView) itemView.findViewById(R.id.article_name);
            titleTv = (TextView) itemView.findViewById(R.id.article_title);
            resourceTv = (TextView) itemView.findViewById(R.id.article_resource);
            iv = (ImageView) itemView.findViewById(R.id.article_iv);
        }
    }
}
