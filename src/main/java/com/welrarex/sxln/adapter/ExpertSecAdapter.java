/*
 * Shows the article list of one TopBottomBean result entry in a RecyclerView, each
 * item_article2_rv row giving view count, title and source. Row taps are wired only when a
 * listener was set before binding. A tap first reports to that listener, then opens the article
 * detail screen with the entry's title name as label. mData and its article list must be non-null,
 * since counting and binding read them directly.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean;

public class ExpertSecAdapter extends RecyclerView.Adapter<ExpertSecAdapter.ExpertSecViewHolder> {
    private TopBottomBean.DataEntity.ResultListEntity mData;
    private Context context;

    public ExpertSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        this.context = context;
        this.mData = mData;
    }

    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must be set before rows are bound; rows bound earlier get no click handler until they are
     * bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ExpertSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent with attach false applies the layout's own params while
        // leaving attachment to the RecyclerView.
        View rootView = inflater.inflate(R.layout.item_article2_rv, parent, false);
        return new ExpertSecViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ExpertSecViewHolder holder, int position) {
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse() + "浏览");
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
        // A null source shows the unknown-source text instead of the word null.
        if (mData.getArticlelist().get(position).getSource() == null) {
            holder.resourceTv.setText("来源:未知");
        } else {
            holder.resourceTv.setText("来源:" + mData.getArticlelist().get(position).getSource());
        }


        if (mOnItemClickListener != null) {
            //为ItemView设置监听器

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so the opened
                    // article matches the row even if items moved after binding.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                    ArticleDetailActivity.actionStart(context,
                            mData.getArticlelist().get(position).getId(),
                            mData.getArticlelist().get(position).getCategory_id(),
                            mData.getTitile().getName());

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Counts straight from the article list, so a null list throws here.
        return mData.getArticlelist().size();
    }

    class ExpertSecViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView nameTv;
        TextView resourceTv;


        public ExpertSecViewHolder(View itemView) {
            super(itemView);
            numTv = (TextView) itemView.findViewById(R.id.article_viewed_num);
            nameTv = (TextView) itemView.findViewById(R.id.article_name);
            resourceTv = (TextView) itemView.findViewById(R.id.article_resource);

        }
    }
}
