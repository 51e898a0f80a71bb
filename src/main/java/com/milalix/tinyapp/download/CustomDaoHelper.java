package com.milalix.tinyapp.download;

import com.milalix.tinyapp.daos.models.PlayHistory;
import com.milalix.tinyapp.events.PlayHistoryChanged;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CustomDaoHelper {
    private static CustomDaoHelper sImpl;

    private List<PlayHistory> mPlayHistory = new ArrayList<>();

    public static synchronized CustomDaoHelper getImpl() {
        if (sImpl == null) {
            sImpl = new CustomDaoHelper();
        }
        return sImpl;
    }

    public List<PlayHistory> getPlayHistory() {
        return mPlayHistory;
    }

    public void removePlayHistory(String userId) {
    }

    public void updatePlayHistoryList() {
        EventBus.getDefault().post(new PlayHistoryChanged());
    }
}
