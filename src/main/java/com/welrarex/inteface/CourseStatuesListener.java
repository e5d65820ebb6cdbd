package com.welrarex.inteface;

import com.welrarex.bean.CourceDetailStatueBean;

/**
 * Delivers the student's state on a course.
 */
public interface CourseStatuesListener {
	public void getCourseStatuesInfo(CourceDetailStatueBean courceDetailStatueBean);
}
