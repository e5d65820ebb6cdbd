package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;

import com.welrarex.fragment.User_Inf;

/**
 * 个人信息: hosts User_Inf (avatar, password, account bindings) under a title bar.
 */
public class UserInfActivity extends TitledBodyActivity {

    @Override
    protected Fragment newBody() {
        return new User_Inf();
    }

    @Override
    protected String title() {
        return "个人信息";
    }
}
