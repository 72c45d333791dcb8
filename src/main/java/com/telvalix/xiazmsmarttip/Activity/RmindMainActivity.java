/*
 * Shows the main screen, which lists every stored reminder and has a side drawer for feedback
 * mail, the store page, the agreement and privacy pages, and exit. In release builds, onCreate
 * first checks the app signature. On first launch it then seeds the floating-window defaults and
 * one sample reminder, and asks the app object to resync notifications, alarms and floating
 * windows. onResume reads all reminders again and installs a new adapter, so changes made in other
 * screens show up on return. Row buttons either change the bean and write it back through
 * RemindBeanSqlUtil, or open another screen keyed by the reminder's remindID.
 */
package com.telvalix.xiazmsmarttip.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmsmarttip.AD.ADSDK;
import com.telvalix.xiazmsmarttip.App.MyApp;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.R;
import com.telvalix.xiazmsmarttip.Util.ActivityUtil;
import com.telvalix.xiazmsmarttip.Util.DataUtil;
import com.telvalix.xiazmsmarttip.Util.DebugUtli;
import com.telvalix.xiazmsmarttip.Util.LayoutDialogUtil;
import com.telvalix.xiazmsmarttip.Util.PhoneUtil;
import com.telvalix.xiazmsmarttip.Util.TimeUtils;

import java.util.List;

/**
 * Handles clicks for the add button and the drawer items itself. Row buttons get their own
 * anonymous listeners inside the adapter.
 */
