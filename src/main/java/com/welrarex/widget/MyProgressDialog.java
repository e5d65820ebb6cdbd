/*
 * createLoadingDialog builds a dialog with no window title from my_progress_dialog, sets its text
 * and makes it non-cancellable, so the caller must dismiss it.
 */
package com.welrarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welrarex.sxln.R;

/**
 * Modal loading dialog: a spinner with a line of text (none when the text is empty).
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
    }

    public static MyProgressDialog createLoadingDialog(Context context, String msg) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        // Must come before setContentView, where Android fixes the window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_progress_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.my_progress_dialog_text);
        text.setText(msg);
        // A null message hides the line as well.
        text.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
