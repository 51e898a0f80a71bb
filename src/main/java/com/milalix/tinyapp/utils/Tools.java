/*
 * Static helpers for launching screens and links, converting sizes and hashing text. openLink and
 * openInnerWebView start activities from the application context, so they add
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-Activity
 * context.
 */
package com.milalix.tinyapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.milalix.tinyapp.activities.WebViewActivity;
import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.daos.models.PlayHistory;
import com.milalix.tinyapp.download.CustomDaoHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class Tools {
    public static int getPixelByDip(Context context, int dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dip at density
        // 1.5 gives 15.5, which casts to 15, and 3 dip gives 4.5 + 0.5 = 5.0, which casts to 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static Intent getIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(getIntent(context, cls));
    }

    public static void openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    public static void openInnerWebView(String url, String title) {
        Intent intent = getIntent(AppContext.getInstance(), WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        AppContext.getInstance().startActivity(intent);
    }

    public static void playVideoFromHistory(Context context, PlayHistory history) {
        // Records the play and reloads the cached list before launching, so history screens and
        // PlayHistoryChanged listeners see this video at the top.
        CustomDaoHelper.getImpl().addPlayHistory(history);
        CustomDaoHelper.getImpl().updatePlayHistoryList();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(history.getVideoUrl()), "video/*");
        context.startActivity(intent);
    }

    public static String getMD5(String text) {
        try {
            // getBytes uses the platform default charset, so the digest depends on that charset
            // for non-ASCII text.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // BigInteger drops leading zero bytes, so %032x pads the result back to the full 32
            // hex digits of the 16-byte digest.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
