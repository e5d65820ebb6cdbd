package com.welrarex.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of a RecyclerView: mode 1 draws a line under every item; withColumns also draws one
 * right of every item (for grids). Size in px and colour are set by the caller.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    private static final int ROWS = 1;

    private final int mode;
    private final boolean withColumns;
    private final Paint paint = new Paint();
    private int size = 1;

    public DividerLine(int mode, boolean withColumns) {
        this.mode = mode;
        this.withColumns = withColumns;
        paint.setColor(0xFFDDDDDD);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, withColumns ? size : 0, mode == ROWS ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mode == ROWS) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (withColumns ? size : 0), child.getBottom() + size, paint);
            }
            if (withColumns) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
