/* Stand-in for Android-PullToRefresh's PullToRefreshListView: a ListView whose pull-down loading row is
 * its one (unselectable) header row, so list positions count it: callers map a click with position - 1. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected void addStartLoadingLayout(LoadingLayout layout) {
        mRefreshableView.addHeaderView(layout, null, false);
    }
}
