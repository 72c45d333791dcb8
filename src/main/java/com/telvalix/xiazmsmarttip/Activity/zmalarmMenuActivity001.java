package com.telvalix.xiazmsmarttip.Activity;

import android.os.Bundle;

import com.telvalix.xiazmsmarttip.R;

/**
 * Plain screen: a title bar with its name, whose back button closes it.
 */
public class zmalarmMenuActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_activity_title_only);
        setBackTitle("zmalarmMenuActivity001");
    }
}
