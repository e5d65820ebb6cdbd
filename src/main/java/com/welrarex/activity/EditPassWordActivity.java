/*
 * Checks that the new password is not empty and was typed the same twice, then asks NetWork to
 * change it for the studentId kept in the "Login" preferences. The reply comes back through the
 * listener set just before the request. That listener updates the stored password if one is
 * remembered, shows a toast and closes the page.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarex.bean.HotSearchBean;
import com.welrarex.inteface.OnInitEditPwdResponseCompleteListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;

/**
 * 修改密码: the new password, typed twice, is sent for the signed-in student.
 */
public class EditPassWordActivity extends Activity implements View.OnClickListener {
    private EditText mPassword;
    private EditText mConfirm;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edit_password);
        // The "Login" file holds the studentId sent with the request, plus the remember-password
        // flag and the password that are updated after it.
        sp = getSharedPreferences("Login", MODE_PRIVATE);
        mPassword = (EditText) findViewById(R.id.edit_password_new);
        mConfirm = (EditText) findViewById(R.id.edit_password_confirm);
        findViewById(R.id.edit_password_submit).setOnClickListener(this);
        findViewById(R.id.show_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back view and the submit button share this handler: back closes the page, and any
        // other click is a submit.
        if (v.getId() == R.id.show_back) {
            finish();
            return;
        }
        // Both fields are trimmed before they are compared, so " abc" and "abc " both count as the
        // password "abc".
        final String password = mPassword.getText().toString().trim();
        if (password.isEmpty()) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(mConfirm.getText().toString().trim())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // The listener must be set before getEditPwdInfo, because the reply is delivered
            // through it. password is final so the callback can store it.
            NetWork work = new NetWork();
            work.setOnInitEditPwdResponseCompleteListener(new OnInitEditPwdResponseCompleteListener() {
                @Override
                public void getEditPwdResponse(HotSearchBean hotSearchBean) {
                    // A remembered password must follow the change, or the next automatic sign-in fails.
                    if (sp.getBoolean("remenberpassword", false)) {
                        sp.edit().putString("password", password).commit();
                    }
                    Toast.makeText(EditPassWordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            // A studentId missing from the preferences is sent as 0.
            work.getEditPwdInfo(Api.PASSWORD_EDIT + "?studentId=", sp.getInt("studentId", 0), password);
        }
    }
}
