package com.welrarex.inteface;

import com.welrarex.bean.ExamResult;

/**
 * Delivers an exam score.
 */
public interface OnInitExamResultListener {
	public void getExamResultInfo(ExamResult examResult);
}
