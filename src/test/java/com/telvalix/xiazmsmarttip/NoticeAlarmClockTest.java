/*
 * Checks how a reminder alerts: a notification posted from a row, the full-screen countdown clock,
 * and the alarm that fires when a reminder comes due; it also checks deleting every reminder.
 * Notifications are read through the shadow NotificationManager, and their RemoteViews are applied
 * to real views so their text can be read and their buttons clicked. Alarm tests store a reminder
 * near the current time and poll with await on the real clock until the app's per-second check
 * acts.
 */
package com.telvalix.xiazmsmarttip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;

import com.telvalix.xiazmsmarttip.Activity.AddRemindActivity;
import com.telvalix.xiazmsmarttip.Activity.RemindClockFullActivity;
import com.telvalix.xiazmsmarttip.Activity.RmindMainActivity;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Bean.UpdateTimeBean;
import com.telvalix.xiazmsmarttip.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The notification, the full-screen clock and the alarm; deleting them all. */
public class NoticeAlarmClockTest extends AppTestBase {

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void rowNoticButtonPostsTheReminderAndItsCloseButtonRemovesItForGood() {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        row(main, 0).findViewById(R.id.bt_notic).performClick();
        final RemindBean sample = RemindBeanSqlUtil.getInstance().searchAll().get(0);
        // The notification's id is the reminder's database id.
        Notification posted = shadowOf(notifications()).getNotification(sample.getId().intValue());
        // Applying the RemoteViews inflates the layout so its texts can be read and its close
        // button clicked.
        View shown = posted.contentView.apply(app, new FrameLayout(app));
        assertEquals("距离：提醒我要开会", text(shown, R.id.id_name));
        assertTrue(text(shown, R.id.id_detail).startsWith(sample.getDate()));
        assertEquals("9天", text(shown, R.id.id_day));

        // The first-time tip repeats until "不再提示" is chosen.
        Dialog tip = ShadowDialog.getLatestDialog();
        // Cancel leaves the first-time flag unset; the next press must reuse the same dialog
        // object.
        clickInDialog(R.id.tv_cancel);
        assertFalse(DataUtil.getFirstNoticTip(app));
        row(main, 0).findViewById(R.id.bt_notic).performClick();
        assertSame(tip, ShadowDialog.getLatestDialog());

        // The close button's click must clear the reminder's notification flag once the looper
        // runs.
        shown.findViewById(R.id.id_close).performClick();
        idle();
        assertFalse(RemindBeanSqlUtil.getInstance().searchAll().get(0).getIsNotic());
        // A later store must neither bring the closed notification back nor post one for the new
        // reminder, whose notice flag is off.
        store("另一个", 60000, false, false, false);
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void rowFullButtonShowsTheClockWhichTwoQuickTapsClose() {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        row(main, 0).findViewById(R.id.bt_full).performClick();
        RemindClockFullActivity clock = openStarted(RemindClockFullActivity.class);
        View screen = clock.findViewById(R.id.rel_main);
        RemindBean sample = RemindBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("提醒我要开会", text(screen, R.id.remind_name));
        assertEquals("距离" + sample.getDate() + "仅剩：", text(screen, R.id.remind_time));
        assertEquals("9", text(screen, R.id.remind_less_day));
        // Day 9 and hour 23: the sample is due just under ten days ahead.
        assertEquals("23", text(screen, R.id.remind_less_hour));
        assertNotNull(((android.widget.TextView) screen.findViewById(R.id.remind_less_day)).getTypeface());
        ((android.widget.TextView) screen.findViewById(R.id.remind_less_second)).setText("");
        EventBus.getDefault().post(new UpdateTimeBean(""));
        assertFalse(text(screen, R.id.remind_less_second).isEmpty());
        // The first tap only warns; a second tap right after it finishes the clock.
        screen.performClick();
        assertEquals("再点击一次即可退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(clock.isFinishing());
        screen.performClick();
        assertTrue(clock.isFinishing());
    }

    @Test
    public void clockForAMissingReminderCloses() {
        // Android runs no further step for a screen that finishes in onCreate.
        Intent intent = new Intent(app, RemindClockFullActivity.class).putExtra("remindID", "gone");
        // Only create runs, and gone matches no stored id, so the clock is finishing already.
        assertTrue(Robolectric.buildActivity(RemindClockFullActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void deletingAllTakesDownTheNotificationsAndTheWindow() {
        open(RmindMainActivity.class, null);
        // Notice and float both on: one notification is posted and the window shows.
        store("全删", 60000, true, true, false);
        assertEquals(1, shadowOf(notifications()).size());
        // Deleting everything from the store must also cancel the notification and detach the
        // window once the main looper runs.
        RemindBeanSqlUtil.getInstance().delAll();
        idle();
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(window().isAttachedToWindow());
    }

    @Test
    public void dueAlarmVibratesAndShowsItsDialogWhoseCancelOpensTheEditor() throws Exception {
        open(RmindMainActivity.class, null);
        // Due at the start of a second, so that the once-a-second check lands in that second.
        long now = System.currentTimeMillis();
        // Targets the next whole second plus two: with now at 12345678 ms, now / 1000 + 3 is
        // 12348, so the reminder is stored 2322 ms ahead at exactly 12348000.
        final RemindBean due = store("吃药", (now / 1000 + 3) * 1000 - now, false, false, true);
        // The dialog must be showing with its buttons inflated before its text is read.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("吃药\n" + due.getDate(), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.id_content));
        // The due alarm vibrates for 3000 ms.
        assertEquals(3000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Cancel opens the editor on the due reminder.
        clickInDialog(R.id.tv_cancel);
        AddRemindActivity editor = openStarted(AddRemindActivity.class);
        assertEquals(due.getRemindID(), editor.getIntent().getStringExtra("remindID"));
    }

    @Test
    public void passedAlarmIsSwitchedOff() throws Exception {
        open(RmindMainActivity.class, null);
        // Stored a minute in the past with the alarm on; the wait ends once the stored alarm flag
        // has been switched off.
        final RemindBean passed = store("已过", -60000, false, false, true);
        await(() -> !RemindBeanSqlUtil.getInstance().searchByID(passed.getRemindID()).getIsAlarm());
    }
}
