/*
 * Drives the sliding side menu of the home screen. It opens from the title-bar button, and a
 * category child clicked in its expandable list replaces the home body with a lesson list titled
 * after that category and closes the menu. The home tab then brings the home body back. The footer
 * tab reopens the menu, whose 查看全部 link returns home, closes the menu and hides the lesson title.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.fragment.FragmentMenu;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.fragment.HomepageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HOME-3: the side menu opened from the title bar and the footer; a category, then 查看全部 and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuCategoryTest {

    @Test
    public void browsesACategoryAndComesBackHome() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        assertFalse(home.getSm().isMenuShowing());
        home.findViewById(R.id.show_lesson_left).performClick();
        assertTrue(home.getSm().isMenuShowing());
        // The menu fragment is found by the tag "Menu", and its view is used again for the footer
        // part below.
        FragmentMenu menu = (FragmentMenu) home.getSupportFragmentManager().findFragmentByTag("Menu");
        assertEquals(View.VISIBLE, menu.getView().getVisibility());

        ExpandableListView list = (ExpandableListView) menu.getView().findViewById(R.id.menu_fragment_listView);
        TestBackend.await(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Group 1 must be expanded before its first child has a flat list position that can be
        // clicked.
        list.expandGroup(1);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        // The clicked view comes straight from the adapter, and the list's click handling receives
        // the flat position and an id of 0.
        list.performItemClick(groups.getChildView(1, 0, false, null, list), flat, 0);
        HomeLesson lessons = (HomeLesson) HomeScreens.right(home);
        TextView title = (TextView) home.findViewById(R.id.show_lesson_title);
        // The title bar must show the chosen category, read from the lesson fragment's type field.
        assertEquals(lessons.type, title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertFalse(home.getSm().isMenuShowing());

        // The home tab now brings the home page back (the category left the home state).
        home.findViewById(R.id.shouye).performClick();
        assertTrue(HomeScreens.right(home) instanceof HomepageBody);
        assertEquals(View.VISIBLE, home.findViewById(R.id.show_lesson_title_iv).getVisibility());

        // Footer tab 1 opens the menu too; 查看全部 returns home and closes it.
        home.findViewById(R.id.foot_category).performClick();
        assertTrue(home.getSm().isMenuShowing());
        menu.getView().findViewById(R.id.menue_findall_tv).performClick();
        // Runs the work the 查看全部 click left on the main looper before the menu and the body are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.getSm().isMenuShowing());
        assertTrue(HomeScreens.right(home) instanceof HomepageBody);
        assertEquals(View.GONE, title.getVisibility());
    }
}
