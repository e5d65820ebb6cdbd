package com.example.asdasdasd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * The lesson player: the platform's VideoView, with the app's own controller laid over it.
 * Prepare, play, position, length and completion are the platform player's.
 */
public class MyVideoView extends VideoView {
	private MediaController controller;

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Puts the controller over the video, in the video's parent. */
	public void setMediaController(MediaController controller) {
		this.controller = controller;
		if (controller.getParent() == null && getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).addView(controller);
		}
	}

	/** Starts playback and has the controller show it. */
	@Override
	public void start() {
		super.start();
		if (controller != null) {
			controller.update();
		}
	}

	/** Stops playback; clearTarget also forgets the listeners. */
	public void release(boolean clearTarget) {
		stopPlayback();
		if (clearTarget) {
			setOnPreparedListener(null);
			setOnCompletionListener(null);
		}
	}
}
