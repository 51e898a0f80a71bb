/*
 * Application singleton that holds the app's shared state: the current user, saved as JSON in
 * preferences, and three lists fetched from the server. Every setter stores the new value and then
 * posts a matching EventBus event, so screens listening for that event can refresh. getInstance
 * returns null until onCreate has run.
 */
package com.milalix.tinyapp.context;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.milalix.tinyapp.events.HotActivitiesChanged;
import com.milalix.tinyapp.events.LoginChangeEvent;
import com.milalix.tinyapp.events.OfflineGoodsChanged;
import com.milalix.tinyapp.events.RecommendAppsChanged;
import com.milalix.tinyapp.events.UserInfoChangeEvent;
import com.milalix.tinyapp.models.HotActivityInfo;
import com.milalix.tinyapp.models.OfflineGoods;
import com.milalix.tinyapp.models.RecommendApp;
import com.milalix.tinyapp.models.UserInfo;
import com.milalix.tinyapp.utils.SPUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public class AppContext extends Application {
    private static AppContext sInstance;

    private UserInfo mUserInfo;
    private List<OfflineGoods> mGoodsList;
    private List<RecommendApp> mRecommendApps;
    private List<HotActivityInfo> mHotActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Reads the saved JSON and defaults to an empty object. On a first launch this gives a
        // UserInfo with no userID, which hasLogin treats as logged out.
        mUserInfo = new Gson().fromJson(SPUtil.getInstance(this).getString("userInfo", "{}"), UserInfo.class);
    }

    public static AppContext getInstance() {
        return sInstance;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public boolean hasUserLogin() {
        return mUserInfo.hasLogin();
    }

    public void updateUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // Saves the whole object as JSON under the userInfo key, the same key onCreate reads on
        // the next launch.
        SPUtil.getInstance(this).putString("userInfo", new Gson().toJson(userInfo));
        EventBus.getDefault().post(new UserInfoChangeEvent());
    }

    public void clearUserInfo() {
        // Logging out stores an empty UserInfo instead of null, so getUserInfo and hasLogin keep
        // working. Listeners receive UserInfoChangeEvent first, then the LOGOUT event.
        updateUserInfo(new UserInfo());
        EventBus.getDefault().post(new LoginChangeEvent(LoginChangeEvent.LoginState.LOGOUT));
    }

    /**
     * The three lists stay null until MainActivity's requests succeed and call the matching
     * setters.
     */
    public List<OfflineGoods> getGoodsList() {
        return mGoodsList;
    }

    public List<RecommendApp> getRecommendApps() {
        return mRecommendApps;
    }

    public List<HotActivityInfo> getHotActivities() {
        return mHotActivities;
    }

    public void setGoodsList(List<OfflineGoods> goodsList) {
        mGoodsList = goodsList;
        EventBus.getDefault().post(new OfflineGoodsChanged());
    }

    public void setRecommendApps(List<RecommendApp> recommendApps) {
        mRecommendApps = recommendApps;
        EventBus.getDefault().post(new RecommendAppsChanged());
    }

    public void setHotActivities(List<HotActivityInfo> hotActivities) {
        mHotActivities = hotActivities;
        EventBus.getDefault().post(new HotActivitiesChanged());
    }
}
