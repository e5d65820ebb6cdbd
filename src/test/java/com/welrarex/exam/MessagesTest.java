/*
 * Tests the message centre, an ExpandableListView grouped by message type in which a red dot marks
 * each unread message. ListView children exist only after measure and layout, so laidOut forces a
 * 480 by 2000 pass before any row is read. rows turns what is laid out into text, one line per
 * row. Reading a message must clear its dot in the open list and again on a fresh load. "全部已读"
 * must turn its text grey and leave no dot either after re-expanding or on a new page.
 */
package com.welrarex.exam;

import static com.welrarex.exam.ExamPath.fromUserCenter;
import static com.welrarex.exam.ExamPath.open;
import static com.welrarex.Views.text;
import static com.welrarex.exam.ExamPath.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.MessageDetailActivity;
import com.welrarex.zhongqing.MyMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MSG-1 to MSG-3: the message centre, reading one message, marking the page read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Set by openMessages and read by the tests for the header views and for the next started
     * activity.
     */
    private MyMessageActivity messages;

    /**
     * Without this explicit measure and layout the list has no child views under Robolectric; 2000
     * pixels of height leave room for every row of this data.
     */
    private static ExpandableListView laidOut(ExpandableListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * The wait repeats the layout each time, since rows appear only once the reply has filled the
     * adapter and a layout pass has run.
     */
    private ExpandableListView list(MyMessageActivity activity) throws Exception {
        TestBackend.await(() -> activity.findViewById(R.id.msg_list) != null
                && laidOut((ExpandableListView) activity.findViewById(R.id.msg_list)).getChildCount() > 0);
        return (ExpandableListView) activity.findViewById(R.id.msg_list);
    }

    private ExpandableListView openMessages() throws Exception {
        messages = open(MyMessageActivity.class, fromUserCenter(R.id.user_center_my_message));
        return list(messages);
    }

    /** The rows in order, each as its texts, with "*" in front while its red dot shows. */
    private static String rows(ExpandableListView list) {
        StringBuilder out = new StringBuilder();
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View dot = row.findViewById(R.id.msg_child_dot);
            out.append(dot != null && dot.getVisibility() == View.VISIBLE ? "*" : "").append(texts(row)).append('\n');
        }
        return out.toString();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void browsesMyMessagesByType() throws Exception {
        ExpandableListView list = openMessages();
        assertEquals("消息中心", text(messages.findViewById(R.id.base_head), R.id.show_lesson_title));
        assertEquals("全部已读", text(messages.findViewById(R.id.base_head), R.id.show_lesson_right_text));
        // 15dip at density 2
        assertEquals(30f, ((TextView) messages.findViewById(R.id.base_head).findViewById(R.id.show_lesson_right_text)).getTextSize(), 0.5f);
        assertEquals("学习提醒|\n"
                + "*本月学时未达标|2026-03-05 08:00:00|\n"
                + "系统通知|\n"
                + "*党章党规知识测试已开放|2026-03-01 08:00:00|\n"
                + "平台升级完成|2026-02-20 08:00:00|\n", rows(list));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void readsOneMessageWhichTurnsRead() throws Exception {
        ExpandableListView list = openMessages();
        // Flat position 0 is group 0's header, so position 1 is that group's first message.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        MessageDetailActivity detail = open(MessageDetailActivity.class, shadowOf(messages).getNextStartedActivity());
        assertEquals("本月学时未达标", text(detail.findViewById(R.id.base_head), R.id.show_lesson_title));
        assertEquals(30f, ((TextView) detail.findViewById(R.id.base_head).findViewById(R.id.show_lesson_right_text)).getTextSize(), 0.5f);
        final TextView content = (TextView) detail.findViewById(R.id.msg_detail_content);
        TestBackend.await(() -> content.getText().length() > 0);
        assertEquals("您本月的学时尚差2学时，请及时学习。", content.getText().toString());
        // The row now follows a newline with no "*" in front, so its dot went away in the list
        // that was already open.
        assertTrue(rows(list).contains("\n本月学时未达标|"));

        // A new activity loads the list again, so the read state must come from the reload and not
        // only from the first list's views.
        MyMessageActivity again = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        assertTrue(rows(list(again)).startsWith("学习提醒|\n本月学时未达标|"));
    }

    @Test
    public void marksThePageRead() throws Exception {
        ExpandableListView list = openMessages();
        TextView markAll = (TextView) messages.findViewById(R.id.base_head).findViewById(R.id.show_lesson_right_text);
        // Collapsing first means the rows checked after expanding are built fresh, so they show
        // the stored read state rather than views changed in place.
        list.collapseGroup(0); // no unread row is laid out
        list.collapseGroup(1);
        laidOut(list);
        markAll.performClick();
        // The header text turning grey is the sign that the mark-all request has finished.
        TestBackend.await(() -> markAll.getCurrentTextColor() == Color.GRAY);
        list.expandGroup(0);
        list.expandGroup(1);
        assertEquals(-1, rows(list).indexOf('*'));
        assertNull(list.findViewWithTag("tag_red_dot"));

        // A fresh page must also show no dot, so the marking holds on a new load.
        MyMessageActivity again = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        assertEquals(-1, rows(list(again)).indexOf('*'));
    }
}
