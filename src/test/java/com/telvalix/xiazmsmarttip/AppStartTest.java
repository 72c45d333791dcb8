package com.telvalix.xiazmsmarttip;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start. Robolectric's runner is the app's host: it creates the manifest's application (MyApp);
 * this starts the manifest's launcher activity exactly as shipped and prints what happened. The
 * shipped build is not signed by the maker, so the release signature check closes the app through
 * MyApp.exit() and System.exit(0), which is caught so that the test JVM lives on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startAsShipped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + app.getClass().getName() + ", launching " + launcher.getName());
        Integer status = AppTestBase.exitStatus(new Runnable() {
            @Override
            public void run() {
                Robolectric.buildActivity(launcher, launch).setup();
                System.out.println("The app is running.");
            }
        });
        assertEquals("the release signature check must close a build not signed by the maker", Integer.valueOf(0), status);
        System.out.println("The app closed itself with System.exit(0): the release signature check refused this build,"
                + " which is not signed by the maker.");
    }
}
