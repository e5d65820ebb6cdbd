package com.welrarex.inteface;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Puts the head and body fragments into the activity's layout.
 */
public interface ILink {

	void link(Fragment headFragment, Fragment bodyFragment, Activity activity);
}
