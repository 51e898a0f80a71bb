package com.milalix.tinyapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.milalix.guoxuedaquan.R;
import com.milalix.server.AppServer;
import com.milalix.tinyapp.activities.MainActivity;
import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Points the app at a new server stand-in for each test; drops the screens that a test left on the event bus. */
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
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static MainActivity startMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** lets the server answer and the main looper deliver */
    static void idle() throws Exception {
        for (int i = 0; i < 6; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /** taps the view and opens the screen that it starts */
    static Activity open(Activity from, int id) throws Exception {
        idle();
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    static Activity submit(Activity form, String text, String pwd) throws Exception {
        ((TextView) form.findViewById(R.id.et_text)).setText(text);
        ((TextView) form.findViewById(R.id.et_pwd)).setText(pwd);
        form.findViewById(R.id.bt_submit).performClick();
        idle();
        return form;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
