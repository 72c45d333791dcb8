/*
 * Checks reminder alarms once a second on a java.util.Timer background thread. Each tick loads
 * reminders with the alarm flag set and compares each date string with
 * TimeUtils.getAlertTimeNow(). An exact match posts the bean on EventBus. A reminder that doesn't
 * match and whose time in milliseconds has passed is switched off and saved. The timer and task
 * are static and shared, so only the latest start keeps running.
 */
package com.telvalix.xiazmsmarttip.App;

import android.util.Log;

import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Util.TimeUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AlarmUtil {

    private static final String TAG = "AlarmUtil";
    private static Timer timer;
    private static TimerTask timerTask;

    public static void startTimerAlarm() {
        cancelTimer();//启动前先关掉上次的定时器

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                localTime();
            }
        };
        // The first tick comes after 1000 ms and then every 1000 ms, on the Timer's thread rather
        // than the main thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    private static void localTime() {
        List<RemindBean> list = RemindBeanSqlUtil.getInstance().searchAllAlarmList(true);
        if (list.size() > 0) {
            for (RemindBean remindBean : list
            ) {
                String time = TimeUtils.getAlertTimeNow();
                String date = remindBean.getDate();
                Log.d(TAG, "定时时间：" + time + "：" + date);
                if (time.equals(date)) {
                    Log.d(TAG, "定时时间：——————————————————————————————————定时到达，" + date);
                    // EventBus hands the RemindBean to MyApp, whose subscriber (ThreadMode.MAIN)
                    // shows the alarm dialog on the main thread.
                    EventBus.getDefault().post(remindBean);
                } else {
                    // Example: the time is one second in the past and the strings differ, so
                    // isAlarm becomes false and add() rewrites the row, and the next tick's list
                    // no longer contains it.
                    if (remindBean.getTime() < System.currentTimeMillis()) {
                        remindBean.setIsAlarm(false);
                        RemindBeanSqlUtil.getInstance().add(remindBean);
                    }
                }
            }
        }
    }

    /**
     * Either field may already be null, so this can be called before any start.
     */
    public static void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Log.d(TAG, "定时时间，已停止");
    }
}
