/*
 * Base screen that every subclass extends to get the shared screen setup, permission helpers and a
 * shutdown broadcast listener. onCreate runs a fixed sequence: it records the activity in the
 * shared ActivityManager, calls the subclass hook interfaceControlRoom, then has mCommon and mLink
 * set up the screen and join a head fragment with a body fragment. After that it calls initData
 * and registers a receiver for the "activity_finish" action. Each ICommon and ILink method here
 * forwards to mCommon or mLink, so a subclass that swaps those fields changes every forwarded
 * call.
 */
package com.welrarex.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.welrarex.application.App;
import com.welrarex.fragment.Head;
import com.welrarex.inteface.ICommon;
import com.welrarex.inteface.ILink;
import com.welrarex.interfaceentity.FirstCommon;
import com.welrarex.interfaceentity.FirstLink;
import com.welrarex.util.ActivityManager;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;

public abstract class BaseActivity extends FragmentActivity implements
		ICommon, ILink, View.OnClickListener {

	/**
	 * Defaults used when a subclass leaves them alone; interfaceControlRoom runs before any
	 * forwarding call, so it can still replace them.
	 */
	protected ICommon mCommon = new FirstCommon();
	protected ILink mLink = new FirstLink();
	public FragmentManager mFragmentManager;
	public LayoutInflater mLayoutInflater;
	public Resources mResources;
	public Context con;
	/**
	 * Set when the object is built, before onCreate; this activity is added to the manager only in
	 * onCreate and taken out in onDestroy.
	 */
	public ActivityManager manager = ActivityManager.getActivityManager(this);
	/**
	 * Lets subclass code read the restore bundle after super.onCreate; it is null on a fresh
	 * launch.
	 */
	protected Bundle savedInstanceState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		Log.e("BaseActivity", getClass().getSimpleName());
		manager.putActivity(this);
		// The subclass hook must come first, because common and link below use whatever mCommon
		// and mLink hold at that moment.
		interfaceControlRoom();
		common(this);
		// Java evaluates arguments left to right, so the head fragment is created before the body
		// fragment.
		link(createHeadView(), createBodyView(), this);
		initData();
		registerReceiver();
	}

	private void registerReceiver() {
		mActivityFinishReceiver =new ActivityFinishReceiver();
		// Only broadcasts whose action exactly matches this string reach the receiver.
		IntentFilter filter=new IntentFilter("activity_finish");
		registerReceiver(mActivityFinishReceiver,filter);
	}

	/**
	 * Runs each time a stopped activity comes back, so the service in App.onlineTimerIntent is
	 * started again on every return, not only once.
	 */
	protected void onRestart() {
		super.onRestart();
		startService(((App)getApplication()).onlineTimerIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.removeActivity(this);
		// The field is set only once registerReceiver has run in onCreate, and that is the case
		// this check covers.
		if (mActivityFinishReceiver!=null){
			unregisterReceiver(mActivityFinishReceiver);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	// 由子类来实现
	protected abstract void interfaceControlRoom();

	@Override
	public Fragment createHeadView() {
		return mCommon.createHeadView();
	}

	@Override
	public Fragment createBodyView() {
		return mCommon.createBodyView();
	}

	@Override
	public void startActivity(Class clazz) {
		mCommon.startActivity(clazz);
	}

	@Override
	public void common(Activity activity) {
		mCommon.common(activity);
	}

	@Override
	public void HideView(View view) {
		mCommon.HideView(view);
	}

	@Override
	public void ShowView(View view) {
		mCommon.ShowView(view);
	}

	public void initData() {
	}

	@Override
	public void link(Fragment headFragment, Fragment bodyFragment,
			Activity activity) {
		mLink.link(headFragment, bodyFragment, activity);
	}

	@Override
	public void onClick(View v) {
		Log.i("", "-----------------------");
	}

	/**
	 * Sets title, right image, edit box, right text and back-button state for a Head fragment by
	 * passing true or false to Util.setViewState. Only states 1 to 6 change anything; any other
	 * number, or a fragment that is not a Head, leaves the head as it is. States 1 to 3 do not
	 * touch mGoback, so it keeps its earlier state.
	 */
	protected void setHeadState(Fragment f, int state) {
		if (f instanceof Head) {
			Head mHead = (Head) f;
			if (state == 1) {
				Util.setViewState(mHead.mTitle, true);
				Util.setViewState(mHead.right_image, true);
				Util.setViewState(mHead.mEditText, false);
				Util.setViewState(mHead.right_text, false);
			} else if (state == 2) {
				Util.setViewState(mHead.mTitle, false);
				Util.setViewState(mHead.right_image, false);
				Util.setViewState(mHead.mEditText, true);
				Util.setViewState(mHead.right_text, true);
				// Only state 2 writes a fixed label into right_text.
				mHead.right_text.setText("取消");
			} else if (state == 3) {
				Util.setViewState(mHead.mTitle, true);
				Util.setViewState(mHead.right_image, false);
				Util.setViewState(mHead.mEditText, false);
				Util.setViewState(mHead.right_text, false);
			} else if (state == 4) {
				Util.setViewState(mHead.mTitle, true);
				Util.setViewState(mHead.right_image, false);
				Util.setViewState(mHead.mEditText, false);
				Util.setViewState(mHead.right_text, true);
				Util.setViewState(mHead.mGoback, true);
			} else if (state == 5) {
				Util.setViewState(mHead.mTitle, true);
				Util.setViewState(mHead.right_image, false);
				Util.setViewState(mHead.mEditText, false);
				Util.setViewState(mHead.right_text, false);
				Util.setViewState(mHead.mGoback, true);
			} else if (state == 6) {
				Util.setViewState(mHead.mTitle, true);
				Util.setViewState(mHead.right_image, true);
				Util.setViewState(mHead.mEditText, false);
				Util.setViewState(mHead.right_text, false);
				Util.setViewState(mHead.mGoback, true);
			}
		}
	}

	public void exit() {
		manager.exit();
	}

	/**
	 * Returns false at the first permission that is not granted and true when all are granted;
	 * called with no arguments, it returns true.
	 */
	public boolean hasPermission(String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public void requestPermission(int requestCode, String... permissions) {
		ActivityCompat.requestPermissions(this, permissions, requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 3 is handled, and only the first result is read. For example,
		// requestPermission(3, camera) followed by a grant calls executeCamera, while an empty
		// result array shows the toast.
		if (requestCode == 3) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				executeCamera();
			} else {
				Toast.makeText(this, "您未授予该项权限", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Empty hook for subclasses, reached only through the code-3 grant path above.
	 */
	public void executeCamera() {
	}

	@Override
	public Fragment createFootView() {
		return null;
	}

	/**
	 * 退出次activity的广播接受者，用户结束所有的没有被销毁的activity
	 *
	 */
	private class ActivityFinishReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.i("接受到了退出activity的信息");
			// Calls the outer activity's finish, so a single "activity_finish" broadcast closes
			// every BaseActivity that still has its receiver registered.
			finish();
		}
	}

	private ActivityFinishReceiver   mActivityFinishReceiver ;
}
