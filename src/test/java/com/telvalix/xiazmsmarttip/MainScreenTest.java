/*
 * Checks the main screen from a first start: the defaults it stores, its reminder list and empty
 * view, the title-bar menu that opens the float settings, and the drawer's buttons. Most tests
 * open the screen and click a view. They then read the started intent from the shadow application
 * or open the started screen. Exit runs inside exitStatus so the process-ending call is caught and
 * its status checked.
 */
package com.telvalix.xiazmsmarttip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.view.WindowManager;

import com.telvalix.xiazmsmarttip.AD.ADSDK;
import com.telvalix.xiazmsmarttip.Activity.RemindFloatSettingActivity;
import com.telvalix.xiazmsmarttip.Activity.RemindWebViewActivity;
import com.telvalix.xiazmsmarttip.Activity.RmindMainActivity;
import com.telvalix.xiazmsmarttip.Activity.zmalarmMenuActivity001;
import com.telvalix.xiazmsmarttip.App.MyApp;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Util.DataUtil;
import com.telvalix.xiazmsmarttip.Util.PhoneUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen, its title bar (float settings) and its drawer. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void firstStartStoresDefaultsAndListsTheSample() {
        // Built through a controller so the list can later be refreshed by pausing and resuming.
        ActivityController<RmindMainActivity> controller = Robolectric.buildActivity(RmindMainActivity.class).setup();
        RmindMainActivity main = controller.get();
        // A first start stores position 300, 300 and both size and alpha as 100.
        assertEquals(300, DataUtil.getlocation(app, "X"));
        assertEquals(300, DataUtil.getlocation(app, "Y"));
        assertEquals(100, DataUtil.getSize(app));
        assertEquals(100, DataUtil.getAlpha(app));
        RemindBean sample = RemindBeanSqlUtil.getInstance().searchAll().get(0);
        View row = row(main, 0);
        assertEquals("提醒我要开会", text(row, R.id.id_name));
        // The detail line is the stored date, one or more spaces, then a weekday name as
        // TimeUtils.getWeekDay writes it.
        assertTrue(text(row, R.id.id_detail).matches(sample.getDate() + " +星期[一二三四五六日]"));
        assertEquals("9天", text(row, R.id.id_day));
        assertEquals(View.GONE, main.findViewById(R.id.id_empty).getVisibility());

        RemindBeanSqlUtil.getInstance().delByID(sample.getRemindID());
        // Pause and resume make the screen reload the list from the store.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_empty).getVisibility());
        assertEquals(0, main.<android.widget.ListView>findViewById(R.id.id_listview).getAdapter().getCount());
    }

    @Test
    public void titleMenuOpensFloatSettingsWhichApplyAtOnce() {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        // A floating reminder gives the alpha and width changes a window to apply to.
        store("悬浮", 60000, false, true, false);
        titleBar(main, 2).performClick();
        RemindFloatSettingActivity settings = openStarted(RemindFloatSettingActivity.class);
        // The stop button records ball type 1.
        settings.findViewById(R.id.id_bt_stop).performClick();
        assertEquals(1, DataUtil.getBallType(app));
        ((SeekBar) settings.findViewById(R.id.id_ball_seekbar_alpha)).setProgress(40);
        assertEquals(40, DataUtil.getAlpha(app));
        // Alpha is kept as a percentage: 40 becomes 0.4 on the view.
        assertEquals(0.4f, floatView().getAlpha(), 0.001f);
        ((SeekBar) settings.findViewById(R.id.id_ball_seekbar_width)).setProgress(50);
        idle();
        assertEquals(50, DataUtil.getSize(app));
        // Size is a percentage of the screen width: 50 gives half of MyApp.mWidth.
        assertEquals(MyApp.mWidth / 2, ((WindowManager.LayoutParams) window().getLayoutParams()).width);
    }

    @Test
    public void drawerShowsVersionAndOpensFeedbackUpdateAndPages() throws Exception {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        titleBar(main, 0).performClick();
        // Nothing is drawn here, so the drawer's slide never runs: check that it is opening.
        Object drawer = main.findViewById(R.id.id_left).getLayoutParams();
        // A nonzero openState in the drawer's layout params means an open has been requested.
        assertTrue(org.robolectric.util.ReflectionHelpers.<Integer>getField(drawer, "openState") != 0);
        assertEquals("版本号：1.0", text(main.getWindow().getDecorView(), R.id.id_version));

        main.findViewById(R.id.id_bt_quetion).performClick();
        // Confirming the dialog starts the mail intent.
        clickInDialog(R.id.tv_sure);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The subject is an app string followed by the version, and the body includes the device
        // model.
        assertEquals(main.getString(R.string.bmd) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(PhoneUtil.getModel()));

        main.findViewById(R.id.id_bt_update).performClick();
        assertEquals("market://details?id=com.telvalix.xiazmsmarttip", shadowOf(app).getNextStartedActivity().getDataString());

        main.findViewById(R.id.id_private).performClick();
        // The privacy page is only started here, so its URL is read from the intent's extra
        // instead of from a loaded page.
        String privateUrl = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        assertEquals(ADSDK.HOST + "/private.html", privateUrl);
        main.findViewById(R.id.id_server).performClick();
        RemindWebViewActivity page = openStarted(RemindWebViewActivity.class);
        assertEquals("《服务协议》", ((android.widget.TextView) titleBar(page, 1)).getText().toString());
        String serverUrl = shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl();
        assertEquals(ADSDK.HOST + "/server.html", serverUrl);
        // Both pages ship in the app's assets.
        for (String url : new String[]{privateUrl, serverUrl}) {
            // open throws when the asset is missing, so this checks that each page's last path
            // segment exists in the assets; close releases the stream.
            app.getAssets().open(Uri.parse(url).getLastPathSegment()).close();
        }
    }

    @Test
    public void exitAsksThenFinishesTheScreensAndTheProcess() {
        final RmindMainActivity main = open(RmindMainActivity.class, null);
        main.findViewById(R.id.id_bt_exit).performClick();
        // Cancel closes the dialog and the screen stays open.
        clickInDialog(R.id.tv_cancel);
        assertFalse(main.isFinishing());
        main.findViewById(R.id.id_bt_exit).performClick();
        Integer status = exitStatus(new Runnable() {
            @Override
            public void run() {
                clickInDialog(R.id.tv_sure);
            }
        });
        // Confirming finishes the screen and ends the process with status 0, which exitStatus
        // catches.
        assertEquals(Integer.valueOf(0), status);
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionLongPressOpensTheMenuScreen() {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        main.findViewById(R.id.id_version).performLongClick();
        zmalarmMenuActivity001 menu = openStarted(zmalarmMenuActivity001.class);
        // The menu screen's title-bar back button must finish it.
        titleBar(menu, 0).performClick();
        assertTrue(menu.isFinishing());
    }
}
