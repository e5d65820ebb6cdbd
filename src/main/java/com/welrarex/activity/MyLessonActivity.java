/*
 * Shows a Head titled 我的课程 above a MyLesson fragment, using BaseActivity's head-and-body layout.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyLesson;

/**
 * The user centre's 我的课程: a Head over my courses (MyLesson).
 */
public class MyLessonActivity extends BaseActivity {

    private Head mHead;
    private MyLesson mMyLesson;

    @Override
    protected void interfaceControlRoom() {
        // createHeadView and createBodyView return these instances, so both are null until this
        // has run.
        mHead = new Head();
        mMyLesson = new MyLesson();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mMyLesson;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 5);
        // Set after super.onStart, and set again each time the page starts.
        mHead.mTitle.setText("我的课程");
    }

    /**
     * Gives other code access to the same Head instance this page shows.
     */
    public Head getmHead() {
        return mHead;
    }
}
