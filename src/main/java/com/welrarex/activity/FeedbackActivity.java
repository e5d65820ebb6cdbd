/*
 * Takes a required feedback text and an optional contact, both trimmed, and sends them URL-encoded
 * through NetWork with the studentId from the "Login" preferences. The listener is set before the
 * request; on the reply it shows a thank-you toast and closes the page.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarex.inteface.FeedbackListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 意见反馈: sends the student's feedback and a contact to the backend.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {
    private EditText mInfo;
    private EditText mContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback);
        mInfo = (EditText) findViewById(R.id.feedback_info);
        mContact = (EditText) findViewById(R.id.feedback_contact);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
        findViewById(R.id.show_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back view and the submit button share this handler.
        if (v.getId() == R.id.show_back) {
            finish();
            return;
        }
        String info = mInfo.getText().toString().trim();
        // Empty or all-space text stops here with a toast. The contact may be empty.
        if (info.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        NetWork work = new NetWork();
        // The result string is not inspected, so any reply that reaches this listener is shown as
        // success.
        work.setFeedbackListener(new FeedbackListener() {
            @Override
            public void getFeedback(String result) {
                Toast.makeText(FeedbackActivity.this, "反馈成功,谢谢您的意见", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        try {
            // The texts go into the query as they are, so they are encoded here.
            work.getFeedback(getSharedPreferences("Login", MODE_PRIVATE).getInt("studentId", 0),
                    URLEncoder.encode(info, "UTF-8"), URLEncoder.encode(mContact.getText().toString().trim(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
