package com.welrarex.bean.Category;

import com.welrarex.bean.CourseCategoryList;

/**
 * One category or topic group; the same JSON as CourseCategoryList.
 */
public class CourseGroup extends CourseCategoryList {
}
