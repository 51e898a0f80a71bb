/*
 * Lists the recommended apps cached in AppContext by name and icon. A tapped app's web URL opens
 * in the in-app web view, with the app's name as the title.
 */
package com.milalix.tinyapp.activities;

import android.os.Bundle;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.models.RecommendApp;
import com.milalix.tinyapp.utils.Tools;

public class RecomendAppsActivity extends ListScreenActivity<RecommendApp> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("精品推荐", AppContext.getInstance().getRecommendApps());
    }

    @Override
    String getItemText(RecommendApp item) {
        return item.getName();
    }

    @Override
    String getImageUrl(RecommendApp item) {
        return item.getIconPath();
    }

    @Override
    void onItemClick(RecommendApp item) {
        Tools.openInnerWebView(item.getWeburl(), item.getName());
    }
}
