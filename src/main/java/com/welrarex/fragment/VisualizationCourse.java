package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;

/**
 * Body of VisualizationCourseActivity: the visual courseware (an HTML page) named by the host's
 * "uri" extra, shown in a WebView, with the "title" extra as the Head title.
 */
public class VisualizationCourse extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visualization_course, container, false);
		WebView web = (WebView) view.findViewById(R.id.wv_visual_course);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient());
		String uri = getActivity().getIntent().getStringExtra("uri");
		if (uri != null) {
			web.loadUrl(NetWork.abs(uri));
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		((VisualizationCourseActivity) getActivity()).getmHead().mTitle
				.setText(getActivity().getIntent().getStringExtra("title"));
	}
}
