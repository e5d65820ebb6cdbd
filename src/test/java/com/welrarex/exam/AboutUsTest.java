/*
 * Opens about us from the user centre row and checks the header's title text, the app name against
 * the app_name string resource, and the version line. Each lookup is scoped to base_head or
 * base_body, so an id is searched only within that part of the page.
 */
package com.welrarex.exam;

import static com.welrarex.exam.ExamPath.fromUserCenter;
import static com.welrarex.exam.ExamPath.open;
import static com.welrarex.Views.text;
import static org.junit.Assert.assertEquals;

import com.welrarex.sxln.R;
import com.welrarex.zhongqing.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MSG-4: about us. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTheAppNameAndVersion() throws Exception {
        AboutUsActivity about = open(AboutUsActivity.class, fromUserCenter(R.id.user_center_about_us));
        assertEquals("关于我们", text(about.findViewById(R.id.base_head), R.id.show_lesson_title));
        assertEquals(about.getString(R.string.app_name), text(about.findViewById(R.id.base_body), R.id.about_app_name));
        assertEquals("版本 1.0", text(about.findViewById(R.id.base_body), R.id.about_version));
    }
}
