/*
 * Lists the hot activities cached in AppContext as images only, and opens a tapped activity's link
 * in the in-app web view.
 */
package com.milalix.tinyapp.activities;

import android.os.Bundle;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.models.HotActivityInfo;
import com.milalix.tinyapp.utils.Tools;

public class HotActivitiesActivity extends ListScreenActivity<HotActivityInfo> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("热门活动", AppContext.getInstance().getHotActivities());
    }

    @Override
    String getItemText(HotActivityInfo item) {
        // Items show no caption; only the image identifies each activity.
        return "";
    }

    @Override
    String getImageUrl(HotActivityInfo item) {
        return item.getPhoneSrc();
    }

    @Override
    void onItemClick(HotActivityInfo item) {
        Tools.openInnerWebView(item.getActivityLink(), null);
    }
}
