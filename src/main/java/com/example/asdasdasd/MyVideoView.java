package com.example.asdasdasd;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * The lesson player: a VideoView that keeps its own play clock. After setVideoURI it reports
 * prepared, start() makes it play at once (isPlaying() is true right after), the position runs
 * with the uptime clock up to the duration, and then it reports completion. Position and
 * duration may be read from any thread.
 */
public class MyVideoView extends VideoView {
	/** Length assumed for a lesson until the platform player knows better. */
	public static final int DEFAULT_DURATION = 10 * 60 * 1000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer.OnPreparedListener onPrepared;
	private MediaPlayer.OnCompletionListener onCompletion;
	private MediaController controller;
	private volatile boolean playing;
	private volatile int base;
	private volatile long startedAt;
	private final Runnable complete = new Runnable() {
		@Override
		public void run() {
			base = getDuration();
			playing = false;
			redraw();
			if (onCompletion != null) {
				onCompletion.onCompletion(null);
			}
		}
	};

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

	@Override
	public void setVideoURI(Uri uri) {
		super.setVideoURI(uri);
		handler.removeCallbacks(complete);
		playing = false;
		base = 0;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (onPrepared != null) {
					onPrepared.onPrepared(null);
				}
			}
		});
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPrepared = l;
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletion = l;
	}

	@Override
	public void seekTo(int msec) {
		super.seekTo(msec);
		base = Math.max(0, Math.min(msec, getDuration()));
		if (playing) {
			startedAt = SystemClock.uptimeMillis();
			schedule();
		}
	}

	@Override
	public void start() {
		super.start();
		if (!playing && base < getDuration()) {
			startedAt = SystemClock.uptimeMillis();
			playing = true;
			schedule();
		}
		redraw();
	}

	@Override
	public void pause() {
		super.pause();
		if (playing) {
			base = getCurrentPosition();
			playing = false;
			handler.removeCallbacks(complete);
		}
		redraw();
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public int getCurrentPosition() {
		long pos = playing ? base + SystemClock.uptimeMillis() - startedAt : base;
		return (int) Math.min(pos, getDuration());
	}

	@Override
	public int getDuration() {
		int known = super.getDuration();
		return known > 0 ? known : DEFAULT_DURATION;
	}

	/** Stops playback; clearTarget also forgets the listeners. */
	public void release(boolean clearTarget) {
		pause();
		stopPlayback();
		if (clearTarget) {
			onPrepared = null;
			onCompletion = null;
		}
	}

	private void redraw() {
		if (controller != null) {
			controller.update();
		}
	}

	private void schedule() {
		handler.removeCallbacks(complete);
		handler.postDelayed(complete, getDuration() - base);
	}
}
