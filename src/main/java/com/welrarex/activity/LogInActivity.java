/*
 * Builds its screen from BaseActivity's head and body fragments: a Head with a title and a
 * right-hand text, above a Login body. Each tap on that text flips showsRegister, swaps the body
 * between new Register and Login fragments, and relabels both texts.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.Login;
import com.welrarex.fragment.Register;
import com.welrarex.sxln.R;

/**
 * 登录页: hosts Login; the right-hand text of the title bar switches the body between 登录 and 注册.
 */
public class LogInActivity extends BaseActivity {
    private Head mHead;
    private Login mLogin;
    /**
     * false while Login is shown. It decides both the body and the two labels.
     */
    private boolean showsRegister;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head();
        mLogin = new Login();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mLogin;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again on every start, so the labels and the click listener are restored when the
        // activity returns.
        setHeadState(mHead, 4);
        showTitles();
        mHead.right_text.setOnClickListener(this);
    }

    private void showTitles() {
        // The title names the form on screen and the right text names the other one. With
        // showsRegister false they read 登录 and 注册; after one tap they read 注册 and 登录.
        mHead.mTitle.setText(showsRegister ? "注册" : "登录");
        mHead.right_text.setText(showsRegister ? "登录" : "注册");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.show_lesson_right_text) {
            showsRegister = !showsRegister;
            // A new fragment is created each time, so text typed in the previous form is lost.
            // mLogin is used only as the first body.
            Fragment body = showsRegister ? new Register() : new Login();
            mFragmentManager.beginTransaction().replace(R.id.base_body, body, "Body").commit();
            showTitles();
        }
    }

    /**
     * Whether this sign-in was opened from a push message (extra action_is_from_push); passed on to
     * HomepageSxln.
     */
    public boolean getIsFromPush() {
        // Returns false when the intent has no such extra.
        return getIntent().getBooleanExtra("action_is_from_push", false);
    }
}
