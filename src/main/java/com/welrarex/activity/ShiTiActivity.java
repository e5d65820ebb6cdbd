/*
 * Asks NetWork for the handed-in paper named by the "testpaper" extra. The listener, set before
 * the request, puts the score in one text view and every question, as numbered plain text, in
 * another. Each question's type code is replaced by its ExamType description.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.exam.QuestionBean;
import com.welrarex.bean.exam.QuestionOptionsBean;
import com.welrarex.common.ExamType;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;

/**
 * 查看试题: the handed-in paper of extra "testpaper" (the test-paper result id), each question
 * with its options, the student's answer and the right answer.
 */
public class ShiTiActivity extends Activity {
    private TextView score;
    private TextView paper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this is the first step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiti);
        ((TextView) findViewById(R.id.show_lesson_title)).setText("查看试题");
        findViewById(R.id.show_lesson_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        score = (TextView) findViewById(R.id.shiti_score);
        paper = (TextView) findViewById(R.id.shiti_paper);
        NetWork netWork = new NetWork();
        netWork.setCourseExamListener(new CourseExamListener() {
            @Override
            public void getCourseExamInfo(ClassExamInfoBase result) {
                // With no result or no question list, the page shows 暂无试题 and leaves the score
                // empty.
                if (result == null || result.getQuestions() == null) {
                    paper.setText("暂无试题");
                    return;
                }
                score.setText("得分:" + result.getScore() + "分");
                StringBuilder text = new StringBuilder();
                int n = 1;
                for (QuestionBean q : result.getQuestions()) {
                    // Each question starts a line such as "1. [desc] title", followed by its
                    // options indented four spaces, then the two answers and a blank line.
                    text.append(n++).append(". [").append(typeDesc(q.getType())).append("] ").append(q.getTitle()).append('\n');
                    if (q.getMetas() != null) {
                        for (QuestionOptionsBean o : q.getMetas()) {
                            text.append("    ").append(o.getNum()).append(". ").append(o.getContent()).append('\n');
                        }
                    }
                    // An unanswered question shows an empty 我的答案.
                    text.append("我的答案:").append(q.getMyAnswer() == null ? "" : q.getMyAnswer())
                            .append("    正确答案:").append(q.getAnswer()).append("\n\n");
                }
                // trim removes the blank lines after the last question.
                paper.setText(text.toString().trim());
            }
        });
        netWork.getDaJuan(getIntent().getStringExtra("testpaper"));
    }

    /**
     * Looks the code up among the ExamType values. A code that matches no value is shown
     * unchanged.
     */
    private static String typeDesc(String type) {
        for (ExamType t : ExamType.values()) {
            if (t.getType().equals(type)) {
                return t.getDesc();
            }
        }
        return type;
    }
}
