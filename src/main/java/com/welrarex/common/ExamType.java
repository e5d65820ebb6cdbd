package com.welrarex.common;

/**
 * Question types as the backend sends them in a question's "type", with the label shown above
 * the question.
 */
public enum ExamType {
    SINGLE("determine_choose", "单选题"),
    MULTI("choice", "多选题"),
    BLANK("fill_blank", "填空题");

    private final String type;
    private final String desc;

    ExamType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
