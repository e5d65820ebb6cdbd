/*
 * Drives the home screen's menu fragment under Robolectric. After sign-in it finds the fragment
 * tagged "Menu" and reads group and child labels straight from its expandable list's adapter. It
 * then clicks one child row and checks that the HomeLesson fragment now in the right-hand
 * container holds that category's id and name.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.fragment.FragmentMenu;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** USER-11: the side menu lists the course topics and categories; a category opens its lessons. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Test
    public void categoryOpensItsLessons() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        FragmentMenu menu = (FragmentMenu) home.getSupportFragmentManager().findFragmentByTag("Menu");
        ExpandableListView list = (ExpandableListView) menu.getView().findViewById(R.id.menu_fragment_listView);
        // Reading groups while the list has no adapter would throw a NullPointerException, so the
        // adapter's presence is the condition passed to TestBackend.await.
        TestBackend.await(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(3, groups.getGroupCount());
        // Passing null as convertView makes the adapter return a row built for this call, so
        // labels can be read for rows the list has never laid out.
        assertEquals("专题学习(1)", Views.text(groups.getGroupView(0, false, null, list), R.id.group_tv));
        assertEquals("政治理论(2)", Views.text(groups.getGroupView(1, false, null, list), R.id.group_tv));
        assertEquals("新时代理论学习(2)", Views.text(groups.getChildView(0, 0, false, null, list), R.id.item_tv));
        assertEquals("党史党建(2)", Views.text(groups.getChildView(1, 1, false, null, list), R.id.item_tv));

        // Group 2 is opened before group 1, and the checks below require group 2 to be closed
        // afterwards, so opening one group must close the other.
        list.expandGroup(2);
        list.expandGroup(1);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(2));
        // With only group 1 open and no header rows, group 0 is flat row 0, group 1 is row 1, and
        // its children are rows 2 and 3, so flat is 3 here.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        list.performItemClick(groups.getChildView(1, 1, false, null, list), flat, 1);
        // Fragment transactions commit through the main looper, so it is idled before the
        // right-hand container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        HomeLesson lessons = (HomeLesson) home.getSupportFragmentManager().findFragmentById(R.id.right);
        assertEquals("12", lessons.categoryid);
        assertEquals("党史党建", lessons.type);
    }
}
