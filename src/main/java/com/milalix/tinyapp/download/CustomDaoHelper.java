/*
 * Stores play history in a local SQLite table keyed by user and video, and keeps an in-memory list
 * for the current user. The list is loaded once when the singleton is built and reloaded only by
 * updatePlayHistoryList. A caller must therefore call that after addPlayHistory or
 * removePlayHistory for getPlayHistory to change. Every row is tagged with currentUserId when it
 * is written and when it is read.
 */
package com.milalix.tinyapp.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.daos.models.PlayHistory;
import com.milalix.tinyapp.events.PlayHistoryChanged;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CustomDaoHelper extends SQLiteOpenHelper {
    private static CustomDaoHelper sImpl;

    private List<PlayHistory> mPlayHistory;

    private CustomDaoHelper() {
        super(AppContext.getInstance(), "play_history.db", null, 1);
        // Loading in the constructor opens the database, which runs onCreate the first time, so
        // the table exists before the first query.
        mPlayHistory = loadPlayHistory();
    }

    public static synchronized CustomDaoHelper getImpl() {
        if (sImpl == null) {
            sImpl = new CustomDaoHelper();
        }
        return sImpl;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE play_history (video_id TEXT, name TEXT, thumb TEXT, video_url TEXT, user_id TEXT,"
                + " play_time INTEGER, PRIMARY KEY (user_id, video_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String currentUserId() {
        // Plays made while logged out are stored under the fixed id -10086, which keeps them apart
        // from every account's rows.
        return AppContext.getInstance().hasUserLogin() ? AppContext.getInstance().getUserInfo().getUserID() : "-10086";
    }

    public List<PlayHistory> getPlayHistory() {
        return mPlayHistory;
    }

    public void addPlayHistory(PlayHistory history) {
        // INSERT OR REPLACE on the (user_id, video_id) key keeps one row per video per user.
        // Replaying a video refreshes its play_time, which moves it to the top of the list.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO play_history VALUES (?, ?, ?, ?, ?, ?)", new Object[]{
                history.getVideoId(), history.getName(), history.getThumb(), history.getVideoUrl(), currentUserId(),
                System.currentTimeMillis()});
    }

    public void removePlayHistory(String userId) {
        getWritableDatabase().execSQL("DELETE FROM play_history WHERE user_id = ?", new Object[]{userId});
    }

    public void updatePlayHistoryList() {
        mPlayHistory = loadPlayHistory();
        EventBus.getDefault().post(new PlayHistoryChanged());
    }

    private List<PlayHistory> loadPlayHistory() {
        List<PlayHistory> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM play_history WHERE user_id = ?"
                + " ORDER BY play_time DESC, rowid DESC", new String[]{currentUserId()});
        while (cursor.moveToNext()) {
            // Columns are read by index, so this relies on the CREATE TABLE order: video_id, name,
            // thumb, video_url.
            list.add(new PlayHistory(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return list;
    }
}
