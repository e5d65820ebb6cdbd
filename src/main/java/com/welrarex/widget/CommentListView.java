package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welrarex.widget.banner.MyListView;

/**
 * The comment list of a course page: a ListView that takes the height of all its rows, as it
 * sits inside a scrolling page (MyListView's measuring).
 */
public class CommentListView extends MyListView {
	public CommentListView(Context context) {
		super(context);
	}

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
