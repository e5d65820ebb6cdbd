/*
 * Robolectric tests that walk an exam from the list, through its rules, into ExamActivity. They
 * answer the paper's three questions, hand it in, and read the score and the reviewed paper.
 * startExam sets the exam and options fields that the shown, option, tapOption and next helpers
 * read, so it runs first in each test. handIn presses 交卷 and confirms, waits for the activity that
 * the reply starts, and opens it as the result screen. The paper holds a single-choice, a
 * multiple-choice and a fill-in question, in that order, and the score shown is the one the
 * backend computed from the answers sent.
 */
package com.welrarex.exam;

import static com.welrarex.exam.ExamPath.fromUserCenter;
import static com.welrarex.exam.ExamPath.open;
import static com.welrarex.Views.row;
import static com.welrarex.Views.text;
import static com.welrarex.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.welrarex.TestBackend;
import com.welrarex.activity.ShiTiActivity;
import com.welrarex.activity.TestResult;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.ExamActivity;
import com.welrarex.zhongqing.ExamWebViewActivity;
import com.welrarex.zhongqing.MyExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** EXAM-4 to EXAM-6: taking the exam, handing it in, and reviewing the paper. */
@RunWith(RobolectricTestRunner.class)
public class TakeExamTest {
    /**
     * Set by startExam; every helper below dereferences it, so none of them can run before
     * startExam.
     */
    private ExamActivity exam;
    /**
     * The option list of the choice questions; on the fill-in question it is hidden and
     * et_blanks_option takes its place.
     */
    private RecyclerView options;

