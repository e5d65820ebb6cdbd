/*
 * Shows a Head titled 我的班级 above a MyClass fragment, using BaseActivity's head-and-body layout.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyClass;

/**
 * The user centre's 我的班级: a Head over my classes (MyClass).
 */
public class MyClassActivity extends BaseActivity {

    private Head mHead;
    private MyClass mMyClass;

    @Override
    protected void interfaceControlRoom() {
        // createHeadView and createBodyView return these instances, so both are null until this
        // has run.
        mHead = new Head();
        mMyClass = new MyClass();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mMyClass;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 5);
        // Set after super.onStart, and set again each time the page starts.
        mHead.mTitle.setText("我的班级");
    }
}
