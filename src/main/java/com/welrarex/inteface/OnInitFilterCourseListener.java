package com.welrarex.inteface;

import com.welrarex.bean.FilterCourses;

import java.util.List;

/**
 * Delivers a course list; may receive null when there is no data.
 */
public interface OnInitFilterCourseListener {
	public void getFilterCourse(List<FilterCourses> cour);
}
