/*
 * RecyclerView adapter over a list of category columns. It puts each column's name into an
 * item_type_tag view and forwards taps to an optional listener. The list it reads can be swapped
 * with setmTypeDatas.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.sxln.bean.CategoryColumsBean;
import com.welrarex.sxln.R;

import java.util.List;

/**
 * The home page's horizontal row of category tags, one per column (its name). One instance can
 * serve several RecyclerViews; a tap reports the column's position.
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

    private List<CategoryColumsBean> mTypeDatas;
    private Context context;
    private TypeAdapter.OnItemClickListener mOnItemClickListener;

    public TypeAdapter(List<CategoryColumsBean> mTypeDatas, Context context) {
        this.mTypeDatas = mTypeDatas;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(TypeAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Only replaces the reference, so the caller must call a notify method for the RecyclerView to
     * rebind with the new list.
     */
    public void setmTypeDatas(List<CategoryColumsBean> mTypeDatas) {
        this.mTypeDatas = mTypeDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_type_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameTv.setText(mTypeDatas.get(position).getName());
        // Each bind sets a new click listener, which replaces the one left from the holder's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the layout position at click time, which can differ from the bound
                    // position while an update is pending.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTypeDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.type_tag_name);
        }
    }
}
