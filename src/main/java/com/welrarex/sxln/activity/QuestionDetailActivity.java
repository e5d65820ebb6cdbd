/*
 * Shows one saved question read-only. onCreate takes the QuestionListEntity that actionStart
 * passes as a Serializable "data" extra, and initView then binds the views and copies its fields
 * into them. The type label, the date prefix of the update time, the title and the analysis are
 * set as text. The letters in the answer mark the matching choice badges, and item_num decides how
 * many option texts are filled. The only interaction is the back row, which finishes the activity.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.CollectBean;

public class QuestionDetailActivity extends Activity {
    RelativeLayout mBack;
    private TextView typeTv;
    private TextView dateTv;
    private TextView questionTv;
    private TextView aTv;
    private TextView bTv;
    private TextView cTv;
    private TextView dTv;
    private TextView aItemTv;
    private TextView bItemTv;
    private TextView cItemTv;
    private TextView dItemTv;
    private TextView analysisTv;
    CollectBean.DataEntity.QuestionListEntity mData;
    /**
     * Callers must pass a QuestionListEntity. It travels under the "data" key that onCreate reads
     * back, so the two keys must stay equal.
     */
    public static void actionStart(Context context, CollectBean.DataEntity.QuestionListEntity mData) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("data",mData);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_question_detail);
        // This must run before initView, which dereferences mData for every field. A launch
        // without this extra leaves mData null, and initView then throws.
        mData=(CollectBean.DataEntity.QuestionListEntity)getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        mBack = (RelativeLayout) findViewById(R.id.sec_back_rv);
        typeTv=(TextView)findViewById(R.id.collect_test_type);
        dateTv=(TextView)findViewById(R.id.collect_test_date);
        questionTv=(TextView)findViewById(R.id.collect_test_content);
        aTv=(TextView)findViewById(R.id.a);
        bTv=(TextView)findViewById(R.id.b);
        cTv=(TextView)findViewById(R.id.c);
        dTv=(TextView)findViewById(R.id.d);
        aItemTv=(TextView)findViewById(R.id.collect_test_item_a);
        bItemTv=(TextView)findViewById(R.id.collect_test_item_b);
        cItemTv=(TextView)findViewById(R.id.collect_test_item_c);
        dItemTv=(TextView)findViewById(R.id.collect_test_item_d);
        analysisTv=(TextView)findViewById(R.id.collect_test_analysis);

        // The type "determine_choose" gets the first label; any other value, including a different
        // spelling, gets the second.
        typeTv.setText(mData.getType().equals("determine_choose")?"单选题":"多选题");
        // Keeps only the first ten characters of the update time; a shorter string throws
        // StringIndexOutOfBoundsException.
        dateTv.setText(mData.getUpdated_time().substring(0,10));
        questionTv.setText(mData.getTitle());
        // The four checks are independent rather than else-if, so an answer such as "AC"
        // highlights both the A and C badges. Letters other than A to D are ignored.
        if(mData.getAnswer().contains("A")){
            aTv.setBackgroundResource(R.drawable.bg_collect_test_choice);
        }if(mData.getAnswer().contains("B")){
            bTv.setBackgroundResource(R.drawable.bg_collect_test_choice);
        }if(mData.getAnswer().contains("C")){
            cTv.setBackgroundResource(R.drawable.bg_collect_test_choice);
        }if(mData.getAnswer().contains("D")){
            dTv.setBackgroundResource(R.drawable.bg_collect_test_choice);
        }

        // Fills the first item_num option texts: 4 sets A to D, 3 sets A to C, and 2 sets A and B.
        // Any other count leaves all four as the layout defines them.
        switch (mData.getItem_num()) {
            case 4:
                dItemTv.setText(mData.getItem4_id());
                cItemTv.setText(mData.getItem3_id());
                aItemTv.setText(mData.getItem1_id());
                bItemTv.setText(mData.getItem2_id());
                break;
            case 3:
                cItemTv.setText(mData.getItem3_id());
                aItemTv.setText(mData.getItem1_id());
                bItemTv.setText(mData.getItem2_id());
                break;
            case 2:
                aItemTv.setText(mData.getItem1_id());
                bItemTv.setText(mData.getItem2_id());
                break;
        }
        analysisTv.setText(mData.getAnalysis());
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
