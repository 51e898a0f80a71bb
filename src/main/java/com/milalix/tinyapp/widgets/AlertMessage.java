/*
 * Shows the given text in a short-duration Android toast, using whatever context the caller
 * passes.
 */
package com.milalix.tinyapp.widgets;

import android.content.Context;
import android.widget.Toast;

public class AlertMessage {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
