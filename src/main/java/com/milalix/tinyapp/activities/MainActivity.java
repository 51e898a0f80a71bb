package com.milalix.tinyapp.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.events.OpenBirthModifyEvent;
import com.milalix.tinyapp.fragments.AgeSettingDialogFragment;
import com.milalix.tinyapp.fragments.TabMineFragment;
import com.milalix.tinyapp.https.ApiManager;
import com.milalix.tinyapp.https.AppService;

import de.greenrobot.event.EventBus;
import rx.functions.Actions;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TabMineFragment()).commit();
        }
        EventBus.getDefault().register(this);

        AppService service = ApiManager.getInstance().getAppService();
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
}
