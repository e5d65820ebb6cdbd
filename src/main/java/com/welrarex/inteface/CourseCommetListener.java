package com.welrarex.inteface;

import com.welrarex.bean.CourseComments;

/**
 * Delivers one page of course comments.
 */
public interface CourseCommetListener {
	public void getCourseComments(CourseComments comments);
}
