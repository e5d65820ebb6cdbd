/*
 * Shows a class's detail body by placing a MyCLassLesson fragment into class_details_body through
 * the child fragment manager.
 */
package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarex.sxln.R;

/**
 * Body of ClassDetailsActivity: the class's courses (MyCLassLesson, which reads the host's
 * "class_id" extra).
 */
public class ClassDetails extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.class_details, container, false);
		// Only on first creation: after a restore, the child fragment manager brings back the
		// existing MyCLassLesson, so adding another would stack a duplicate.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction()
					.replace(R.id.class_details_body, new MyCLassLesson()).commit();
		}
		return view;
	}
}
