/*
 * Shows a Head titled 我的下载 above a MyDownLoad fragment, using BaseActivity's head-and-body layout.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyDownLoad;

/**
 * The user centre's 我的下载: a Head over my downloads (MyDownLoad).
 */
public class MyDownActivity extends BaseActivity {

    private Head mHead;
    private MyDownLoad mMyDownLoad;

    @Override
    protected void interfaceControlRoom() {
        // createHeadView and createBodyView return these instances, so both are null until this
        // has run.
        mHead = new Head();
        mMyDownLoad = new MyDownLoad();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mMyDownLoad;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 5);
        // Set after super.onStart, and set again each time the page starts.
        mHead.mTitle.setText("我的下载");
    }
}
