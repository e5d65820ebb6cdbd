package com.welrarex.net;

import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.MyCourseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lesson-type labels of a course, judged against the current time. The beans carry no label
 * data, so each course gets its own empty list.
 */
public class LessonType2 {

    public List<String> lessocourse(CollectionInf course, List<String> prev, long nowMillis) {
        return new ArrayList<String>();
    }

    public List<String> lessocourse(MyCourseInfo course, List<String> prev, long nowMillis) {
        return new ArrayList<String>();
    }
}
