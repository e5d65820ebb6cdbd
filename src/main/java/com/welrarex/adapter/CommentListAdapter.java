package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.bean.Comment;
import com.welrarex.sxln.R;

import java.util.List;

/**
 * The comments of a course page: author, post, time and text. With isclick set (right after the
 * user posted), the first row shows "刚刚" as its time.
 */
public class CommentListAdapter extends BaseAdapter {
	private final List<Comment> mCommentList;
	private boolean isclick;

	/** context may be null (a reply for a page already left); rows inflate from their list. */
	public CommentListAdapter(List<Comment> mCommentList, Context context) {
		this.mCommentList = mCommentList;
	}

	public void setIsclick(boolean isclick) {
		this.isclick = isclick;
	}

	@Override
	public int getCount() {
		return mCommentList == null ? 0 : mCommentList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCommentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mCommentList.get(position).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_comment_item, parent, false);
		}
		Comment comment = mCommentList.get(position);
		((TextView) view.findViewById(R.id.course_comment_name)).setText(comment.getStudent_name());
		((TextView) view.findViewById(R.id.course_comment_post)).setText(comment.getStudent_post());
		((TextView) view.findViewById(R.id.course_comment_time)).setText(
				isclick && position == 0 ? "刚刚" : comment.getCreated_time());
		((TextView) view.findViewById(R.id.course_comment_content)).setText(comment.getContent());
		return view;
	}
}
