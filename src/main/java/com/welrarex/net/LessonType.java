package com.welrarex.net;

import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.MyCourseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lesson-type labels of a course, judged against the current time. The beans carry no label
 * data, so each course gets its own empty list.
 */
public class LessonType {

    public List<String> lessonTypes(CollectionInf course, List<String> prev, long nowMillis) {
        return new ArrayList<String>();
    }

    public List<String> lessonTypes(MyCourseInfo course, List<String> prev, long nowMillis) {
        return new ArrayList<String>();
    }
}
