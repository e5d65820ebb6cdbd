/*
 * Shows one exam result: the score and pass/fail images come from intent extras with 60 as the
 * pass mark, and the time used is formatted by cal. outside() picks a score endpoint from the
 * classId, courseId and what extras and hands a NetWork to getnet, whose listener refreshes the
 * same views and testpaper from the returned ExamResult. The look button opens ShiTiActivity with
 * the current testpaper id, while the close button and the back layout both finish the screen.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.bean.ExamResult;
import com.welrarex.inteface.OnInitExamResultListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;

/**
 * 测验结果
 */

public class TestResult extends Activity {
    private ImageView imageView;
    private TextView time;
    private TextView count;
    /**
     * Id of the paper to review; set from the testpaper_id extra and replaced by getnet's result
     * when that carries one.
     */
    private String testpaper;
    private Button guanbi_btn;
    private Button look;
    private TextView name;
    private ExamResult examResults;
    private SharedPreferences sp;
    private LinearLayout linearLayout;
    private ImageView zhongjian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow();
        setContentView(R.layout.test_result);
        imageView = (ImageView) findViewById(R.id.imageView1);
        zhongjian = (ImageView) findViewById(R.id.zhongjian);
        guanbi_btn = (Button) findViewById(R.id.guanbi_btn);
        guanbi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        look = (Button) findViewById(R.id.look_ti);
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestResult.this, ShiTiActivity.class);
                intent.putExtra("testpaper", testpaper);
                startActivity(intent);
            }
        });
        // Login preferences supply Studentid for the score requests in outside().
        sp = getSharedPreferences("Login", Context.MODE_PRIVATE);

        time = (TextView) findViewById(R.id.textView4);
        count = (TextView) findViewById(R.id.textView3);
        count.setText(getIntent().getExtras().getString("score") + "分");
        testpaper = getIntent().getExtras().getString("testpaper_id");
        // Pass/fail images and the used time are set from extras only when a datika extra is
        // present; otherwise only the score text is filled here.
        if (getIntent().getExtras().getString("datika") != null) {
            if (getIntent().getExtras().getString("score") != null) {
                // The score is parsed as a float and truncated toward zero, so 59.9 becomes 59 and
                // counts as a fail, while 60 passes.
                if ((int) Float.parseFloat(getIntent().getExtras().getString("score")) >= 60) {
                    imageView.setBackgroundResource(R.drawable.success);
                    zhongjian.setBackgroundResource(R.drawable.tongguo);
                } else {
                    imageView.setBackgroundResource(R.drawable.nopass);
                    zhongjian.setBackgroundResource(R.drawable.notongguo);
                }
                count.setText(getIntent().getExtras().getString("score") + "分");
                testpaper = getIntent().getExtras().getString("testpaper_id");
            }
            if (getIntent().getExtras().getString("score") != null) {
                // usedTime is a count of seconds and must be a whole-number string, since
                // Integer.parseInt throws on text such as 12.5.
                time.setText(cal(Integer.parseInt(getIntent().getExtras().getString("usedTime"))));
            }
        }
        linearLayout = (LinearLayout) findViewById(R.id.show_exam_goback);
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Chooses the score request: a classId other than 0 queries the class score, and a courseId
     * queries myExamScore when the what extra is 0 or the course exam score otherwise, so what
     * must be present alongside courseId; both send the stored Studentid, 0 if none is saved.
     */
    public void outside() {
        Log.e("", "---------------" + getIntent().getExtras().getString("what"));

        if (getIntent().getExtras().getString("classId") != null) {
            // This URL string is only logged; the request itself is built separately below.
            String url = "/api/clazz/clazzScore?" + "&classId=" +
                    getIntent().getExtras().getString("classId") +
                    "&studentId=" +
                    sp.getInt("Studentid", 0);
            Log.i("", "url===" + url);
            if (!getIntent().getExtras().getString("classId").equals("0")) {
                Log.e("", "---------------------------------");
                getnet(new NetWork("/api/clazz/clazzScore?",
                        "&classId=" + getIntent().getExtras().getString("classId"), "&studentId=" + sp.getInt("Studentid", 0), ""));
            }

        }
        if (getIntent().getExtras().getString("courseId") != null) {
            if (getIntent().getExtras().getString("what").equals("0")) {
                Log.e("", "************************************" + getIntent().getExtras().getString("courseId"));
                getnet(new NetWork("/api/myExam/myExamScore?", "myexamId=" + getIntent().getExtras().getString("courseId"), "&studentId=" + sp.getInt("Studentid", 0), ""));
            } else {
                Log.e("", "************************************" + getIntent().getExtras().getString("courseId"));
                getnet(new NetWork("/api/course/exam/examScore?", "&courseId=" + getIntent().getExtras().getString("courseId"), "&studentId=" + sp.getInt("Studentid", 0), ""));
            }

        }
    }

    /**
     * Only registers a result listener on net; when it reports, testpaper is updated if non-null,
     * the pass/fail images follow the same truncated 60-point rule as onCreate, and the score and
     * formatted time are shown.
     */
    public void getnet(NetWork net) {
        net.setOnexamResultListener(new OnInitExamResultListener() {

            @Override
            public void getExamResultInfo(ExamResult examResult) {
                examResults = examResult;
                Log.e("", "examResult=" + examResult.getScore());

                if (examResult.getTestpaperId() != null) {
                    testpaper = examResult.getTestpaperId();
                }
                if (examResult.getScore() != null) {
                    if ((int) Float.parseFloat(examResults.getScore()) >= 60) {
                        imageView.setBackgroundResource(R.drawable.success);
                        zhongjian.setBackgroundResource(R.drawable.tongguo);
                    } else {
                        imageView.setBackgroundResource(R.drawable.nopass);
                        zhongjian.setBackgroundResource(R.drawable.notongguo);
                    }
                }
                count.setText(examResult.getScore() + "分");
                if (examResult.getUsedTime() != null) {
                    time.setText(cal(Integer.parseInt(examResult.getUsedTime())));
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 把秒化成正常的格式
     */
    public static String cal(int usedTime) {
        // Turns seconds into total minutes and remaining seconds with hours folded into minutes,
        // so both branches agree with usedTime / 60 and usedTime % 60.
        int minute = 0;
        int hour = 0;
        int second = 0;

        int rest = usedTime % 3600;

        // Example: 3725 gives rest 125 and hour 1, then minute 2 and second 5, and finally minute
        // 62, so the result is 62分5秒; exactly 3600 takes the else branch and gives 60分0秒.
        if (usedTime > 3600) {

            hour = usedTime / 3600;
            if (rest != 0) {
                if (rest >= 60) {
                    minute = rest / 60;
                    rest = rest % 60;
                    second = rest;
                    if (rest == 0) {
                        second = 0;
                    }
                } else {
                    second = rest;
                }
            }
            minute = hour * 60 + minute;
        } else {
            // Java's % keeps the sign, so a negative input such as -90 gives -1分-30秒.
            minute = usedTime / 60;
            second = usedTime % 60;

            if (second == 0) {
                second = 0;
            }

        }

        return minute + "分" + second + "秒";
    }
}
