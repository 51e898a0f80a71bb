package com.milalix.tinyapp;

import com.milalix.server.AppServer;
import com.milalix.tinyapp.activities.MainActivity;
import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in and points the app at it; drops the screens that a test left on the event bus. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppBase {
    protected AppServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = new AppServer();
        SPUtil.getInstance(AppContext.getInstance()).putString("server_url", mServer.getBaseUrl());
    }

    @After
    public void stopServer() throws Exception {
        mServer.stop();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static MainActivity startMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** lets the server answer and the main looper deliver */
    protected static void idle() throws Exception {
        for (int i = 0; i < 6; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(40);
        }
    }
}
