/*
 * Shows a class's details under a head whose title comes from the intent extra class_title, while
 * interfaceControlRoom builds the Head and ClassDetails fragments that createHeadView and
 * createBodyView hand to BaseActivity.
 */
package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.ClassDetails;
import com.welrarex.fragment.Head;

public class ClassDetailsActivity extends BaseActivity{
    private ClassDetails mClassDetails;
    private Head mHead;
	
    
    @Override
    protected void interfaceControlRoom() {
    	mClassDetails = new ClassDetails();
    	mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mClassDetails;
    }
    
	@Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 5);
        String titleName = getIntent().getExtras().getString("class_title");
        // Titles longer than 15 characters are cut to their first 14: a 20-character title shows
        // 14 characters, while one of exactly 15 is shown whole.
        if(!TextUtils.isEmpty(titleName)&&titleName.length()>15){
        	titleName	= titleName.substring(0,14);
        }
        mHead.mTitle.setText(titleName);
    }
	
	/**
	 * 处理点击事件
	 */
    @Override
    public void onClick(View v) {
        super.onClick(v);

    }



    	
}
