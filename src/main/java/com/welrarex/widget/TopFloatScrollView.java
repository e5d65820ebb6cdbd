package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ScrollView that reports its vertical scroll offset, so a page can pin a bar once it scrolls
 * past it. The reporting is CustomerScrollview's (its OnScrollListener).
 */
public class TopFloatScrollView extends CustomerScrollview {

    public TopFloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
