/*
 * Groups two LearnArchivesBean lists, one ExamInfoBean list and four int totals. Each field is set
 * on its own, and nothing checks a total against a list size; a three-element
 * XstudyPlanCourseRecordList with Xtotal set to 10 keeps both values as they are.
 */
package com.welrarex.bean.learnarchives;

import java.util.List;

public class ArchivesBean {

    private int total;

    /**
     * XstudyPlanCourseRecordList, BstudyPlanCourseRecordList, Etotal, Xtotal and Btotal start with
     * a capital letter, but Java Beans introspection lowercases it for the accessors, so getXtotal
     * gives the property xtotal. A mapper reading fields sees the capitalised name, while one
     * using accessors sees the lowercase one.
     */
    private List<LearnArchivesBean> XstudyPlanCourseRecordList;
    private List<LearnArchivesBean> BstudyPlanCourseRecordList;
    private List<ExamInfoBean> studyPlanCourseExamRecordList;
    private int Etotal;
    private int Xtotal;
    private int Btotal;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LearnArchivesBean> getXstudyPlanCourseRecordList() {
        return XstudyPlanCourseRecordList;
    }

    public void setXstudyPlanCourseRecordList(List<LearnArchivesBean> xstudyPlanCourseRecordList) {
        XstudyPlanCourseRecordList = xstudyPlanCourseRecordList;
    }

    public List<LearnArchivesBean> getBstudyPlanCourseRecordList() {
        return BstudyPlanCourseRecordList;
    }

    public void setBstudyPlanCourseRecordList(List<LearnArchivesBean> bstudyPlanCourseRecordList) {
        BstudyPlanCourseRecordList = bstudyPlanCourseRecordList;
    }

    public List<ExamInfoBean> getStudyPlanCourseExamRecordList() {
        return studyPlanCourseExamRecordList;
    }

    public void setStudyPlanCourseExamRecordList(List<ExamInfoBean> studyPlanCourseExamRecordList) {
        this.studyPlanCourseExamRecordList = studyPlanCourseExamRecordList;
    }

    public int getEtotal() {
        return Etotal;
    }

    public void setEtotal(int etotal) {
        Etotal = etotal;
    }

    public int getXtotal() {
        return Xtotal;
    }

    public void setXtotal(int xtotal) {
        Xtotal = xtotal;
    }

    public int getBtotal() {
        return Btotal;
    }

    public void setBtotal(int btotal) {
        Btotal = btotal;
    }
}
