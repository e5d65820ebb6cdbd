/*
 * Gives the app's fragments one creation sequence. onCreateView keeps the inflater, inflates the
 * layout id from setResource(), and then calls initView and initOther in that order. Subclasses
 * can therefore look up views in view from initView on. Helpers for form buttons, starting
 * activities and runtime permissions sit on top of that.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.base.BaseActivity;
import com.welrarex.sxln.R;

/**
 * Base of the app's fragments: inflates setResource(), then runs initView() and initOther().
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected View view;
	protected LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated without attaching; the fragment manager adds the returned view to container
		// itself.
		view = inflater.inflate(setResource(), container, false);
		initView();
		initOther();
		return view;
	}

	protected abstract int setResource();

	protected void initView() {
	}

	protected void initOther() {
	}

	@Override
	public void onClick(View v) {
	}

	/** The button turns active once both fields are filled. */
	public void isComplete2Argument(EditText first, EditText second, TextView button) {
		setActive(button, first.getText().length() > 0 && second.getText().length() > 0);
	}

	/** The button turns active once all three fields are filled. */
	public void isComplete3Argument(EditText first, EditText second, EditText third, TextView button) {
		setActive(button, first.getText().length() > 0 && second.getText().length() > 0
				&& third.getText().length() > 0);
	}

	/**
	 * Shared by both form checks: an inactive button gets the grey style and grey text and stops
	 * taking clicks.
	 */
	private void setActive(TextView button, boolean active) {
		button.setBackgroundResource(active ? R.drawable.login_style_red_bg : R.drawable.login_style);
		button.setClickable(active);
		button.setTextColor(getResources().getColor(active ? R.color.title_white : R.color.title_textcolor_gray));
	}

	public void switchCheckBox(CheckBox checkBox) {
		checkBox.setChecked(!checkBox.isChecked());
	}

	public void startActivity(Class c) {
		startActivity(new Intent(getActivity(), c));
	}

	public boolean hasPermission(String... permissions) {
		// Needs the host activity to be a BaseActivity; with any other host the cast throws
		// ClassCastException.
		return ((BaseActivity) getActivity()).hasPermission(permissions);
	}

	public void requestPermission(int requestCode, String... permissions) {
		// Uses the fragment's own requestPermissions, so the answer comes back to this fragment's
		// onRequestPermissionsResult.
		requestPermissions(permissions, requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 3 is handled. On grant it runs executeCamera, which subclasses
		// override; otherwise it shows a toast.
		if (requestCode == 3) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				executeCamera();
			} else {
				Toast.makeText(getActivity(), "您未授予该项权限", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void executeCamera() {
	}
}
