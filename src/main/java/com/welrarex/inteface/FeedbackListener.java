package com.welrarex.inteface;

/**
 * Called when feedback has been sent.
 */
public interface FeedbackListener {
	public void getFeedback(String result);
}
