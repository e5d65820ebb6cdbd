package com.welrarex.inteface;

import com.welrarex.bean.CourseListInfo;

/**
 * Delivers a course list.
 */
public interface CourseListInfoListener {
	public void getCourseListinfo(CourseListInfo courseListInfo);
}
