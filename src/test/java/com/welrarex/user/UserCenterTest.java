/*
 * Opens 个人中心 through UserScreens.userCenter, which signs in and then taps the home screen's
 * myself_info view. The title must show the student's name. The dangjian and zhengzhi tag labels
 * must become visible while jingji and nengli stay invisible. The edit button must start
 * TagActivity with startFromUserCenter set to 1. Each row in a table of view ids must start its
 * matching activity, and show_back must finish the screen.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.activity.EditPassWordActivity;
import com.welrarex.activity.MyClassActivity;
import com.welrarex.activity.MyDownActivity;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.CollectActivity;
import com.welrarex.sxln.activity.CommentActivity;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.zhongqing.AboutUsActivity;
import com.welrarex.zhongqing.MyExamActivity;
import com.welrarex.zhongqing.MyLearnArchivesActivity;
import com.welrarex.zhongqing.MyMessageActivity;
import com.welrarex.zhongqing.SettingActivity;
import com.welrarex.zhongqing.UserInfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** USER-1..3: 个人中心 shows the student and the interest tags, and each row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void showsNameAndTags() throws Exception {
        User_center center = UserScreens.userCenter();
        assertEquals("张三", ((TextView) center.findViewById(R.id.centre_title)).getText().toString());
        TextView dangjian = (TextView) center.findViewById(R.id.centre_tag_dangjian);
        // Only dangjian is waited on; once it is visible, the other three labels are read at once.
        TestBackend.await(() -> dangjian.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, center.findViewById(R.id.centre_tag_zhengzhi).getVisibility());
        // INVISIBLE is required exactly; a label hidden with GONE would fail these checks.
        assertEquals(View.INVISIBLE, center.findViewById(R.id.centre_tag_jingji).getVisibility());
        assertEquals(View.INVISIBLE, center.findViewById(R.id.centre_tag_nengli).getVisibility());
    }

    @Test
    public void editButtonOpensTagEditing() throws Exception {
        User_center center = UserScreens.userCenter();
        center.findViewById(R.id.centre_edit_btn).performClick();
        // The default of 0 makes a missing extra fail rather than pass.
        assertEquals(1, UserScreens.next(TagActivity.class).getIntExtra("startFromUserCenter", 0));
    }

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        User_center center = UserScreens.userCenter();
        // Each row pairs a view id, boxed as Integer, with the activity class its click must
        // start.
        Object[][] rows = {
                {R.id.user_center_my_lesson, MyLessonActivity.class},
                {R.id.user_center_my_exam, MyExamActivity.class},
                {R.id.user_center_my_class, MyClassActivity.class},
                {R.id.user_center_my_collect, CollectActivity.class},
                {R.id.user_center_my_download, MyDownActivity.class},
                {R.id.user_center_my_message, MyMessageActivity.class},
                {R.id.user_center_my_comment, CommentActivity.class},
                {R.id.user_center_my_record, MyLearnArchivesActivity.class},
                {R.id.user_center_system_settings, SettingActivity.class},
                {R.id.user_center_about_us, AboutUsActivity.class},
                {R.id.user_center_reset_password, EditPassWordActivity.class},
                {R.id.user_center_User_Head_Portraits, UserInfActivity.class},
        };
        // All rows are clicked on the same screen in turn. UserScreens.next skips intents of other
        // types before the expected one, so only a row that starts no activity of its class fails.
        for (Object[] row : rows) {
            center.findViewById((Integer) row[0]).performClick();
            Class<?> screen = (Class<?>) row[1];
            assertEquals(screen.getName(), UserScreens.next(screen).getComponent().getClassName());
        }
        center.findViewById(R.id.show_back).performClick();
        // This is the same check as assertTrue.
        assertEquals(true, center.isFinishing());
    }
}
