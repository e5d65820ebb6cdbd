/*
 * Full-screen host for the WeeklyOneLesson fragment, placed in R.id.w_body under a title bar with
 * back and home buttons. The title comes from the "type" intent extra. The fragment's visibility
 * callback hides or shows the title bar together with the comment frame. Returning to the screen
 * restarts the application's online timer service, and the back key leaves with a slide animation.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.application.App;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.WeeklyOneLesson;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

public class WeeklyOneLessonActivity extends Activity {
	private WeeklyOneLesson mWeeklyOneLesson;
	private FrameLayout frameLayout;
	private  OnWindowFocusChangedListener onWindowFocusChangedListener;
	private ImageView rightImage;
	private Head mHead;
	private TextView title;
	private RelativeLayout relativeLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but still before setContentView, which is what the window
		// feature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weekonlesson);
		mWeeklyOneLesson = new WeeklyOneLesson();
		title = (TextView) findViewById(R.id.show_title);
		// Without a "type" extra, the title falls back to 课程详情.
		if(getIntent().getStringExtra("type")==null){
			title.setText("课程详情");
		}else{
			String type = getIntent().getStringExtra("type");
			title.setText(type);
		}
		rightImage = (ImageView) findViewById(R.id.sec_home);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeeklyOneLessonActivity.this,HomepageSxln.class);
				// CLEAR_TOP brings an existing home activity forward and closes the activities
				// above it. This one is finished as well.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		relativeLayout = (RelativeLayout) findViewById (R.id.exam_title);
		frameLayout  = (FrameLayout) findViewById(R.id.pinglun);
		findViewById(R.id.show_exam_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// The fragment reports a visibility flag. 0 hides both the comment frame and the title
		// bar. Any other value shows both again.
		mWeeklyOneLesson.setIsvis(new WeeklyOneLesson.Isvis() {

			@Override
			public void getIsvis(int vis) {
				if (vis==0){
					frameLayout.setVisibility(View.GONE);
					relativeLayout.setVisibility(View.GONE);
				}else{
					relativeLayout.setVisibility(View.VISIBLE);
					frameLayout.setVisibility(View.VISIBLE);

				}
			}
		});
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace swaps whatever fragment is in w_body for the lesson fragment. The callback above
		// is set first, so it is in place before the fragment runs.
		transaction.replace(R.id.w_body,mWeeklyOneLesson);
		transaction.commit();
		
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super .onWindowFocusChanged(hasFocus);
	};
	private interface OnWindowFocusChangedListener{
		public void getWindowFocusChangedStatues(Boolean isFocus);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		App mApp = (App) getApplication();
		// Runs when the user comes back to this screen after leaving it, so the online timer
		// service is started again at that point.
		startService(mApp.onlineTimerIntent);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			// Called after finish so the exit uses the slide animations. false is returned for
			// every key, back included.
			overridePendingTransition(android.R.anim.slide_out_right,android.R.anim.slide_in_left);
		}
		return false;
	}

	/**
	 * Exposes the title bar, the same view that the visibility callback hides and shows.
	 */
	public RelativeLayout getRelativeLayout() {
		return relativeLayout;
	}

	public void setRelativeLayout(RelativeLayout relativeLayout) {
		this.relativeLayout = relativeLayout;
	}
}
