/*
 * Wraps a list of ExamInfoBean entries; the setter keeps the caller's list reference, and the
 * field is null until set.
 */
package com.welrarex.bean.exam;

import java.util.List;

public class ExamList {
    private List<ExamInfoBean> myExam;

    public List<ExamInfoBean> getMyExam() {
        return myExam;
    }

    public void setMyExam(List<ExamInfoBean> myExam) {
        this.myExam = myExam;
    }
}
