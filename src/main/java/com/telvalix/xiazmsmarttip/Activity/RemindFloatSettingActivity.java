/*
 * Settings screen for the floating view: two seek bars set its size and alpha, and three radio
 * buttons pick its mode. Each change is first written through DataUtil and then MyApp is asked to
 * apply it, so the floating view takes the new value while this screen is open. Stored size and
 * alpha are loaded into the controls when the screen is created, and the stored mode on each
 * resume.
 */
package com.telvalix.xiazmsmarttip.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmsmarttip.App.MyApp;
import com.telvalix.xiazmsmarttip.R;
import com.telvalix.xiazmsmarttip.Util.DataUtil;

public class RemindFloatSettingActivity extends BaseActivity implements View.OnClickListener {


    TitleBarView mIdTitleBar;
    RadioButton mIdBtMove;
    RadioButton mIdBtStop;
    RadioButton mIdBtSlide;
    SeekBar mIdBallSeekbarAlpha;
    SeekBar mIdBallSeekbarWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_activity_float_setting);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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

        init();
    }

    private void init() {
        int size = DataUtil.getSize(this);
        // The stored value is set before the listener is attached, so restoring it neither writes
        // it back nor resizes the view.
        mIdBallSeekbarWidth.setProgress(size);
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for every progress step, from the user or not (fromUser is ignored).
                // Each step is stored and the view is resized.
                DataUtil.setSize(RemindFloatSettingActivity.this, progress);
                MyApp.getInstance().updateFloatViewSize();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int alpha = DataUtil.getAlpha(this);
        // Same order as for size: the alpha bar is restored before it has a listener.
        mIdBallSeekbarAlpha.setProgress(alpha);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Like the size bar, every step is stored and then MyApp.getInstance().updaAlpa()
                // is called.
                DataUtil.setAlpha(RemindFloatSettingActivity.this, progress);
                MyApp.getInstance().updaAlpa();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the values 0, 1 and 2 check a button; any other stored type leaves the buttons as
        // they were.
        switch (DataUtil.getBallType(MyApp.getContext())){
            case 0:
                mIdBtMove.setChecked(true);
                break;
            case 1:
                mIdBtStop.setChecked(true);
                break;
            case 2:
                mIdBtSlide.setChecked(true);

                break;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdBtMove = findViewById(R.id.id_bt_move);
        mIdBtStop = findViewById(R.id.id_bt_stop);
        mIdBtSlide = findViewById(R.id.id_bt_slide);
        mIdBallSeekbarAlpha = findViewById(R.id.id_ball_seekbar_alpha);
        mIdBallSeekbarWidth = findViewById(R.id.id_ball_seekbar_width);
        mIdBtMove.setOnClickListener(this);
        mIdBtStop.setOnClickListener(this);
        mIdBtSlide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_move:
                //移动
                DataUtil.setBallType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_stop:
                //静止
                DataUtil.setBallType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_slide:
                //侧边
                DataUtil.setBallType(MyApp.getContext(), 2);
                break;
        }
        // Called after the new type is stored, for whichever of the three buttons was clicked, so
        // showFloatView() runs with the mode just chosen already saved.
        MyApp.getInstance().showFloatView();

    }
}
