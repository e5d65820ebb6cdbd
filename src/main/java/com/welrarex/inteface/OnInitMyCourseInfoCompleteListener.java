/*
 * A one-method callback handing its implementer a List of MyCourseInfo beans.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyCourseInfo;

import java.util.List;

/**
 * Delivers the student's courses.
 */
public interface OnInitMyCourseInfoCompleteListener {
	public void getMyCourseInfo(List<MyCourseInfo> list);
}
