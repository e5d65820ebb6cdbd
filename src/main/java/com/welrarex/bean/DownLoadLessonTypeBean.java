/*
 * Holds the lesson type list and the assembly type, domain, cycle and time scope that go with a
 * download request. Everything here is plain storage except the lazy list getter.
 */
package com.welrarex.bean;

import java.util.ArrayList;
import java.util.List;

public class DownLoadLessonTypeBean {
    private List<String> lessontype;

    /**
     * Never returns null: it creates and stores an empty list on first use, so callers can add to
     * the result straight away. After setLessontype(null), the next call creates a new empty list.
     */
    public List<String> getLessontype() {
        if (lessontype == null) {
            lessontype = new ArrayList<>();
        }
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }


    private String assembleType;
    private String domain;//课程目标项目
    private String cycle;//课程阶段段
    private String time_scope;//课程期数

    public String getAssembleType() {
        return assembleType;
    }

    public void setAssembleType(String assembleType) {
        this.assembleType = assembleType;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getTime_scope() {
        return time_scope;
    }

    public void setTime_scope(String time_scope) {
        this.time_scope = time_scope;
    }

}
