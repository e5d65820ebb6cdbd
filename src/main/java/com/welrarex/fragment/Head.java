package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.sxln.R;

/**
 * Title bar of a BaseActivity: back button, title, search field and a right image or text. The
 * host sets which of them show through BaseActivity.setHeadState.
 */
public class Head extends Fragment {
	public TextView mTitle;
	public ImageView right_image;
	public EditText mEditText;
	public TextView right_text;
	public View mGoback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.head, container, false);
		mTitle = (TextView) view.findViewById(R.id.show_lesson_title);
		right_image = (ImageView) view.findViewById(R.id.show_lesson_right_image);
		mEditText = (EditText) view.findViewById(R.id.show_lesson_edit);
		right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
		mGoback = view.findViewById(R.id.show_lesson_goback);
		mGoback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return view;
	}
}
