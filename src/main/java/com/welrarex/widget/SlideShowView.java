package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner slot of HomeLesson's former list header.
 */
public class SlideShowView extends FrameLayout {

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
