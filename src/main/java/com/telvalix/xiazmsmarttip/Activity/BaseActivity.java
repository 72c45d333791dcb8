package com.telvalix.xiazmsmarttip.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmsmarttip.App.MyApp;
import com.telvalix.xiazmsmarttip.R;

/**
 * Base of every screen: the first screen created sets the app up (database, SDKs, ads), and each
 * screen is registered so that MyApp.exit() finishes it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyApp.mHasInit) {
            MyApp.getInstance().init();
            MyApp.getInstance().initAD();
        }
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Title bar of the plain screens: shows the title, hides the menu, and its back button closes
     * the screen.
     */
    protected TitleBarView setBackTitle(String title) {
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle(title);
        titleBar.showIvMenu(false);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View back) {
                finish();
            }

            @Override
            public void onMenuClick(View menu) {

            }

            @Override
            public void onTitleClick(View title) {

            }
        });
        return titleBar;
    }
}
