package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;

import com.welrarex.fragment.Myexam;

/**
 * My exams: the Head with a back button and title, and the exam list (Myexam) as body.
 */
public class MyExamActivity extends TitledBodyActivity {

    @Override
    protected Fragment newBody() {
        return new Myexam();
    }

    @Override
    protected String title() {
        return "我的考试";
    }
}
