// Stand-in for the Umeng analytics SDK (it needs an app key and Umeng's servers): it only logs the event.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    /**
     * Umeng's SDK records the event for its analytics reports, but here nothing is kept or sent.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }
}
