/*
 * A one-method callback whose implementer receives a parsed CourseInformationBean result object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourseInformationBean;

/**
 * Delivers a course's title.
 */
public interface OnInitCourseInformationBeanCompleteListener {
	public void getCourseInformation(CourseInformationBean courseInformationBean);
}
