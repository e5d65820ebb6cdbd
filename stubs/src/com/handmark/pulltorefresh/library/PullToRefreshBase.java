/* Stand-in for Android-PullToRefresh's PullToRefreshBase: wraps a refreshable view. A vertical drag
 * that starts at the top (pull down, Mode PULL_FROM_START) or at the end (pull up, PULL_FROM_END) of the
 * content, beyond a small distance, shows the loading row with its refreshing label and calls the
 * refresh listener; onRefreshComplete() hides the row again. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    protected final FrameLayout mRefreshableViewWrapper;
    protected final LoadingLayout mHeaderLayout;
    protected final LoadingLayout mFooterLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // One fixed 24 dp distance both shows the release label and starts a refresh on release;
        // the library instead switches to release-to-refresh, and refreshes on release, only once
        // the pull passes the loading row's own size.
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mHeaderLayout = new LoadingLayout(context, "下拉刷新...");
        mFooterLayout = new LoadingLayout(context, "上拉加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        // The wrapped view takes this view's XML attributes (divider, ...) but is always shown itself.
        mRefreshableView.setId(android.R.id.list);
        mRefreshableView.setVisibility(VISIBLE);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addStartLoadingLayout(mHeaderLayout);
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content shows its first row at the top (nothing to scroll back). */
    protected abstract boolean isReadyForPullStart();

    /** Whether the content shows its last row at the bottom (nothing more to scroll). */
    protected abstract boolean isReadyForPullEnd();

    /** Puts the pull-down loading row in place; a list subclass makes it the list's header row. */
    protected void addStartLoadingLayout(LoadingLayout layout) {
        addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.lastUpdated = label;
                if (includeEnd) mFooterLayout.lastUpdated = label;
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.pullLabel = label;
                if (includeEnd) mFooterLayout.pullLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.refreshingLabel = label;
                if (includeEnd) mFooterLayout.refreshingLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.releaseLabel = label;
                if (includeEnd) mFooterLayout.releaseLabel = label;
            }
        };
    }

    /**
     * The rows vanish at once here, whereas the library scrolls the loading row back out of view
     * with an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        mHeaderLayout.hide();
        mFooterLayout.hide();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    // Only the release label ever shows during a pull, and it shows as soon as the
                    // slop is passed; the pull label kept on each row is never displayed, unlike
                    // the library, which shows it until the pull is far enough to release.
                    mHeaderLayout.show(mHeaderLayout.releaseLabel);
                } else if (-dy > touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mFooterLayout.show(mFooterLayout.releaseLabel);
                }
                break;
            case MotionEvent.ACTION_UP:
                float pulled = event.getY() - downY;
                // A pull released while a refresh is still running starts another one and calls
                // the listener again, while the library by default holds such a pull back until
                // onRefreshComplete().
                if (pulled > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    startRefresh(true);
                } else if (-pulled > touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    startRefresh(false);
                } else if (!refreshing) {
                    onRefreshComplete();
                }
                break;
        }
        // Every event still reaches the wrapped view, so the content keeps scrolling under a pull;
        // the library intercepts the drag and moves the loading row in with it instead.
        return super.dispatchTouchEvent(event);
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        layout.show(layout.refreshingLabel);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) onRefreshListener2.onPullDownToRefresh(this);
            else onRefreshListener2.onPullUpToRefresh(this);
        }
    }

    /** A loading row: one label, shown only while a pull is held or a refresh runs. */
    protected static class LoadingLayout extends FrameLayout {
        CharSequence pullLabel;
        CharSequence refreshingLabel = "正在加载...";
        CharSequence releaseLabel = "松开以刷新...";
        CharSequence lastUpdated;
        final TextView label;

        LoadingLayout(Context context, CharSequence pullLabel) {
            super(context);
            this.pullLabel = pullLabel;
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            label.setPadding(0, pad, 0, pad);
            label.setVisibility(GONE);
            addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void show(CharSequence text) {
            label.setText(lastUpdated == null ? text : text + "\n" + lastUpdated);
            label.setVisibility(VISIBLE);
        }

        void hide() {
            label.setVisibility(GONE);
        }
    }
}
