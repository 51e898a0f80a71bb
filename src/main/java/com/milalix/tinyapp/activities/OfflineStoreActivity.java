/*
 * Lists the offline goods cached in AppContext with their names and server-hosted pictures. A tap
 * opens the goods link in whichever app handles it.
 */
package com.milalix.tinyapp.activities;

import android.os.Bundle;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.https.ApiManager;
import com.milalix.tinyapp.models.OfflineGoods;
import com.milalix.tinyapp.utils.Tools;

public class OfflineStoreActivity extends ListScreenActivity<OfflineGoods> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("线下商城", AppContext.getInstance().getGoodsList());
    }

    @Override
    String getItemText(OfflineGoods item) {
        return item.getGoodsName();
    }

    @Override
    String getImageUrl(OfflineGoods item) {
        // The picture is fetched from the current base URL with goodsPicture as the id query
        // parameter, so changing server_url also changes where images come from.
        return ApiManager.getInstance().getBaseUrl() + "course/getOffLineGoodsImg?id=" + item.getGoodsPicture();
    }

    @Override
    void onItemClick(OfflineGoods item) {
        Tools.openLink(item.getGoodsLink());
    }
}
