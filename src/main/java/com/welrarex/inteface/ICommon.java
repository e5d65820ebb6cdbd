package com.welrarex.inteface;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * What every BaseActivity does: prepare its window, supply its head, body and foot fragments,
 * start activities and show or hide views.
 */
public interface ICommon {

	void common(Activity activity);

	Fragment createHeadView();

	Fragment createBodyView();

	Fragment createFootView();

	void startActivity(Class c);

	void HideView(View view);

	void ShowView(View view);
}
