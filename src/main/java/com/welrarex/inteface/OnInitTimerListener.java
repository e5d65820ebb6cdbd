package com.welrarex.inteface;

import com.welrarex.bean.Timers;

/**
 * Delivers the watch timer reply.
 */
public interface OnInitTimerListener {
	public void getOnInitTimer(Timers timers);
}
