/*
 * A one-method callback whose implementer receives the parsed ClassCommentDetails bean.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassCommentDetails;

/**
 * Delivers the class comments.
 */
public interface ClassCommentInfosListener {
	public void getClassCommentInfosResult(ClassCommentDetails classCommentDetails);
}
