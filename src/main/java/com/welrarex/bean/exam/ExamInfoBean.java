/*
 * Pairs one ExamBean with a learner's standing in it: attempts used and left for normal and makeup
 * sittings, final score, pass state and an image path. Fields are plain values set and read
 * through accessors with no computation. The left counts are not derived from the used counts or
 * from the exam's allowances.
 */
package com.welrarex.bean.exam;

public class ExamInfoBean {
    /**
     * Null until setExam is called. The setter keeps the given reference, so later changes to that
     * ExamBean show through this wrapper.
     */
    private ExamBean exam;
    private int makeupExamTimes;
    private int normalExamTimes;
    private int finalScore;
    private String img_path;
    private int hasMakeup;//[0,1]
    private int leftMakeupExamTimes;
    private int leftNormalExamTimes;
    /**
     * A new instance already holds 0 here, so it reads as not having sat the exam until a value is
     * set.
     */
    private int isPassedExam;//0-没有参加考试

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public int getMakeupExamTimes() {
        return makeupExamTimes;
    }

    public void setMakeupExamTimes(int makeupExamTimes) {
        this.makeupExamTimes = makeupExamTimes;
    }

    public int getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(int finalScore) {
        this.finalScore = finalScore;
    }

    public int getHasMakeup() {
        return hasMakeup;
    }

    public void setHasMakeup(int hasMakeup) {
        this.hasMakeup = hasMakeup;
    }

    public int getNormalExamTimes() {
        return normalExamTimes;
    }

    public void setNormalExamTimes(int normalExamTimes) {
        this.normalExamTimes = normalExamTimes;
    }

    public int getLeftMakeupExamTimes() {
        return leftMakeupExamTimes;
    }

    public void setLeftMakeupExamTimes(int leftMakeupExamTimes) {
        this.leftMakeupExamTimes = leftMakeupExamTimes;
    }

    public int getLeftNormalExamTimes() {
        return leftNormalExamTimes;
    }

    public void setLeftNormalExamTimes(int leftNormalExamTimes) {
        this.leftNormalExamTimes = leftNormalExamTimes;
    }

    public int getIsPassedExam() {
        return isPassedExam;
    }

    public void setIsPassedExam(int isPassedExam) {
        this.isPassedExam = isPassedExam;
    }
}
