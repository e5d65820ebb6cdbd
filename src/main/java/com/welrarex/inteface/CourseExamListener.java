package com.welrarex.inteface;

import com.welrarex.bean.ClassExamInfoBase;

/**
 * Delivers an exam or exercise paper.
 */
public interface CourseExamListener {
	public void getCourseExamInfo(ClassExamInfoBase classExamInfoBase);
}
