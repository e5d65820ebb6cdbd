package com.welrarex.inteface;

import com.welrarex.bean.ClassExamInstructionInfo;

/**
 * Delivers the class exam instructions.
 */
public interface ClassExamInstructionInfosListener {
	public void getClassExamInfo(ClassExamInstructionInfo instructionInfo);
}
