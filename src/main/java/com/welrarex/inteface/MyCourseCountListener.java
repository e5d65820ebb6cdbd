package com.welrarex.inteface;

import com.welrarex.bean.MyCourseCountInfo;

/**
 * Delivers the student's course counts.
 */
public interface MyCourseCountListener {
	public void getMyCourseCountInfo(MyCourseCountInfo myCourseCountInfo);
}
