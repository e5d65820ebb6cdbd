/*
 * Callback that delivers either a list of MyExam or an ExamList; unlike the others here, it does
 * not extend ErrorListener.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyExam;
import com.welrarex.bean.exam.ExamList;

import java.util.List;

public interface OnInitMyExamListener {
	
	//向activity里面传送所返回的数据
	public void getexam(List <MyExam> myExams);

	//向activity里面传送数据
	public void getExamList(ExamList ci);
}
