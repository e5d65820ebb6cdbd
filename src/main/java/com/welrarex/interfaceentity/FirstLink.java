/*
 * Fills the head and body FrameLayouts of an activity with fragments. link() saves the activity
 * and its support FragmentManager and looks up the head, body and foot containers. Then, for each
 * non-null fragment, it shows the matching container and commits a replace tagged "Head" or
 * "Body". The foot container is only looked up and is never filled here.
 */
package com.welrarex.interfaceentity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.welrarex.inteface.ILink;
import com.welrarex.sxln.R;

public class FirstLink implements ILink {

	// Activity对象
	public Activity mActivity;
	public FragmentManager mFragmentManager;

	public FrameLayout base_head;
	public FrameLayout base_body;
	public FrameLayout base_foot;

	@Override
	public void link(Fragment headFragment, Fragment bodyFragment,
			Activity mActivity) {
		this.mActivity = mActivity;

		// This cast throws ClassCastException unless the activity is a FragmentActivity.
		mFragmentManager = ((FragmentActivity) mActivity)
				.getSupportFragmentManager();
		
		// Each lookup returns null if the current content view lacks that id, and setVisibility
		// below would then throw.
		base_head = (FrameLayout) this.mActivity.findViewById(R.id.base_head);
		base_body = (FrameLayout) this.mActivity.findViewById(R.id.base_body);
		base_foot = (FrameLayout) this.mActivity.findViewById(R.id.base_foot);

		// 将不为空的碎片加入到布局
		if (headFragment != null) {
			base_head.setVisibility(View.VISIBLE);
			mFragmentManager.beginTransaction()
					.replace(R.id.base_head, headFragment, "Head").commit();
		}

		if (bodyFragment != null) {
			base_body.setVisibility(View.VISIBLE);
			mFragmentManager.beginTransaction()
					.replace(R.id.base_body, bodyFragment, "Body").commit();
		}
	}

}
