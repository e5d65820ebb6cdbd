package com.welrarex.bean.courses;

import com.welrarex.bean.CourseBase;

/**
 * The "courseBase" JSON object of a course list row: CourseBase plus the lesson's assemble type.
 */
public class CoursesInfo extends CourseBase {
    private String assemble_type;

    public String getAssemble_type() {
        return assemble_type;
    }
}
