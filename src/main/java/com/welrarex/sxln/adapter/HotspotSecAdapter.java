/*
 * Lists the articles of one TopBottomBean result entry in a RecyclerView, each item_article2_rv
 * row showing view count, title and source. Rows get a tap handler only if a listener was set
 * before binding. The handler reports to that listener and then opens the article detail screen,
 * passing the entry's title name. mData and its article list must be non-null, since counting and
 * binding read them directly.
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

public class HotspotSecAdapter extends RecyclerView.Adapter<HotspotSecAdapter.HotspotSecViewHolder> {
    private TopBottomBean.DataEntity.ResultListEntity mData;
    private Context context;

    public HotspotSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        this.context = context;
        this.mData = mData;
    }

    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public HotspotSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Attach false lets the RecyclerView add the row itself while the parent still supplies
        // layout params.
        View rootView = inflater.inflate(R.layout.item_article2_rv, parent, false);
        return new HotspotSecViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final HotspotSecViewHolder holder, int position) {
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse() + "浏览");
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
        holder.resourceTv.setText("来源:" + mData.getArticlelist().get(position).getSource());

        if (mOnItemClickListener != null) {
            //为ItemView设置监听器

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, so it follows items that moved since this
                    // row was bound.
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

    class HotspotSecViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView nameTv;
        TextView resourceTv;


        public HotspotSecViewHolder(View itemView) {
            super(itemView);
            numTv = (TextView) itemView.findViewById(R.id.article_viewed_num);
            nameTv = (TextView) itemView.findViewById(R.id.article_name);
            resourceTv = (TextView) itemView.findViewById(R.id.article_resource);

        }
    }
}
