package com.welrarex.inteface;

/**
 * Result of posting a class comment (raw response text).
 */
public interface ClassCommentListener {
	public void getClassCommentResult(String result);
}
