/*
 * getItemOffsets reserves dividerHeight after every child, below it in a vertical list and to its
 * right otherwise, and onDraw paints a rectangle in the paint's colour into that gap, past the
 * child's margin. The last item gets the gap too. Any orientation other than VERTICAL is handled
 * as horizontal.
 */
package com.welrarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider after every item of a linear RecyclerView: a thin grey line by default, or the given
 * height (px) and colour (0 = transparent, only a gap).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation) {
        // The default height is the screen density rounded, at least 1 px: density 2.75 gives 3 px
        // and 0.75 gives 1 px.
        this(context, orientation, Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)), 0xFFE5E5E5);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The cast holds because RecyclerView children carry RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width inside its padding, starting below the child's bottom
                // margin.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                // Horizontal case: spans the parent's height inside its padding, starting after
                // the child's right margin.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
