/*
 * Sets up activities under the ICommon contract. common() records the activity as the context;
 * when that activity is a BaseActivity, it locks portrait orientation, installs the activity_base
 * layout, hides the action bar, and fills the BaseActivity's inflater, resources and
 * fragment-manager fields. startActivity launches through the stored context, so common() has to
 * run first; otherwise con is null and the call throws. The three create*View methods return null,
 * which leaves those views empty.
 */
package com.welrarex.interfaceentity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrarex.base.BaseActivity;
import com.welrarex.inteface.ICommon;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;

public class FirstCommon implements ICommon {

	// 环境对象
	public Context con;

	@Override
	public void common(Activity con) {
		this.con = con;

		// 请求竖屏
		if (con instanceof BaseActivity) {
			BaseActivity base = (BaseActivity) con;
			base.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			base.setContentView(R.layout.activity_base);

			LogUtil.i("当前sdk版本=" + Build.VERSION.SDK_INT);
			// getActionBar() first appeared in API 11, so levels 10 and below skip this call.
			if (Build.VERSION.SDK_INT > 10)
				// 隐藏ActionBar
				base.getActionBar().hide();

			base.mLayoutInflater = (LayoutInflater) con
					.getSystemService(con.LAYOUT_INFLATER_SERVICE);
			base.mResources = con.getResources();

			// 得到管理碎片
			base.mFragmentManager = base.getSupportFragmentManager();
		}
	}

	/**
	 * At API 19 or higher, this adds the translucent status and navigation flags; lower levels are
	 * left unchanged.
	 */
	private void hideNavigationBar(Activity con) {
		// 隐藏虚拟导航栏
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = con.getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	@Override
	public Fragment createHeadView() {
		return null;
	}

	@Override
	public Fragment createBodyView() {
		return null;
	}

	@Override
	public Fragment createFootView() {
		return null;
	}

	// 启动Activity
	@Override
	public void startActivity(Class c) {
		// 启动新的Activity
		Intent intent = new Intent(con, c);
		con.startActivity(intent);
	}

	// 隐藏视图
	@Override
	public void HideView(View view) {
		view.setVisibility(View.GONE);
	}

	// 显示视图
	@Override
	public void ShowView(View view) {
		view.setVisibility(View.VISIBLE);
	}

}
