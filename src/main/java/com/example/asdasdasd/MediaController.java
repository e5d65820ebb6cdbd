package com.example.asdasdasd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrarex.sxln.R;

/**
 * Controls laid over MyVideoView: a bottom bar with play/pause, a seek bar, the time and the
 * full-screen button, and a title bar shown only in full screen. In restricted mode
 * (setIsvisible(false)) the seek bar cannot be dragged, so a lesson cannot be skipped.
 */
public class MediaController extends FrameLayout {

	public interface GetFullButton {
		void getimagebutton(ImageButton fullBtn, LinearLayout fullTitleLayout, TextView titleText);
	}

	public interface GetImageButton {
		/** true when the user starts playback, false when the user pauses it. */
		void getimagebutton(boolean playing);
	}

	private final ImageButton play;
	private final ImageButton full;
	private final SeekBar seek;
	private final TextView time;
	private final LinearLayout titleLayout;
	private final TextView title;
	private GetImageButton playListener;
	private MyVideoView player;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			update();
		}
	};

	public MediaController(Context context) {
		super(context);
		titleLayout = new LinearLayout(context);
		titleLayout.setId(R.id.controller_title_layout);
		titleLayout.setBackgroundColor(0x99000000);
		titleLayout.setVisibility(GONE);
		title = new TextView(context);
		title.setId(R.id.controller_title);
		title.setTextColor(Color.WHITE);
		titleLayout.addView(title);
		addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0x99000000);
		play = new ImageButton(context);
		play.setId(R.id.controller_play);
		play.setImageResource(android.R.drawable.ic_media_play);
		seek = new SeekBar(context);
		seek.setId(R.id.controller_seek);
		time = new TextView(context);
		time.setId(R.id.controller_time);
		time.setTextColor(Color.WHITE);
		full = new ImageButton(context);
		full.setId(R.id.controller_full);
		full.setImageResource(android.R.drawable.ic_menu_crop);
		bar.addView(play);
		bar.addView(seek, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(time);
		bar.addView(full);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (player == null) {
					return;
				}
				boolean start = !player.isPlaying();
				// The listener sees the player's state from before the change.
				if (playListener != null) {
					playListener.getimagebutton(start);
				}
				if (start) {
					player.start();
				} else {
					player.pause();
				}
				update();
			}
		});
		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				if (player != null) {
					player.seekTo(bar.getProgress());
					update();
				}
			}
		});
	}

	/** Hands over the full-screen button, the full-screen title bar and its text. */
	public void setGetImageButton(GetFullButton l) {
		l.getimagebutton(full, titleLayout, title);
	}

	public void setGetImageButton(GetImageButton l) {
		playListener = l;
	}

	public void setMediaPlayer(MyVideoView player) {
		this.player = player;
		update();
	}

	/** true: the seek bar can be dragged; false: restricted, no seeking. */
	public void setIsvisible(boolean canSeek) {
		seek.setEnabled(canSeek);
	}

	/** true shows the position and duration beside the seek bar. */
	public void setVisible(boolean showTime) {
		time.setVisibility(showTime ? VISIBLE : GONE);
	}

	public void setProgressVisible() {
		seek.setVisibility(VISIBLE);
	}

	/** Full-screen look on. */
	public void isvisible() {
		full.setSelected(true);
		full.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
	}

	/** Full-screen look off. */
	public void nonvisible() {
		full.setSelected(false);
		full.setImageResource(android.R.drawable.ic_menu_crop);
	}

	/** Redraws play state, seek bar and time; repeats every second while playing. */
	void update() {
		removeCallbacks(tick);
		if (player == null) {
			return;
		}
		int pos = player.getCurrentPosition();
		int len = player.getDuration();
		seek.setMax(len);
		seek.setProgress(pos);
		time.setText(clock(pos) + "/" + clock(len));
		play.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
		if (player.isPlaying()) {
			postDelayed(tick, 1000);
		}
	}

	private static String clock(int ms) {
		int s = ms / 1000;
		return String.format("%02d:%02d", s / 60, s % 60);
	}
}
