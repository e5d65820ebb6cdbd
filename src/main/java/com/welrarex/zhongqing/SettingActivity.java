package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;

import com.welrarex.fragment.Setting;

/**
 * 系统设置: hosts Setting under a title bar.
 */
public class SettingActivity extends TitledBodyActivity {

    @Override
    protected Fragment newBody() {
        return new Setting();
    }

    @Override
    protected String title() {
        return "系统设置";
    }
}