public class RmindMainActivity extends BaseActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    LinearLayout mIdEmpty;
    ListView mIdListview;
    FloatingActionButton mBtAddRemind;
    ImageView mIdLogo;
    LinearLayout mIdBtQuetion;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    TextView mIdServerText;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    TextView mIdBtExit;
    LinearLayout mIdLeft;
    DrawerLayout mIdDrawlayout;
    /**
     * Holds the most recent web-view launch intent. It is rebuilt on every agreement or privacy
     * click, so no state carries over between launches.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById there resolves
        // against it.
        setContentView(R.layout.rm_stv_main_new);
        initView();
        // Only non-debug builds are checked. A failed signature check exits the whole app before
        // any data is touched.
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.telvalix)) {
            MyApp.getInstance().exit();
        }
        mIdVersion.setText("版本号：" + PhoneUtil.getAPPVersion());
        // The title bar's back icon opens the drawer from the start edge instead of leaving. Its
        // menu icon goes to the floating-window settings.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(GravityCompat.START);
            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(RmindMainActivity.this, RemindFloatSettingActivity.class);
            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        // This is a one-time setup, guarded by the first-run flag. Defaults are 300 for both X and
        // Y location, 100 for size and 100 for alpha.
        if (DataUtil.getFisrt(MyApp.getContext())) {
            //初始化
            DataUtil.setlocation(MyApp.getContext(), 300, "X");
            DataUtil.setlocation(MyApp.getContext(), 300, "Y");
            DataUtil.setSize(MyApp.getContext(), 100);
            DataUtil.setAlpha(MyApp.getContext(), 100);
            // The flag is cleared before the sample reminder is inserted, so the seed runs at most
            // once even if the insert fails.
            DataUtil.setFisrt(MyApp.getContext(), false);
            //增加一条默认的
            long currtime = System.currentTimeMillis();
            // The due time is ten days ahead: 10*24*3600*1000 = 864,000,000 ms, which still fits
            // in int before being widened for the long addition.
            long fututetime = currtime + 10 * 24 * 3600 * 1000;
            String date = TimeUtils.getAlertTimeLayter(fututetime);
            // The order value passed is the current row count, so on a fresh database the sample
            // gets 0 and later rows follow it.
            RemindBeanSqlUtil.getInstance().add(new RemindBean(null, TimeUtils.createID(), "提醒我要开会", "", "", date, fututetime, "", RemindBeanSqlUtil.getInstance().searchAll().size(), false, false, false, true, false));
        }
        // These sync calls run after seeding, so on first launch the sample reminder is already
        // included in the notification, alarm and floating lists.
        MyApp.getInstance().updaNoticList();
        MyApp.getInstance().checkAlarm();
        MyApp.getInstance().checkFloatList();

        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdVersion.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(RmindMainActivity.this, smarttipDevActivity001.class);
                    return true;
                }
            });
        }
        mIdVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ActivityUtil.skipActivity(RmindMainActivity.this, zmalarmMenuActivity001.class);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume rather than once in onCreate, so reminders added or
        // edited in AddRemindActivity appear when the user comes back.
        showListView();
    }

    private void showListView() {
        List<RemindBean> remindBeanList = RemindBeanSqlUtil.getInstance().searchAll();
        Log.d("RmindMainActivity", "remindBeanList.size():" + remindBeanList.size());
        // The empty placeholder is shown only when the table has no rows. The adapter is still set
        // in that case, with zero items.
        if (remindBeanList.size() > 0) {
            mIdEmpty.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.VISIBLE);
        }
        mIdListview.setAdapter(new MyAdapter(remindBeanList));
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        mBtAddRemind = findViewById(R.id.bt_add_remind);
        mIdLogo = findViewById(R.id.id_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServerText = findViewById(R.id.id_server_text);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);

        // The same listener serves six views. onClick tells them apart by view id.
        mBtAddRemind.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_remind:
                ActivityUtil.skipActivity(this, AddRemindActivity.class);
                break;
            case R.id.id_bt_exit:
                // Exit happens only on the confirm button. Cancelling the dialog leaves the app
                // running.
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean eq) {
                        if (eq) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_bt_quetion:
                // The mail client opens only if the user confirms. sendMail builds the message
                // itself.
                LayoutDialogUtil.showSureDialog(this, "问题反馈", "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\nfeedback@mail.example\n反馈问题或提出好的建议", true, true, "取消", "现在发邮件", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean eq) {
                        if (eq) {
                            sendMail();
                        }
                    }
                });
                break;
            case R.id.id_bt_update:
                // Opens this app's own package on the device's store.
                openByMarket(RmindMainActivity.this, getPackageName());
                break;
            case R.id.id_server:
                mIntent = new Intent(this, RemindWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // The channel string picks the page variant. A value starting with "VV" or "HW"
                // loads serverv.html, and any other value loads server.html.
                if ((ADSDK.nowCheckVersion.startsWith("VV")) || (ADSDK.nowCheckVersion.startsWith("HW"))) {
                    mIntent.putExtra("url", ADSDK.HOST + "/serverv.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                }
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, RemindWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                // The same channel test as the agreement page, here choosing between privatev.html
                // and private.html.
                if ((ADSDK.nowCheckVersion.startsWith("VV")) || (ADSDK.nowCheckVersion.startsWith("HW"))) {
                    mIntent.putExtra("url", ADSDK.HOST + "/privatev.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                }
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Opens the details page for pkg through a market: URI. NEW_TASK lets this work from a
     * non-activity context, and CLEAR_TOP removes activities above an existing instance. If no app
     * can handle the URI, the exception is caught and only logged, so the click does nothing
     * visible.
     */
    public void openByMarket(Context context, String pkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pkg));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wraps the list read in showListView. Each resume replaces the adapter instead of changing
     * this list.
     */
    private class MyAdapter extends BaseAdapter {

        private List<RemindBean> mList;

        public MyAdapter(List<RemindBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores convertView. Each row's listeners
            // close over that row's own bean.
            View view = View.inflate(RmindMainActivity.this, R.layout.rm_item_remind, null);
            TextView idName = view.findViewById(R.id.id_name);
            TextView idDetail = view.findViewById(R.id.id_detail);
            TextView idDay = view.findViewById(R.id.id_day);
            RoundedImageView imageView = view.findViewById(R.id.id_img);
            LinearLayout noticButton = view.findViewById(R.id.bt_notic);
            LinearLayout floatButton = view.findViewById(R.id.bt_float);
            LinearLayout fullButton = view.findViewById(R.id.bt_full);
            LinearLayout editButton = view.findViewById(R.id.bt_edit);
            final RemindBean remindBean = mList.get(position);
            String img = remindBean.getImg();
            // The image view keeps its layout default when the reminder has no image path.
            // Otherwise Glide loads the path into it.
            if (!TextUtils.isEmpty(img)) {
                Glide.with(RmindMainActivity.this).load(img).into(imageView);
            }
            idName.setText(remindBean.getRemindName());
            idDetail.setText(remindBean.getDate() + "   " + TimeUtils.getWeekDay(remindBean.getTime()));
            // Shows the number of days returned by TimeUtils.delayTime for the reminder's due
            // time, followed by the day unit.
            idDay.setText(TimeUtils.delayTime(remindBean.getTime()) + "天");
            noticButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set on the in-memory bean and then written back through add.
                    // updaNoticList then rebuilds the notification list from the stored data.
                    remindBean.setIsNotic(true);
                    RemindBeanSqlUtil.getInstance().add(remindBean);
                    ToastUtil.success("发送成功！");
                    MyApp.getInstance().updaNoticList();
                    if (DataUtil.getFirstNoticTip(MyApp.getContext())) {
                        LayoutDialogUtil.showTip(RmindMainActivity.this, "温馨提示", "该提醒已经发送到通知栏，请下拉通知栏查看。如果通知栏没显示，请前往应用管理-权限管理-打开通知栏权限即可", false, false, "不再提示", "我知道了", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean eq) {
                                if (!eq) {
                                    DataUtil.setFirstNoticTip(MyApp.getContext(), false);
                                }
                            }
                        });
                    }
                }
            });
            floatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without overlay permission, the bean is not changed. The user is warned and
                    // sent to the permission screen, and must press the button again after
                    // granting it.
                    if (!YYPerUtils.hasOp()) {
                        ToastUtil.warning("请先打开悬浮权限！");
                        YYPerUtils.openOp();
                        return;
                    }
                    remindBean.setIsFloat(true);
                    RemindBeanSqlUtil.getInstance().add(remindBean);
                }
            });
            fullButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RmindMainActivity.this, RemindClockFullActivity.class);
                    // The full-screen and edit screens receive only the reminder id, not the bean,
                    // so they must look the reminder up themselves.
                    intent.putExtra("remindID", remindBean.getRemindID());
                    startActivity(intent);
                }
            });
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RmindMainActivity.this, AddRemindActivity.class);
                    intent.putExtra("remindID", remindBean.getRemindID());
                    startActivity(intent);
                }
            });

            return view;
        }
    }


    /**
     * 功能：邮件发送
     */
    private void sendMail() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // The body combines resource labels with device brand, model, Android version and
            // IMEI, one per line, and ends with a closing resource string.
            String bodyText = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn)
                    + PhoneUtil.getModel() + "\n" + "【手机版本】: Android"
                    + PhoneUtil.getSystemVersion() + "\n" + "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject ends with the app version, so feedback can be matched to a release.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
            startActivity(emailIntent);
        } catch (Exception e) {
            // Reached when no app handles the mail intent. startActivity then throws, and the user
            // sees a warning toast instead of a crash.
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

}
