/*
 * Screen for creating or editing one reminder. On the first resume it loads the record named by
 * the "remindID" extra, if any, into the name field, date and time labels, notice switch, alarm
 * checkbox and image, and fills a blank date or time with the current one. Taps on the date, time
 * and image open pickers that write back into mDate, mTime and mPath, and the save handler reads
 * those fields. Saving checks name, date and time, gives a new reminder an ID, writes a RemindBean
 * through RemindBeanSqlUtil and closes the screen, sometimes after an ad; the title bar's menu
 * deletes the loaded record.
 */
package com.telvalix.xiazmsmarttip.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmsmarttip.AD.ADSDK;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.R;
import com.telvalix.xiazmsmarttip.Util.ImgUtil;
import com.telvalix.xiazmsmarttip.Util.RandomUtil;
import com.telvalix.xiazmsmarttip.Util.TimeUtils;

import java.util.ArrayList;

public class AddRemindActivity extends BaseActivity implements View.OnClickListener {


    TitleBarView mIdTitleBar;
    SwitchCompat mIdEditNotic;
    MyEditView mIdEditName;
    TextView mIdEditDate;
    TextView mIdEditTime;
    CheckBox mIdCheckbox;
    RoundedImageView mIdEditImg;
    TextView mBtSave;
    /**
     * Null for a new reminder until the first save assigns TimeUtils.createID(); onResume, the
     * delete menu and the save step all read it.
     */
    private String mRemindID;
    /**
     * Starts empty, so a reminder saved without a picked image stores an empty path; it is set
     * from the stored record or from the cropped picture file.
     */
    private String mPath = "";
    private String mRemindName;
    /**
     * mDate and mTime hold label text, not numbers; on save they are joined and parsed into the
     * stored time, so they must keep the form the pickers and TimeUtils.paseDate/paseTime produce.
     */
    private String mDate;
    private String mTime;
    /**
     * No control on this screen changes it: it is read from the stored record and written back
     * unchanged, so a new reminder is saved with false and an edit keeps its earlier value.
     */
    private boolean mIsFloat;
    private boolean mShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_activity_add_remind);
        initView();
        setTitle();
        // onResume runs after onCreate, so the ID is in place when the first resume uses it to
        // choose between edit and new mode.
        mRemindID = getIntent().getStringExtra("remindID");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields are filled on the first resume only, so what was typed, switched or picked
        // before a visit to the picker or the settings is still there when the screen comes back.
        if (mShown)
            return;
        mShown = true;
        try {
            // When an ID is set and its record exists, the stored values fill the fields.
            if (!TextUtils.isEmpty(mRemindID)) {
                RemindBean remindBean = RemindBeanSqlUtil.getInstance().searchByID(mRemindID);
                if (remindBean != null) {
                    mPath = remindBean.getImg();
                    mRemindName = remindBean.getRemindName();
                    // The single stored time value is split into the same two label strings that
                    // the pickers produce.
                    mDate = TimeUtils.paseDate(remindBean.getTime());
                    mTime = TimeUtils.paseTime(remindBean.getTime());
                    mIdEditNotic.setChecked(remindBean.getIsNotic());
                    mIdCheckbox.setChecked(remindBean.getIsAlarm());
                    mIsFloat = remindBean.getIsFloat();
                    // The edit title and the menu icon are set only when the record was found; a
                    // missing record leaves the form empty like a new reminder.
                    mIdTitleBar.setTitle("编辑提醒");
                    mIdTitleBar.showIvMenu(true);
                }
            } else {
                mIdTitleBar.showIvMenu(false);
            }

            if (!TextUtils.isEmpty(mPath))
                Glide.with(this).load(mPath).into(mIdEditImg);
            if (!TextUtils.isEmpty(mRemindName))
                mIdEditName.setText(mRemindName);
            // A new reminder starts at the current date and time.
            if (TextUtils.isEmpty(mDate))
                mDate = TimeUtils.getCurrentDate();
            if (TextUtils.isEmpty(mTime))
                mTime = TimeUtils.getCurrentDate_Time();
            mIdEditDate.setText(mDate);
            mIdEditTime.setText(mTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View back) {
                finish();
            }

            @Override
            public void onMenuClick(View menu) {
                // The menu icon is shown for a loaded record and hidden when no ID was passed;
                // tapping it removes the record and closes the screen without saving any edits.
                RemindBeanSqlUtil.getInstance().delByID(mRemindID);
                finish();
            }

            @Override
            public void onTitleClick(View title) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditNotic = findViewById(R.id.id_edit_notic);
        mIdEditName = findViewById(R.id.id_edit_name);
        mIdEditDate = findViewById(R.id.id_edit_date);
        mIdEditTime = findViewById(R.id.id_edit_time);
        mIdCheckbox = findViewById(R.id.id_checkbox);
        mIdEditImg = findViewById(R.id.id_edit_img);
        mBtSave = findViewById(R.id.bt_save);
        mIdEditDate.setOnClickListener(this);
        mIdEditTime.setOnClickListener(this);
        mIdCheckbox.setOnClickListener(this);
        mIdEditImg.setOnClickListener(this);
        mBtSave.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_edit_img:
                // The image flow is a chain of callbacks: storage permission, then a one-photo
                // chooser, then a square crop, then the cropped bitmap is saved to a PNG file
                // whose path replaces mPath. A denied permission, a cancelled choice or a failed
                // crop leaves mPath as it was.
                YYPerUtils.sd(this, "选择本地图片需要申请存取权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean isAllow, String msg) {
                        if (isAllow) {
                            YYChoseSDK.getInstance(AddRemindActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {

                                    YYCutSDK.getInstance(AddRemindActivity.this).cut(photos.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                        @Override
                                        public void result(boolean ok, String msg, Bitmap bitmap) {
                                            if (ok) {
                                                // The file is named from TimeUtils.createID() plus
                                                // ".png"; the picture is shown at once but reaches
                                                // the database only when the reminder is saved.
                                                mPath = ImgUtil.saveBitmapToFile(bitmap, TimeUtils.createID() + ".png");
                                                Glide.with(AddRemindActivity.this)
                                                        .load(mPath)
                                                        .into(mIdEditImg);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        }
                    }
                });

                break;
            case R.id.id_edit_date:
                YYSDK.getInstance().choseDate(this, true, true, 0, 0, 0, new OnDateBack() {
                    @Override
                    public void result(int y, int m, int d) {
                        // Month and day are zero-padded to two digits and the year is not; this
                        // text is shown now and parsed on save.
                        mDate = String.format("%d年%02d月%02d日", y, m, d);
                        mIdEditDate.setText(mDate);
                    }
                });
                break;
            case R.id.id_edit_time:

                YYSDK.getInstance().choseTime(this, "请选择时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int hour, int minu, int second) {
                        // Time uses the same padding: hour 9, minute 5, second 0 gives "9时05分00秒".
                        mTime = String.format("%d时%02d分%02d秒", hour, minu, second);
                        mIdEditTime.setText(mTime);
                    }
                });

                break;
            case R.id.id_checkbox:
                // When YYPerUtils.hasOp() is false, a warning is shown, openOp() is called and the
                // tap's check is undone, so the box stays checked only if hasOp() held at tap
                // time.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("需要先开启悬浮权限！");
                    YYPerUtils.openOp();
                    mIdCheckbox.setChecked(false);
                }

                break;
            case R.id.bt_save:
                // The name is read from the field at save time, while date, time and image come
                // from fields that the pickers already updated.
                mRemindName = mIdEditName.getText();
                if (TextUtils.isEmpty(mRemindName)) {
                    ToastUtil.warning("请输入名称！");
                    return;
                }

                if (TextUtils.isEmpty(mDate)) {
                    ToastUtil.warning("请选择日期！");
                    return;
                }

                if (TextUtils.isEmpty(mTime)) {
                    ToastUtil.warning("请选择时间！");
                    return;
                }
                // An edited reminder keeps its ID; a new one gets an ID here, before the record is
                // built.
                if (TextUtils.isEmpty(mRemindID)) {
                    mRemindID = TimeUtils.createID();
                }

                // The two labels are joined with a carriage return; the text is stored as it is
                // and also parsed by TimeUtils.getLongTime into the numeric time.
                String longTime = mDate + "\r" + mTime;
                long time = TimeUtils.getLongTime(longTime);
                // The record gets a null first value, the current reminder count from searchAll(),
                // the switch and checkbox states and the unchanged mIsFloat flag.
                RemindBeanSqlUtil.getInstance().add(new RemindBean(null, mRemindID, mRemindName, "", "", longTime, time, mPath, RemindBeanSqlUtil.getInstance().searchAll().size(), mIdEditNotic.isChecked(), mIsFloat, mIdCheckbox.isChecked(), true, false));
                ToastUtil.success("保存成功！");

                // With ADSDK.mIsGDT set, the screen closes at once. Otherwise an ad is shown only when
                // getRandomNum(1, 3) returns 2, and finish() waits for the ad callback.
                if (ADSDK.mIsGDT) {
                    finish();
                } else {


                    if (RemindBeanSqlUtil.getInstance().searchAll().size() > 0) {
                        if (RandomUtil.getRandomNum(1, 3) == 2) {
                            ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean ok) {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }


                break;
        }
    }
}
