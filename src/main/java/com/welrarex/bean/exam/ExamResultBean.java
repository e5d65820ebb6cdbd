package com.welrarex.bean.exam;

/**
 * The score the backend gave a handed-in paper.
 */
public class ExamResultBean {
    private int score;

    public int getScore() {
        return score;
    }
}
