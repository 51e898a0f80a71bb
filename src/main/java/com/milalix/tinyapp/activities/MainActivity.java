/*
 * Hosts TabMineFragment and, on start, fetches offline goods, recommended apps and hot activities
 * into AppContext so the list screens can read them later. It also listens on the EventBus for
 * requests to open the birthday picker and to check for a newer app version. Registering in
 * onCreate is paired with unregistering in onDestroy, so the bus holds no reference after the
 * activity is gone.
 */
package com.milalix.tinyapp.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.events.CheckVerEvent;
import com.milalix.tinyapp.events.OpenBirthModifyEvent;
import com.milalix.tinyapp.fragments.AgeSettingDialogFragment;
import com.milalix.tinyapp.fragments.TabMineFragment;
import com.milalix.tinyapp.https.ApiManager;
import com.milalix.tinyapp.https.AppService;
import com.milalix.tinyapp.utils.Tools;
import com.milalix.tinyapp.widgets.AlertMessage;

import de.greenrobot.event.EventBus;
import rx.functions.Actions;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TabMineFragment()).commit();
        }
        EventBus.getDefault().register(this);

        AppService service = ApiManager.getInstance().getAppService();
        // Errors go to an empty handler, so the cached list stays null, and ListScreenActivity
        // then shows it as an empty list.
        ApiManager.onMain(service.getOfflineGoods())
                .subscribe(response -> AppContext.getInstance().setGoodsList(response.getData()), Actions.empty());
        ApiManager.onMain(service.getRecommendApps())
                .subscribe(response -> AppContext.getInstance().setRecommendApps(response.getData()), Actions.empty());
        ApiManager.onMain(service.getHotActivities())
                .subscribe(response -> AppContext.getInstance().setHotActivities(response.getData()), Actions.empty());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(OpenBirthModifyEvent event) {
        new AgeSettingDialogFragment().show(getSupportFragmentManager(), "birth");
    }

    public void onEvent(CheckVerEvent event) throws Exception {
        // Compares the first element of the server's data with this install's versionCode. For
        // example, a server value of 12 against an installed 11 opens a market: link for this
        // package, while a server value of 11 or less shows the already-latest alert.
        int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        ApiManager.onMain(ApiManager.getInstance().getAppService().getVersionCode()).subscribe(response -> {
            if (response.getData().get(0) > versionCode) {
                Tools.openLink("market://details?id=" + getPackageName());
            } else {
                AlertMessage.show(this, "已是最新版本");
            }
        }, throwable -> AlertMessage.show(this, "网络似乎不通,请检查网络后重试"));
    }
}
