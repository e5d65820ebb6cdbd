package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;

/**
 * A screen of the user centre: the Head with a back button and the screen's title, and one
 * fragment as body.
 */
public abstract class TitledBodyActivity extends BaseActivity {
    private Fragment mBody;
    private Head mHead;

    /** The body fragment; made once, when the activity sets up its views. */
    protected abstract Fragment newBody();

    /** The title shown in the Head. */
    protected abstract String title();

    @Override
    protected void interfaceControlRoom() {
        mBody = newBody();
        mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mBody;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 5);
        mHead.mTitle.setText(title());
    }
}
