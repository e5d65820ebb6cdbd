/*
 * Shows the about-us page by handing BaseActivity a Head fragment and an AboutUs fragment built in
 * interfaceControlRoom. Each onStart puts the head in state 5 and sets its fixed title.
 */
package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.AboutUs;
import com.welrarex.fragment.Head;

public class AboutUsActivity extends BaseActivity{
    private AboutUs mAboutUs;
    private Head mHead;
	
    
    @Override
    protected void interfaceControlRoom() {
    	mAboutUs = new AboutUs();
    	mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mAboutUs;
    }
    
	@Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 5);
        mHead.mTitle.setText("关于我们");
    }
	
	/**
	 * 处理点击事件
	 */
    @Override
    public void onClick(View v) {
        // Clicks are left wholly to BaseActivity's handling.
        super.onClick(v);

    }
    	
}
