/*
 * The constructor inflates the layout at once, so the Builder's setters can look up and fill the
 * dialog's own views directly instead of storing values. Builder is an inner class tied to one
 * dialog instance: every setter changes that dialog, and create() returns it as it is.
 * getmProgressBar exposes the bar so the caller can move it as a download advances.
 */
package com.welrarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarex.sxln.R;

/**
 * Download progress dialog: title, message, a horizontal progress bar and two buttons. Its Builder
 * (an inner class, made with dialog.new Builder(context)) sets up this dialog.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress_dialog);
        // The back key cannot close it; only code or a button listener can dismiss it.
        setCancelable(false);
    }

    public class Builder {

        public Builder(Context context) {
        }

        public Builder setMessage(String message) {
            ((TextView) findViewById(R.id.custom_progress_message)).setText(message);
            return this;
        }

        public Builder setTitle(String title) {
            ((TextView) findViewById(R.id.custom_progress_title)).setText(title);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            bind(R.id.custom_progress_positive, text, listener, DialogInterface.BUTTON_POSITIVE);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            bind(R.id.custom_progress_negative, text, listener, DialogInterface.BUTTON_NEGATIVE);
            return this;
        }

        /**
         * Unlike CustomDialog, nothing here hides a button or dismisses on click; the listener
         * gets this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE and decides what happens.
         */
        private void bind(int id, String text, final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(CustomProgressDialog.this, which);
                }
            });
        }

        public Dialog create() {
            return CustomProgressDialog.this;
        }

        /**
         * Looked up on each call; it returns the same view every time.
         */
        public ProgressBar getmProgressBar() {
            return (ProgressBar) findViewById(R.id.custom_progress_bar);
        }
    }
}
