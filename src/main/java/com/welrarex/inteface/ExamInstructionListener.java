/*
 * A one-method callback whose implementer receives a parsed ExamInstructionBean object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ExamInstructionBean;

/**
 * Delivers the exam instructions.
 */
public interface ExamInstructionListener {
	public void getExamInstruction(ExamInstructionBean examInstructionBean);
}
