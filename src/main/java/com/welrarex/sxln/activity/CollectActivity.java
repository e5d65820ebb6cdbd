package com.welrarex.sxln.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welrarex.sxln.R;
import com.welrarex.sxln.fragment.TestCollectFragment;

/**
 * 我的收藏 (from the user centre): the collected test questions, with the collect_edit label
 * ("编辑") that TestCollectFragment takes from this layout.
 */
public class CollectActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        findViewById(R.id.collect_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.collect_container, new TestCollectFragment()).commit();
        }
    }
}
