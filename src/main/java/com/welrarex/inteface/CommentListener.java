package com.welrarex.inteface;

/**
 * Result of posting a course comment (raw response text).
 */
public interface CommentListener {
	public void getCommentResult(String result);
}
