/* Stand-in for SlidingMenu (left menus only): a menu view behind the content view. toggle() slides the content aside
 * (leaving the behind offset of it on screen) to show the menu, or back to hide it; while the menu shows, a
 * tap on the visible part of the content closes it. With TOUCHMODE_FULLSCREEN a horizontal swipe on the
 * content opens (rightwards) or closes (leftwards) the menu. */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behind;
    private final View shadow;
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private int behindOffset;
    private int shadowWidth;
    private boolean menuShowing;
    private float downX;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadow = new View(context);
        shadow.setVisibility(INVISIBLE);
        addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only LEFT is supported: the menu lies at the left edge. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBehindOffsetRes(int resID) {
        behindOffset = getResources().getDimensionPixelSize(resID);
        updateLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        updateLayout();
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackgroundResource(resId);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        menuShowing = !menuShowing;
        behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        shadow.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        updateLayout();
    }

    /** The menu is as wide as the screen less the behind offset; the content slides by that width. */
    private void updateLayout() {
        LayoutParams menuParams = (LayoutParams) behind.getLayoutParams();
        LayoutParams shadowParams = (LayoutParams) shadow.getLayoutParams();
        menuParams.rightMargin = behindOffset;
        shadowParams.width = shadowWidth;
        behind.setLayoutParams(menuParams);
        shadow.setLayoutParams(shadowParams);
        int slide = menuShowing ? Math.max(0, getWidth() - behindOffset) : 0;
        above.setTranslationX(slide);
        shadow.setTranslationX(slide - shadowWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        // While the menu shows, touches on the slid-aside content close it instead of reaching it.
        return menuShowing && isOnContent(ev.getX()) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            int swipe = getWidth() / 4;
            if (!menuShowing && touchModeAbove == TOUCHMODE_FULLSCREEN && dx > swipe
                    || menuShowing && (-dx > swipe || Math.abs(dx) < 10 && isOnContent(ev.getX()))) {
                toggle();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return menuShowing || super.onTouchEvent(event);
    }

    private boolean isOnContent(float x) {
        return x >= above.getTranslationX();
    }
}
