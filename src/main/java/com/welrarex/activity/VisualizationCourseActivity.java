/*
 * Hosts the visual courseware screen by giving BaseActivity a Head fragment for the header and a
 * VisualizationCourse fragment for the body.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.VisualizationCourse;
import com.welrarex.sxln.R;

//可视化课件

public class VisualizationCourseActivity extends BaseActivity {

    private Head mHead;
    private VisualizationCourse mVisualizationCourse;

    @Override
    protected void interfaceControlRoom() {
        // Both fragments are created here; createHeadView and createBodyView return these same
        // instances, and return null if called before this runs.
        mHead = new Head();
        mVisualizationCourse = new VisualizationCourse();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mVisualizationCourse;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 6);
        // The share icon is assigned and then set GONE, so it takes no space while hidden.
        mHead.right_image.setImageResource(R.drawable.visual_share);
        mHead.right_image.setVisibility(View.GONE);
        getIntent().getStringExtra("id");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public Head getmHead() {
        return mHead;
    }

    public void setmHead(Head mHead) {
        this.mHead = mHead;
    }
}
