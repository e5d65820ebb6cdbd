/*
 * Checks the learning archive opened from the user centre. Its three tabs carry counts in their
 * labels: 2 required, 1 elective and 2 exam plans, and each count matches the rows its tab shows.
 * Row helpers read the text and text colour of the views inside a row. Finished course rows use
 * the red colour, unfinished ones and a failed exam use the grey one. A second student id, 7, is
 * used to show that tabs for a student with no records stay empty while their indicators still
 * switch.
 */
package com.welrarex.exam;

import static com.welrarex.exam.ExamPath.fromUserCenter;
import static com.welrarex.exam.ExamPath.open;
import static com.welrarex.Views.row;
import static com.welrarex.Views.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrarex.TestBackend;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.MyLearnArchivesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** REC-1 and REC-2: the learning archive's course and exam-plan records. */
@RunWith(RobolectricTestRunner.class)
public class LearnArchivesTest {
    /**
     * Both fields are set by openArchive, or directly in the empty-records test, before the shown
     * and color helpers read them.
     */
    private MyLearnArchivesActivity archive;
    private RecyclerView list;

    private void openArchive() throws Exception {
        archive = open(MyLearnArchivesActivity.class, fromUserCenter(R.id.user_center_my_record));
        list = (RecyclerView) archive.findViewById(R.id.learn_archives_list);
        // The wait needs row 0 to exist and to hold the name view, so the helpers find a filled
        // row.
        TestBackend.await(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.item_learn_archives_name) != null);
    }

    /**
     * Returns the text of view id inside the row at position.
     */
    private String shown(int position, int id) {
        return text(row(list, position), id);
    }

    /**
     * Reads the colour the row's TextView is drawing with at the moment, so state-dependent
     * colours can be compared with resource colours.
     */
    private int color(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void showsRequiredAndElectiveCourseRecords() throws Exception {
        openArchive();
        assertEquals("学习档案", text(archive.getWindow().getDecorView(), R.id.show_lesson_title));
        // The label counts must match the later row counts: 2 here, 1 on the elective tab and 2 on
        // the exam-plan tab.
        assertEquals("必修课(2)", text(archive.getWindow().getDecorView(), R.id.all_tv));
        assertEquals("选修课(1)", text(archive.getWindow().getDecorView(), R.id.uncomplete_tv));
        assertEquals("考试计划(2)", text(archive.getWindow().getDecorView(), R.id.complete_tv));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("新时代党的建设总要求", shown(0, R.id.item_learn_archives_name));
        assertEquals("2学时", shown(0, R.id.item_learn_archives_time));
        assertEquals("王教授", shown(0, R.id.item_learn_archives_teacher_name));
        assertEquals("已完成", shown(0, R.id.item_learn_archives_states));
        assertEquals(archive.getColor(R.color.foot_title_red), color(0, R.id.item_learn_archives_states));
        assertEquals("未完成", shown(1, R.id.item_learn_archives_states));

        // The layout with the uncomplete ids holds the elective label, so tapping it switches the
        // list to the single elective row and moves the indicator.
        archive.findViewById(R.id.my_lesson_uncomplete_RelativeLayout).performClick();
        assertEquals(View.VISIBLE, archive.findViewById(R.id.my_lesson_uncomplete_indicator_textView).getVisibility());
        assertEquals(View.GONE, archive.findViewById(R.id.my_lesson_all_indicator_textView).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("公文写作实务", shown(0, R.id.item_learn_archives_name));
        assertEquals("未完成", shown(0, R.id.item_learn_archives_states));
        assertEquals(archive.getColor(R.color.color_6E6E6E), color(0, R.id.item_learn_archives_states));
    }

    @Test
    public void showsEmptyCourseTabsForAStudentWithoutRecords() throws Exception {
        // The two-argument overload stores student id 7 before the user centre opens; with no rows
        // to wait for, the wait is on the zero count in the label.
        archive = open(MyLearnArchivesActivity.class, fromUserCenter(R.id.user_center_my_record, 7));
        list = (RecyclerView) archive.findViewById(R.id.learn_archives_list);
        TestBackend.await(() -> "选修课(0)".equals(text(archive.getWindow().getDecorView(), R.id.uncomplete_tv)));
        archive.findViewById(R.id.my_lesson_uncomplete_RelativeLayout).performClick();
        assertEquals(View.VISIBLE, archive.findViewById(R.id.my_lesson_uncomplete_indicator_textView).getVisibility());
        // BaseQuickAdapter's item count can include header, footer or empty views, so the data
        // list size is what shows that no record is loaded.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        archive.findViewById(R.id.my_lesson_all_RelativeLayout).performClick();
        assertEquals(View.VISIBLE, archive.findViewById(R.id.my_lesson_all_indicator_textView).getVisibility());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void showsExamPlanRecords() throws Exception {
        openArchive();
        // The layout with the complete ids holds the exam-plan tab.
        archive.findViewById(R.id.my_lesson_complete_RelativeLayout).performClick();
        assertEquals(View.VISIBLE, archive.findViewById(R.id.my_lesson_complete_indicator_textView).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("党章党规知识测试", shown(0, R.id.item_learn_archives_name));
        assertEquals("未参加考试", shown(0, R.id.item_learn_archives_states));
        assertEquals("廉政法规考试", shown(1, R.id.item_learn_archives_name));
        assertEquals("未通过考试", shown(1, R.id.item_learn_archives_states));
        assertEquals(archive.getColor(R.color.color_6E6E6E), color(1, R.id.item_learn_archives_states));
        // In exam rows the time field holds the score, 55, and the select-time field holds the
        // exam's date and time; the teacher group is hidden.
        assertEquals("55", shown(1, R.id.item_learn_archives_time));
        assertEquals("2026-03-02 10:00:00", shown(1, R.id.item_learn_archives_select_course_time));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_learn_archives_teacher_group).getVisibility());
    }
}
