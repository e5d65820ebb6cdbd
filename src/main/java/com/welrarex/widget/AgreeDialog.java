/*
 * Shows a privacy consent dialog that back press and outside touches cannot cancel, so the user
 * must pick one of two buttons. onCreate sets the layout and finds the views, then initView builds
 * the consent text with two clickable links, each opening WebActivity with a page type code, and
 * wires the buttons. Either button first notifies the optional AgreeOnclick listener, then
 * dismisses the dialog.
 */
package com.welrarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.welrarex.activity.WebActivity;
import com.welrarex.common.PageType;
import com.welrarex.sxln.R;

public class AgreeDialog extends Dialog {
    private Button btnAgree;
    private Button btnNotAgree;
    private TextView dialogContent;
    private AgreeOnclick agreeOnclick;
    /**
     * Context given at construction; used to start the link activities and resolve the link color.
     */
    private Context ctx;

    public AgreeDialog(Context context) {
        super(context);
        ctx = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content has been added; the window throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        btnAgree = (Button) findViewById(R.id.btn_dialog_privacy_agree);
        btnNotAgree = (Button) findViewById(R.id.btn_dialog_privacy_not_agree);
        dialogContent = (TextView) findViewById(R.id.tv_dialog_privacy_content);

        initView();
    }

    protected void initView(){
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Each setClickSpan and setForegroundColor applies to the text appended just before it, so
        // only the two link words are clickable and colored; create() writes the result into
        // dialogContent.
        SpanUtils.with(dialogContent)
                .append("本应用尊重并保护所有用户的个人隐私权。为了给你提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读")
                .append("用户协议")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("pagetype", PageType.USER_PRIVACY.getCode());
                        ctx.startActivity(intent);

                    }
                }).setForegroundColor(ContextCompat.getColor(ctx,R.color.color_FF2B29))
                .append("和")
                .append("隐私协议")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("pagetype", PageType.AGREEMENT.getCode());
                        ctx.startActivity(intent);
                    }
                }).setForegroundColor(ContextCompat.getColor(getContext(),R.color.color_FF2B29))

                .create();
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the buttons still close the dialog; setOnAgreeOnclick can
                // be called any time before a tap.
                if(agreeOnclick != null){
                    agreeOnclick.onAgreeClick(v);
                }
                dismiss();

            }
        });
        btnNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(agreeOnclick != null){
                    agreeOnclick.onNotAgreeClick(v);
                }
                dismiss();
            }
        });
    }

    public void setOnAgreeOnclick(AgreeOnclick listener){
        agreeOnclick = listener;
    }

    /**
     * Each method receives the tapped button view and runs before the dialog dismisses.
     */
    public interface AgreeOnclick{
        void onAgreeClick(View v);
        void onNotAgreeClick(View v);
    }


}
