package com.welrarex.bean;

import com.welrarex.bean.courses.CoursesLearnSettings;

/**
 * The "courseLearningSetting" JSON object; its fields are those of CoursesLearnSettings.
 */
public class CourseLearningSetting extends CoursesLearnSettings {
}
