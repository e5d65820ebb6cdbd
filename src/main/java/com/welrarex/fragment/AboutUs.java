/*
 * Fills the about screen with the app-name string resource and the installed package's
 * versionName, read through the host activity's PackageManager.
 */
package com.welrarex.fragment;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.welrarex.sxln.R;

/**
 * 关于我们: the app's name and its version.
 */
public class AboutUs extends BaseFragment {

	@Override
	protected int setResource() {
		return R.layout.about_us;
	}

	@Override
	protected void initView() {
		super.initView();
		((TextView) view.findViewById(R.id.about_app_name)).setText(R.string.app_name);
		String version;
		try {
			version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package can't be found, the label reads just "版本 " with nothing after it.
			version = "";
		}
		((TextView) view.findViewById(R.id.about_version)).setText("版本 " + version);
	}
}
