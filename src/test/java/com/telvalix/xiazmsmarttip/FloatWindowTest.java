/*
 * Checks the floating countdown window, reached through floatView() and its parent window().
 * Reminders float either from a main-screen row's float button or by being stored with the float
 * flag set. The window shows one floating reminder at a time and ticks on UpdateTimeBean events.
 * It moves and saves its position when dragged, and its close button either opens the list that
 * picks what floats or, for a lone reminder, stops it floating.
 */
package com.telvalix.xiazmsmarttip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.telvalix.xiazmsmarttip.Activity.AddRemindActivity;
import com.telvalix.xiazmsmarttip.Activity.CloseFloatListActivity;
import com.telvalix.xiazmsmarttip.Activity.RmindMainActivity;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Bean.UpdateTimeBean;
import com.telvalix.xiazmsmarttip.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The floating countdown window and the list that chooses what floats. */
public class FloatWindowTest extends AppTestBase {

    /**
     * Sends one synthetic touch with down and event time both set to now and no modifier keys;
     * coordinates are relative to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void rowFloatButtonShowsTheTickingWindowWhoseClickOpensTheEditor() {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        row(main, 0).findViewById(R.id.bt_float).performClick();
        idle();
        RemindBean sample = RemindBeanSqlUtil.getInstance().searchAll().get(0);
        assertTrue(sample.getIsFloat());
        assertTrue(window().isAttachedToWindow());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window().getLayoutParams();
        // 300 and 300 are the default position stored on first start.
        assertEquals(300, params.x);
        assertEquals(300, params.y);
        assertEquals("提醒我要开会", text(floatView(), R.id.remind_name));
        assertEquals(sample.getDate(), text(floatView(), R.id.remind_time));
        // The refresh button stays hidden while only one reminder floats.
        assertEquals(View.GONE, floatView().findViewById(R.id.id_refresh).getVisibility());
        ((android.widget.TextView) floatView().findViewById(R.id.remind_less_second)).setText("");
        EventBus.getDefault().post(new UpdateTimeBean(""));
        // 9 days left: the sample is due a little under ten days ahead.
        assertEquals("9", text(floatView(), R.id.remind_less_day));
        assertFalse(text(floatView(), R.id.remind_less_second).isEmpty());

        window().performClick();
        AddRemindActivity editor = openStarted(AddRemindActivity.class);
        assertEquals(sample.getRemindID(), editor.getIntent().getStringExtra("remindID"));
    }

    @Test
    public void withoutOverlayPermissionTheRowWarnsAndOpensSettings() {
        ShadowSettings.setCanDrawOverlays(false);
        RmindMainActivity main = open(RmindMainActivity.class, null);
        row(main, 0).findViewById(R.id.bt_float).performClick();
        assertEquals("请先打开悬浮权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(RemindBeanSqlUtil.getInstance().searchAll().get(0).getIsFloat());
    }

    @Test
    public void refreshCyclesAndWrapsAndCloseOpensTheList() {
        open(RmindMainActivity.class, null);
        // Stored after the main screen is open, so the window picks them up as they are added; the
        // sample itself is not floating.
        store("一", 3600000, false, true, false);
        store("二", 7200000, false, true, false);
        // With two floating, the time line ends with the shown one's place among them, and refresh
        // steps 1, 2, then wraps back to 1.
        assertTrue(text(floatView(), R.id.remind_time).endsWith("(1/2)"));
        floatView().findViewById(R.id.id_refresh).performClick();
        assertEquals("二", text(floatView(), R.id.remind_name));
        assertTrue(text(floatView(), R.id.remind_time).endsWith("(2/2)"));
        floatView().findViewById(R.id.id_refresh).performClick();
        assertEquals("一", text(floatView(), R.id.remind_name));
        assertTrue(text(floatView(), R.id.remind_time).endsWith("(1/2)"));

        floatView().findViewById(R.id.id_close).performClick();
        CloseFloatListActivity list = openStarted(CloseFloatListActivity.class);
        // Rows: the sample (not floating), "一", "二". A tap on "一" stops it floating.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.id_check).getVisibility());
        row(list, 1).performClick();
        // Row 1 of the store is 一, the first reminder added after the sample.
        assertFalse(RemindBeanSqlUtil.getInstance().searchAll().get(1).getIsFloat());
        assertEquals("二", text(floatView(), R.id.remind_name));
        // With one left the suffix disappears and the line is the bare stored date.
        assertEquals(text(floatView(), R.id.remind_time), RemindBeanSqlUtil.getInstance().searchAll().get(2).getDate());
    }

    @Test
    public void closeOnTheOnlyReminderStopsItFloating() {
        open(RmindMainActivity.class, null);
        RemindBean only = store("唯一", 3600000, false, true, false);
        idle();
        // Kept so the same window can be checked after the close detaches it.
        View window = window();
        assertTrue(window.isAttachedToWindow());
        floatView().findViewById(R.id.id_close).performClick();
        idle();
        assertFalse(RemindBeanSqlUtil.getInstance().searchByID(only.getRemindID()).getIsFloat());
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void draggingMovesTheWindowAndStoresThePosition() {
        open(RmindMainActivity.class, null);
        store("拖动", 3600000, false, true, false);
        // A drag of +100 in x and +50 in y from the default 300, 300 must give 400, 350, both
        // stored and applied to the layout params.
        touch(window(), MotionEvent.ACTION_DOWN, 10, 10);
        touch(window(), MotionEvent.ACTION_MOVE, 110, 60);
        touch(window(), MotionEvent.ACTION_UP, 110, 60);
        assertEquals(400, DataUtil.getlocation(app, "X"));
        assertEquals(350, DataUtil.getlocation(app, "Y"));
        assertEquals(400, ((WindowManager.LayoutParams) window().getLayoutParams()).x);
    }

    @Test
    public void closeListWithNoRemindersCloses() {
        // No main screen was opened, so no reminder exists and the list finishes at once.
        assertTrue(open(CloseFloatListActivity.class, null).isFinishing());
    }
}
