/*
 * Lists the current user's play history from CustomDaoHelper. Tapping an entry records it again as
 * played now and opens the video in an external player.
 */
package com.milalix.tinyapp.activities;

import android.os.Bundle;

import com.milalix.tinyapp.daos.models.PlayHistory;
import com.milalix.tinyapp.download.CustomDaoHelper;
import com.milalix.tinyapp.utils.Tools;

public class PlayHistoryActivity extends ListScreenActivity<PlayHistory> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the helper's cached list, read once here. updatePlayHistoryList replaces that
        // list with a new one, so this screen keeps showing the old entries.
        setupList("播放历史", CustomDaoHelper.getImpl().getPlayHistory());
    }

    @Override
    String getItemText(PlayHistory item) {
        return item.getName();
    }

    @Override
    String getImageUrl(PlayHistory item) {
        return item.getThumb();
    }

    @Override
    void onItemClick(PlayHistory item) {
        Tools.playVideoFromHistory(this, item);
    }
}