    /** From the start: my exams, the first exam's rules, 开始考试; waits for the first question. */
    private void startExam() throws Exception {
        MyExamActivity exams = open(MyExamActivity.class, fromUserCenter(R.id.user_center_my_exam));
        final RecyclerView list = (RecyclerView) exams.findViewById(R.id.exam_list);
        // Waits for item_TextView7 of the first row, the button that opens the rules, because the
        // list fills asynchronously.
        TestBackend.await(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.item_TextView7) != null);
        row(list, 0).findViewById(R.id.item_TextView7).performClick();
        ExamWebViewActivity rules = open(ExamWebViewActivity.class, shadowOf(exams).getNextStartedActivity());
        rules.findViewById(R.id.btn_start_exam).performClick();
        exam = open(ExamActivity.class, shadowOf(rules).getNextStartedActivity());
        options = (RecyclerView) exam.findViewById(R.id.tv_question_options);
        // The counter reading 1/3 shows the first of three questions has loaded; waiting on it
        // keeps later taps from hitting an empty option list.
        TestBackend.await(() -> "1/3".equals(text(exam.getWindow().getDecorView(), R.id.tv_question_num)));
    }

    private String shown(int id) {
        return text(exam.getWindow().getDecorView(), id);
    }

    private String option(int position) {
        return text(row(options, position), R.id.tv_exam_option);
    }

    private void tapOption(int position) {
        row(options, position).performClick();
    }

    private void next() {
        // my_exam_foot_card_RelativeLayout moves to the next question; on the last question it
        // leaves that question shown, as the hand-in test checks.
        exam.findViewById(R.id.my_exam_foot_card_RelativeLayout).performClick();
    }

    /** 交卷, then 确定 in the dialog; returns the result screen the reply opens. */
    private TestResult handIn() throws Exception {
        exam.findViewById(R.id.my_exam_foot_submit_RelativeLayout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要提交？", text(confirm.getWindow().getDecorView(), R.id.custom_dialog_message));
        // In this dialog, custom_dialog_negative is the button that confirms the submission.
        confirm.findViewById(R.id.custom_dialog_negative).performClick();
        // A one-element array lets the await lambda store the intent, because a lambda cannot
        // assign a local variable.
        final Intent[] result = new Intent[1];
        // The result screen starts only after the submit reply, so the condition is retried until
        // an intent appears; the exam activity is already finishing by then.
        TestBackend.await(() -> (result[0] = shadowOf(exam).getNextStartedActivity()) != null);
        assertTrue(exam.isFinishing());
        return open(TestResult.class, result[0]);
    }

    @Test
    public void answersSingleMultipleAndFillInQuestions() throws Exception {
        startExam();
        assertEquals("考试", shown(R.id.show_lesson_title));
        assertEquals("单选题", shown(R.id.tv_question_type));
        assertEquals("中国共产党的最高理想和最终目标是什么？", shown(R.id.tv_question_title));
        tapOption(0);
        // Tapping B after A moves the single choice: ○ marks an unselected option and ● the chosen
        // one.
        tapOption(1);
        assertEquals("○ A. 全面建成小康社会", option(0));
        assertEquals("● B. 实现共产主义", option(1));

        next();
        assertEquals("2/3", shown(R.id.tv_question_num));
        assertEquals("多选题", shown(R.id.tv_question_type));
        tapOption(2);
        tapOption(0);
        tapOption(1);
        // Multiple choice toggles: C, A and B are selected, then a second tap on B clears it,
        // leaving ■ on A and C and □ on B.
        tapOption(1);
        assertEquals("■ A. 政治纪律", option(0));
        assertEquals("□ B. 财务纪律", option(1));
        assertEquals("■ C. 组织纪律", option(2));

        next();
        assertEquals("3/3", shown(R.id.tv_question_num));
        assertEquals("填空题", shown(R.id.tv_question_type));
        // The fill-in question hides the option list and shows the text field instead.
        assertEquals(View.GONE, options.getVisibility());
        EditText blank = (EditText) exam.findViewById(R.id.et_blanks_option);
        assertEquals(View.VISIBLE, blank.getVisibility());
        blank.setText("为人民服务");
        assertEquals("为人民服务", blank.getText().toString());
    }

    @Test
    public void handsInAndShowsTheScoreTheBackendComputed() throws Exception {
        startExam();
        tapOption(0);          // wrong: the answer is B (30 points)
        next();
        tapOption(2);          // C then A: the right set {A, C} in click order (40 points)
        tapOption(0);
        next();
        EditText blank = (EditText) exam.findViewById(R.id.et_blanks_option);
        blank.setText("为人民");
        next();                // 答题卡 on the last question keeps it shown
        assertEquals("3/3", shown(R.id.tv_question_num));
        blank.setText("为人民服务");  // corrected: right (30 points)

        TestResult result = handIn();
        // The wrong single choice earns 0, the multiple choice 40 and the corrected blank 30, so
        // the total is 0 + 40 + 30 = 70; the blank therefore counts with the text it holds at
        // hand-in.
        assertEquals("70分", text(result.getWindow().getDecorView(), R.id.textView3));
        // guanbi_btn closes the result screen.
        result.findViewById(R.id.guanbi_btn).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aSecondHandInOfThePaperIsRefusedWithoutLeavingTheScore() throws Exception {
        startExam();
        // A first 交卷 and 确定 sends the paper; handIn then submits it a second time before that
        // first reply arrives.
        exam.findViewById(R.id.my_exam_foot_submit_RelativeLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        TestResult result = handIn();  // 交卷 tapped again before the first reply
        // With nothing answered the score is 0, and the result screen still opens while the
        // refused second submission is reported in the toast.
        assertEquals("0分", text(result.getWindow().getDecorView(), R.id.textView3));
        TestBackend.await(() -> "数据访问错误,请联系管理员".equals(toast()));
    }

    @Test
    public void reviewsTheHandedInPaper() throws Exception {
        startExam();
        // D is wrong on the first question and the other two stay unanswered, so the score is 0.
        tapOption(3);
        TestResult result = handIn();
        assertEquals("0分", text(result.getWindow().getDecorView(), R.id.textView3));

        result.findViewById(R.id.look_ti).performClick();
        // look_ti on the result screen opens the reviewed paper.
        final ShiTiActivity paper = open(ShiTiActivity.class, shadowOf(result).getNextStartedActivity());
        // The paper text comes from the backend, and 正确答案 appearing in it shows the answers have
        // loaded.
        TestBackend.await(() -> text(paper.getWindow().getDecorView(), R.id.shiti_paper).contains("正确答案"));
        assertEquals("得分:0分", text(paper.getWindow().getDecorView(), R.id.shiti_score));
        String shown = text(paper.getWindow().getDecorView(), R.id.shiti_paper);
        assertTrue(shown, shown.startsWith("1. [单选题] 中国共产党的最高理想和最终目标是什么？"));
        // The answer given, D, is listed beside the right one, B.
        assertTrue(shown, shown.contains("我的答案:D    正确答案:B"));
        assertTrue(shown, shown.contains("3. [填空题] 党的根本宗旨是全心全意____。"));
    }
}
