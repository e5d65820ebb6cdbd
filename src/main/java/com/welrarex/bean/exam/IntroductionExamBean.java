package com.welrarex.bean.exam;

/**
 * Reply of the exam-rules request: {"examRule":{...}}.
 */
public class IntroductionExamBean {
    private IntroductionExamInfoBean examRule;

    public IntroductionExamInfoBean getExamRule() {
        return examRule;
    }
}
