/*
 * Signs in and checks that the myself_info view in the home screen's title bar starts User_center,
 * read from the class name of the next started intent.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;

import com.welrarex.TestBackend;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HOME-8: the title bar's own icon opens the user centre. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void opensTheUserCentre() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        // Only the target class of the intent is checked; no extras are read.
        home.findViewById(R.id.myself_info).performClick();
        assertEquals(User_center.class.getName(), HomeScreens.next(home).getComponent().getClassName());
    }
}
