package com.milalix.tinyapp;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: see README; the plain test run leaves it out. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
