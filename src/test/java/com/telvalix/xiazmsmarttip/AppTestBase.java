package com.telvalix.xiazmsmarttip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.telvalix.xiazmsmarttip.App.AlarmUtil;
import com.telvalix.xiazmsmarttip.App.MyApp;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

/**
 * Runs the app as a debug build (FLAG_DEBUGGABLE set here), behind the release signature check,
 * with the overlay permission granted unless a test takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MyApp.mHasInit = false;
        // Static state lives on between tests here: each test gets a fresh default EventBus, whose
        // main-thread poster is not left waiting for a message that an earlier test's looper dropped.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        EventBus.getDefault().register(app);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stopApp() {
        AlarmUtil.cancelTimer();
        YYFloatViewSDK.getInstance().destroy("locationMove");
        idle();
        ReflectionHelpers.callInstanceMethod(app, "stopTimer");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, on the real clock, for a background thread and the main looper to bring it about. */
    protected static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 6000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
        org.junit.Assert.assertTrue(condition.call());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the last click started, which must be of this class. */
    protected <T extends Activity> T openStarted(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    protected static RemindBean store(String name, long inMillis, boolean isNotic, boolean isFloat, boolean isAlarm) {
        long time = System.currentTimeMillis() + inMillis;
        RemindBean bean = new RemindBean(null, TimeUtils.createID(), name, "", "", TimeUtils.getAlertTimeLayter(time),
                time, "", 0, isNotic, isFloat, isAlarm, true, false);
        RemindBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    /** A row of a screen's list, as its adapter builds it. */
    protected static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.id_listview);
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The title bar's back (0), title (1) or menu (2). */
    protected static View titleBar(Activity screen, int child) {
        return ((android.view.ViewGroup) screen.findViewById(R.id.id_title_bar)).getChildAt(child);
    }

    protected static void clickInDialog(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    protected static View floatView() {
        return ReflectionHelpers.getStaticField(MyApp.class, "mRemindview");
    }

    /** The floating window that holds floatView(). */
    protected static View window() {
        return (View) floatView().getParent();
    }

    /** Runs the action; returns the status it passed to System.exit, or null if it did not exit. */
    protected static Integer exitStatus(Runnable action) {
        final Integer[] status = {null};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new Error("System.exit(" + code + ")");
            }
        });
        try {
            action.run();
        } catch (Throwable t) {
            if (status[0] == null) {
                throw t;
            }
        } finally {
            System.setSecurityManager(old);
        }
        return status[0];
    }
}
