package com.milalix.tinyapp.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.milalix.tinyapp.events.OpenBirthModifyEvent;
import com.milalix.tinyapp.fragments.AgeSettingDialogFragment;
import com.milalix.tinyapp.fragments.TabMineFragment;

import de.greenrobot.event.EventBus;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TabMineFragment()).commit();
        }
        EventBus.getDefault().register(this);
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
