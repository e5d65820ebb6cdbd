package com.welrarex.inteface;

/**
 * Result of submitting an answer (raw response text).
 */
public interface CommenResultListener {
	public void getCommentResult(String result);
}
