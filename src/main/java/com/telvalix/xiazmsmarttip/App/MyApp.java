/*
 * Boots the app's SDKs and databases and runs a one-second timer that posts UpdateTimeBean events
 * over EventBus. It also drives a floating countdown window and notification-bar entries built
 * from stored RemindBean records. onCreate registers this object on EventBus, caches the screen
 * size and starts the timer, while init and initAD are separate calls for SDK setup. Static fields
 * hold the context, the inflated float view with its countdown TextViews, and the reminder
 * currently shown, which the tick handler reads to refresh the countdown. The float window is
 * always registered under the tag "locationMove", shared by showFloatView, updateFloatViewSize and
 * checkFloatList.
 */
package com.telvalix.xiazmsmarttip.App;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yynoticlibrary.YYNoticSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmsmarttip.AD.ADSDK;
import com.telvalix.xiazmsmarttip.Activity.AddRemindActivity;
import com.telvalix.xiazmsmarttip.Activity.CloseFloatListActivity;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Bean.TipBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Bean.UpdateTimeBean;
import com.telvalix.xiazmsmarttip.R;
import com.telvalix.xiazmsmarttip.Util.DataUtil;
import com.telvalix.xiazmsmarttip.Util.LayoutDialogUtil;
import com.telvalix.xiazmsmarttip.Util.PhoneUtil;
import com.telvalix.xiazmsmarttip.Util.TimeUtils;
import com.telvalix.xiazmsmarttip.Util.VibraryUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {

    /**
     * Set in onCreate, so getContext returns null if called before the Application is created.
     */
    private static Context mContext;
    private static final String TAG = "MyApp";
    private static MyApp instance;
    /**
     * Filled by addActivity and finished in exit; nothing in this class removes entries.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * mTimer and mTimerTask are created together in startTimer and cleared together in stopTimer.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Screen size in pixels, read once in onCreate; the float window width is a percentage of
     * mWidth.
     */
    public static int mWidth, mHeight;
    // 悬浮控件layout
    private static View mRemindview;
    // 所需要用到的控件
    private static TextView mRemindLessDay, mRemindLessHour, mRemindLessMin, mRemindLessSecond;
    private static RemindBean mRemindBeanNow;  // 用于悬浮窗口显示时，现在的提示
    /**
     * Index into the float reminder list; reset to 0 by each showFloatView and advanced by the
     * refresh button.
     */
    private int mPostionNow;   // 当前的列表中位置
    /**
     * Guards the SDK calls in init so they run once, while mHasInit is set on every init call.
     */
    private boolean mHasSet;  // 判断当前是否已经初始化
    public static boolean mHasInit;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        instance = this;
        // Registration comes before startTimer so a subscriber exists when the first tick fires
        // one second later.
        EventBus.getDefault().register(this);
        setWidthAndHeight();
        startTimer();
    }

    /**
     * The first block runs only on the first call; database and HTTP setup repeat on every call,
     * and any exception from them is printed and swallowed.
     */
    public void init() {
        if (!mHasSet) {
            mHasSet = true;
            YYNoticSDK.getInstance().init(getContext());
            YYSDK.getInstance().init(getContext());
            YYPerUtils.initContext(getContext());
        }
        mHasInit = true;
        try {
            TipBeanSqlUtil.getInstance().initDbHelp(getContext());
            RemindBeanSqlUtil.getInstance().initDbHelp(getContext());
            // The HTTP SDK receives ADSDK.nowCheckVersion and the device IMEI from PhoneUtil.
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAD(){
        try {
            // Kept apart from init so ad setup can be triggered on its own; failures are printed,
            // not thrown.
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startTimer() {
        // Stopping first means a repeated call replaces the timer instead of leaving two ticking.
        stopTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; the UpdateTimeBean subscriber uses ThreadMode.MAIN, so
                // EventBus delivers the tick on the main thread where views may be touched.
                EventBus.getDefault().post(new UpdateTimeBean(""));
            }
        };
        // First run after 1000 ms, then every 1000 ms.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();  //将原任务从队列中移除
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void setWidthAndHeight() {
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Read only here from onCreate, so later size changes such as rotation do not update
        // mWidth and mHeight.
        mHeight = windowManager.getDefaultDisplay().getHeight();
        mWidth = windowManager.getDefaultDisplay().getWidth();
    }

    public static Context getContext() {
        return mContext;
    }

    public static MyApp getInstance() {
        // Normally returns the object set in onCreate; a new MyApp is constructed only if onCreate
        // has not run.
        if (null == instance) {
            instance = new MyApp();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }


    /**
     * Finishes every registered activity, stops the tick timer, then ends the process; exceptions
     * are printed.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            stopTimer();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAlarm() {
        // Starts the alarm timer when at least one alarm-flagged reminder is stored, otherwise
        // cancels it.
        List<RemindBean> remindBeenList = RemindBeanSqlUtil.getInstance().searchAllAlarmList(true);
        if (remindBeenList.size() > 0) {
            AlarmUtil.startTimerAlarm();
        } else {
            AlarmUtil.cancelTimer();
        }
    }

    /**
     * 更新通知栏数据
     */
    public void updaNoticList() {
        // Cancelling everything first lets reminders no longer flagged for the notification bar
        // disappear when the list is rebuilt.
        YYNoticSDK.getInstance().cancelAll(getContext());
        List<RemindBean> noticList = RemindBeanSqlUtil.getInstance().searchAllNoticList(true);
        Log.d(TAG, "noticList.size():" + noticList.size());
        if (noticList.size() > 0) {
            for (RemindBean remindBean : noticList) {
                createNoticBean(remindBean);
            }
        }
    }

    private void createNoticBean(RemindBean remindBean) {
        // The reminder's database id doubles as the notification id, so the close button cancels
        // only its own notification.
        final int noticID = remindBean.getId().intValue();
        Log.d(TAG, "noticListnoticdID:" + noticID);
        YYNoticSDK.getInstance().view(getContext(), noticID, R.layout.rm_item_remind_notic, R.drawable.icon, false, false, new YYNoticSDK.OnRemoteViewClickListener() {
            @Override
            public void click(int clickNoticID, int viewID) {
                switch (viewID) {
                    case R.id.id_close:
                        // Saving isNotic false keeps the reminder out of the next updaNoticList
                        // rebuild.
                        remindBean.setIsNotic(false);
                        RemindBeanSqlUtil.getInstance().add(remindBean);
                        YYNoticSDK.getInstance().cancelNotic(getContext(), noticID);
                        break;
                }
            }
        }, R.id.id_close);
        YYNoticSDK.getInstance().setTextViewText(noticID, R.id.id_name,
                "距离：" + remindBean.getRemindName());
        YYNoticSDK.getInstance().setTextViewText(noticID, R.id.id_detail,
                remindBean.getDate() + "   " + TimeUtils.getWeekDay(remindBean.getTime()));
        YYNoticSDK.getInstance().setTextViewText(noticID, R.id.id_day,
                TimeUtils.delayTime(remindBean.getTime()) + "天");
    }

    /**
     * 显示悬浮球
     */
    public void showFloatView() {
        // 先销毁已有的悬浮窗
        try {
            // Destroying the old window under the same tag keeps at most one float window alive.
            YYFloatViewSDK.getInstance().destroy("locationMove");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取保存过的位置
        int locationX = DataUtil.getlocation(getContext(), "X");
        int locationY = DataUtil.getlocation(getContext(), "Y");
        final List<RemindBean> floatRemindBeanList = RemindBeanSqlUtil.getInstance().searchAllFloatList(true);
        // With no float-flagged reminders nothing is inflated; the previous window has already
        // been destroyed above.
        if (floatRemindBeanList.size() == 0) {
            return;
        }
        // 获取xml布局的id且将布局转化为view
        mRemindview = View.inflate(getContext(), R.layout.rm_float_remind_view, null);
        mRemindLessDay = mRemindview.findViewById(R.id.remind_less_day);
        mRemindLessHour = mRemindview.findViewById(R.id.remind_less_hour);
        mRemindLessMin = mRemindview.findViewById(R.id.remind_less_min);
        mRemindLessSecond = mRemindview.findViewById(R.id.remind_less_second);
        mPostionNow = 0;
        TextView view_time = mRemindview.findViewById(R.id.remind_time);
        TextView view_name = mRemindview.findViewById(R.id.remind_name);
        ImageView view_update = mRemindview.findViewById(R.id.id_refresh);
        ImageView view_close = mRemindview.findViewById(R.id.id_close);
        // The countdown always starts with the first reminder in the list.
        mRemindBeanNow = floatRemindBeanList.get(mPostionNow);  // 保存当前位置提醒时间
        showTimeRemind();
        // 如果列表中只有一个，则不需要更换
        if (floatRemindBeanList.size() == 1) {
            view_time.setText(mRemindBeanNow.getDate());
            view_name.setText(mRemindBeanNow.getRemindName());
            view_update.setVisibility(View.GONE);
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing isFloat and saving removes this reminder from searchAllFloatList,
                    // and checkFloatList then rebuilds or destroys the window.
                    mRemindBeanNow.setIsFloat(false);
                    RemindBeanSqlUtil.getInstance().add(mRemindBeanNow);
                    // 这里将这个悬浮窗取消
                    checkFloatList(); // 更新一下list列表
                }
            });
        } else {
            view_name.setText(mRemindBeanNow.getRemindName());
            // Shows the date plus a 1-based position, e.g. the second of three reminders reads
            // "(2/3)".
            view_time.setText(mRemindBeanNow.getDate() + "\r" + "(" + (mPostionNow + 1) + "/" + floatRemindBeanList.size() + ")");
            view_update.setVisibility(View.VISIBLE);
            // 更新当前界面显示
            view_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPostionNow++;
                    // Wraps around: with three reminders the index goes 0, 1, 2, then back to 0.
                    if (mPostionNow >= floatRemindBeanList.size()) {
                        mPostionNow = 0;
                    }
                    // The list is captured when the window is built, so edits made after that show
                    // up only after showFloatView runs again.
                    mRemindBeanNow = floatRemindBeanList.get(mPostionNow);  // 保存当前位置提醒时间
                    view_name.setText(mRemindBeanNow.getRemindName());
                    showTimeRemind();
                    ToastUtil.warning("已切换下一个提示！");
                    view_time.setText(mRemindBeanNow.getDate() + "\r" + "(" + (mPostionNow + 1) + "/" + floatRemindBeanList.size() + ")");
                }
            });
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With several reminders, closing opens a chooser activity;
                    // FLAG_ACTIVITY_NEW_TASK is needed because it is started from the application
                    // context.
                    ToastUtil.warning("请勾选要关闭的提醒！");
                    Intent intent = new Intent(getContext(), CloseFloatListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
        }
        // 设置透明度
        int alpha = DataUtil.getAlpha(getContext());
        // Alpha is stored as a percentage, e.g. 80 becomes 0.8f.
        mRemindview.setAlpha(((float) alpha) / 100);
        // 设置球的类型
        YYFloatView.FloatType ballType = YYFloatView.FloatType.Move;
        // Values 0, 1 and 2 choose Move, Stop and Slid; any other value keeps the Move default.
        switch (DataUtil.getBallType(getContext())) {
            case 0:
                ballType = YYFloatView.FloatType.Move;
                break;
            case 1:
                ballType = YYFloatView.FloatType.Stop;
                break;
            case 2:
                ballType = YYFloatView.FloatType.Slid;
                break;
        }

        // 设置悬浮窗的大小  宽高比为10：3
        int tmpWidth = DataUtil.getSize(getContext());
        int realWidth = mWidth * tmpWidth / 100;
        // Width is a percentage of the screen width and height keeps a 10:3 ratio, e.g. 1080 px at
        // 40 gives 432 px wide and 432*3/10 = 129 px high after integer division.
        int realHeight = realWidth * 3 / 10;
        // 添加到窗口上,这里需要注意的是这里的宽高使用的是像素作为单位，而不是dp，所以要自行转换
        YYFloatViewSDK.getInstance().getBulider(getContext())
                .setTag("locationMove")
                .setStartX(locationX)
                .setStartY(locationY)
                .setWidth(realWidth)
                .setHeight(realHeight)
                .setFloatType(ballType)
                .setView(mRemindview)
                .setShowDuration(-1)
                .setOnMoveListener(new YYFloatView.OnMoveListener() {  // 监听拖动事件
                    @Override
                    public void onMove(int x, int y) {
                        // Saving every move lets the next showFloatView restore the window at the
                        // same spot.
                        DataUtil.setlocation(MyApp.getContext(), x, "X");
                        DataUtil.setlocation(MyApp.getContext(), y, "Y");
                    }
                })
                .setOnViewClickListener(new YYFloatView.OnViewClickListener() {  // 监听点击事件
                    @Override
                    public void onClick(String string, View view) {
                        Intent intent = new Intent(getContext(), AddRemindActivity.class);
                        // Reads mRemindBeanNow at click time, so the editor opens the reminder
                        // currently shown after any refresh cycling.
                        intent.putExtra("remindID", mRemindBeanNow.getRemindID());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                })
                .build();
    }

    private void showTimeRemind() {
        try {
            // Remaining seconds are split into parts, e.g. 93784 s gives 1 day, 2 hours, 3
            // minutes, 4 seconds; once the time has passed, the parts turn negative because Java
            // division truncates toward zero.
            long lessTime = (mRemindBeanNow.getTime() - System.currentTimeMillis()) / 1000;
            int day = (int) (lessTime / (24 * 3600));
            int hour = (int) (lessTime % (24 * 3600) / 3600);
            int minute = (int) (lessTime % 3600 / 60);
            int second = (int) (lessTime % 60);
            mRemindLessDay.setText(day + "");
            mRemindLessHour.setText(hour + "");
            mRemindLessMin.setText(minute + "");
            mRemindLessSecond.setText(second + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 悬浮球透明度更新
     */
    public void updaAlpa() {
        try {
            int alpha = DataUtil.getAlpha(getContext());
            Log.d(TAG, "alpha:" + alpha);
            // The alpha is applied only when the float view has been inflated; otherwise the saved
            // value is picked up by the next showFloatView.
            if (mRemindview != null) {
                mRemindview.setAlpha(((float) alpha) / 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新悬浮窗大小
     */
    public void updateFloatViewSize() {
        try {
            // 设置悬浮窗的大小  宽高比为10：3
            int tmpWidth = DataUtil.getSize(getContext());
            // Same 10:3 sizing as showFloatView, applied to the live window under the shared tag.
            int realWidth = mWidth * tmpWidth / 100;
            int realHeight = realWidth * 3 / 10;
            Log.d(TAG, "realWidth:" + tmpWidth + ":" + realWidth);
            YYFloatViewSDK.getInstance().updateSizeAndshow("locationMove", realWidth, realHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断列表中是否内容，有就显示，没有就不显示
     */
    public void checkFloatList() {
        // Acts only when overlay permission is granted; without it the window is neither shown nor
        // destroyed.
        if (YYPerUtils.hasOp()) {
            // The decision uses searchAll, while showFloatView separately filters the reminders
            // flagged for the float window.
            List<RemindBean> floatList = RemindBeanSqlUtil.getInstance().searchAll();
            Log.d(TAG, "floatList000:" + floatList.size());
            if (floatList.size() > 0) {
                MyApp.getInstance().showFloatView();
                YYFloatViewSDK.getInstance().show("locationMove");
            } else {
                YYFloatViewSDK.getInstance().destroy("locationMove");
            }
        }
    }

    /**
     * 这里是提醒到时间的监听事件
     *
     * @param remindBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RemindBean remindBean) {
        // Without overlay permission the app requests it and drops this reminder event, so no
        // dialog is shown for it.
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
            return;
        }
        final Dialog dialog = LayoutDialogUtil.createCenterDailog(getContext(), R.layout.rm_dialog_alarm_sure);
        // Not cancelable, so the dialog can be closed only through its two buttons.
        dialog.setCancelable(false);
        // Vibration starts with the dialog, using 3000 as the duration argument to VibraryUtils.
        VibraryUtils.onlyVibrate(getContext(), 3000);
        TextView id_content = dialog.findViewById(R.id.id_content);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        id_content.setText(remindBean.getRemindName() + "\n" + remindBean.getDate());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button dismisses the dialog and opens the editor for this reminder by
                // its remindID.
                dialog.dismiss();
                Intent intent = new Intent(getContext(), AddRemindActivity.class);
                intent.putExtra("remindID", remindBean.getRemindID());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 时间更新在这里收到回调
     *
     * @param updateTimeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateTimeBean updateTimeBean) {
        // The guards make ticks a no-op until showFloatView has inflated the view and picked a
        // reminder, and while the view is not visible.
        if (mRemindBeanNow != null && mRemindview != null && mRemindview.getVisibility() == View.VISIBLE) {
            showTimeRemind();
        }
    }
}
