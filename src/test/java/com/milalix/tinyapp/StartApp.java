/*
 * Starts whichever screen the package manager names as the launcher and lets it load for ten idle
 * rounds, which is sixty looper steps. It then prints the visible texts one per line. It inherits
 * AppTest's server setup, teardown and helpers, and JUnit also runs every inherited AppTest test
 * in this class.
 */
package com.milalix.tinyapp;

import android.app.Activity;
import android.content.*;

import org.junit.Test;
import org.robolectric.*;

/** The start: see README; the plain test run leaves it out. */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
        for (int i = 0; i < 10; i++) {
            idle();
        }
        System.out.println(shown(activity).replace('|', '\n'));
    }
}
