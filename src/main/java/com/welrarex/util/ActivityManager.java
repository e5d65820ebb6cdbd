/*
 * Keeps one shared list that putActivity and removeActivity update, and exit() empties it after
 * finishing each entry.
 */
package com.welrarex.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of the live activities; exit() finishes them all.
 */
public class ActivityManager {
	private static ActivityManager instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Lazily creates the single instance; synchronized so two first calls cannot create two.
	 */
	public static synchronized ActivityManager getActivityManager(Activity activity) {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void putActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void exit() {
		// Iterates a copy, so a removeActivity call made while the activities finish cannot change
		// the list being walked.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
