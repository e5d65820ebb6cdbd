/*
 * Inflates a layout holding a MyVideoView, creates a MediaController, and passes both to a
 * GetPlayListener while the view is created, so the listener sets up playback. setGetPlayListener
 * must be called before the fragment's view is created.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.asdasdasd.MediaController;
import com.example.asdasdasd.MyVideoView;
import com.welrarex.sxln.R;

public class VideoFragment extends Fragment {

	private MediaController mediaController;
	private MyVideoView videoView;
	public GetPlayListener getPlayListener;

	public boolean fullscreen = true;
	private boolean isOrationvertior = true;

	LinearLayout lay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.videofragment,
				null);

		mediaController = new MediaController(getActivity());
		videoView = (MyVideoView) view.findViewById(R.id.videos);

		// If no listener was set, getPlayListener is null and this call throws a
		// NullPointerException.
		getPlayListener.getPlay(mediaController, videoView);

		return view;

	}

	public void setGetPlayListener(GetPlayListener getPlayListener) {
		this.getPlayListener = getPlayListener;
	}

	/**
	 * Callback that receives the controller and video view once they exist.
	 */
	public interface GetPlayListener {
		public void getPlay(MediaController mediaController,
							MyVideoView videoView);
	}

}
