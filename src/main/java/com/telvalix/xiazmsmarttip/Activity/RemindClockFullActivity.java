/*
 * Full-screen countdown to one reminder. It hides the title, status and navigation bars, loads the
 * RemindBean named by the "remindID" extra, and shows the days, hours, minutes and seconds left in
 * a digital font sized from the screen height. showTime() works out the figures again on each
 * resume and on each UpdateTimeBean event posted through EventBus, which the activity receives on
 * the main thread from onCreate until onDestroy. A missing record closes the screen, and so do two
 * taps within two seconds.
 */
package com.telvalix.xiazmsmarttip.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xiazmsmarttip.App.MyApp;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Bean.UpdateTimeBean;
import com.telvalix.xiazmsmarttip.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemindClockFullActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ClockMainActivity";
    TextView mRemindLessDay;
    TextView mRemindLessHour;
    TextView mRemindLessMin;
    TextView mRemindLessSecond;
    TextView mRemindTime;
    TextView mRemindName;
    PercentRelativeLayout mRelMain;
    private RemindBean mRemindBean;
    private long mLastClickTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.rm_activity_clock_full);

        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        initView();
        // EventBus throws if an already registered subscriber is registered again; the
        // isRegistered check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        Typeface ds_digi = Typeface.createFromAsset(this.getAssets(), "fonts/ds_digi.ttf");
        mRemindLessDay.setTypeface(ds_digi);
        mRemindLessHour.setTypeface(ds_digi);
        mRemindLessMin.setTypeface(ds_digi);
        mRemindLessSecond.setTypeface(ds_digi);


        String remindID = getIntent().getStringExtra("remindID");
        mRemindBean = RemindBeanSqlUtil.getInstance().searchByID(remindID);
        if (mRemindBean != null) {
            // mRemindBean must be set before showTime(), which reads it outside its try block.
            showTime();
        } else {
            finish();
        }
        // This listener replaces the one set in initView, so taps on the main layout reach
        // checkDouble() through here.
        mRelMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDouble();
            }
        });

        int height = MyApp.mHeight / 2;
        // The font size in pixels is 3/10 of half the screen height, in integer steps: a height of
        // 1920 gives 960, then 2880 / 10 = 288 px.
        int ds_digi_size = height * 3 / 10;
        mRemindLessDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds_digi_size);
        mRemindLessHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds_digi_size);
        mRemindLessMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds_digi_size);
        mRemindLessSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds_digi_size);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateTimeBean updateTime) {
        showTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showTime();
    }

    private void showTime() {
        mRemindTime.setText("距离" + mRemindBean.getDate() + "仅剩：");

        mRemindName.setText(mRemindBean.getRemindName());

        try {
            //总共的秒数
            long lessTime = (mRemindBean.getTime() - System.currentTimeMillis()) / 1000;
            int day = (int) (lessTime / (24 * 60 * 60));
            int secondsOfDay = (int) (lessTime % (24 * 60 * 60));

            int hour = secondsOfDay / (60 * 60);
            int secondsOfHour = secondsOfDay % (60 * 60);

            int min = (secondsOfHour / 60);
            int second = (secondsOfHour % 60);

            mRemindLessDay.setText(day + "");
            mRemindLessHour.setText(hour + "");
            mRemindLessMin.setText(min + "");
            mRemindLessSecond.setText(second + "");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    private void checkDouble() {

        long currentTime = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first tap always shows the warning; a tap within 2000
        // ms of the one before it closes the screen.
        if ((currentTime - mLastClickTime) < 2000) {
            finish();
        } else {
            ToastUtil.warning("再点击一次即可退出！");

        }
        // Updated on every tap, so the two-second window always counts from the latest tap.
        mLastClickTime = currentTime;

    }

    private void initView() {
        mRemindLessDay = findViewById(R.id.remind_less_day);
        mRemindLessHour = findViewById(R.id.remind_less_hour);
        mRemindLessMin = findViewById(R.id.remind_less_min);
        mRemindLessSecond = findViewById(R.id.remind_less_second);
        mRemindTime = findViewById(R.id.remind_time);
        mRemindName = findViewById(R.id.remind_name);
        mRelMain = findViewById(R.id.rel_main);
        mRelMain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_main:
                checkDouble();
                break;
        }
    }
}
