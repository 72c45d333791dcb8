package com.telvalix.xiazmsmarttip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

/**
 * The start. Robolectric's runner is the app's host: it creates the manifest's application (MyApp),
 * and this starts the manifest's launcher activity exactly as shipped and prints what happened. The
 * shipped build is not signed by the maker, so the release signature check closes the app through
 * MyApp.exit() and System.exit(0); a SecurityManager turns that exit into an error caught here, so
 * the test JVM lives on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static class ExitCalled extends Error {
        final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    @Test
    public void startAsShipped() throws Throwable {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + app.getClass().getName() + ", launching " + launcher.getName());
        ExitCalled exit = null;
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            Robolectric.buildActivity(launcher, launch).setup();
            System.out.println("The app is running.");
        } catch (Throwable t) {
            for (Throwable c = t; c != null && exit == null; c = c.getCause()) {
                if (c instanceof ExitCalled) {
                    exit = (ExitCalled) c;
                }
            }
            if (exit == null) {
                throw t;
            }
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue("the release signature check must close an unsigned build", exit != null);
        assertEquals(0, exit.status);
        System.out.println("The app closed itself with System.exit(" + exit.status + "): the release signature check"
                + " refused this build, which is not signed by the maker.");
    }
}
