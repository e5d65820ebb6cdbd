package com.welrarex.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of MyLesson's former tab pager; MyLesson only keeps a reference of this type.
 */
public class MyLessonDetail extends Fragment {
}
