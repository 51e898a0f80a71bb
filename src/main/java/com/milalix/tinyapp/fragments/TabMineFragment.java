/*
 * Shows the user's tab: the profile or login buttons, up to four items each of offline goods,
 * recommended apps and play history, a hot-activity banner, and radio buttons that set a video
 * play time limit. onCreateView inflates and binds the layout once and caches the root, builds a
 * TextImageViewHolder per item slot, registers the fragment on the default EventBus, then fills
 * every section from AppContext and CustomDaoHelper. Each onEvent handler redraws one section when
 * its data changes, until onDestroyView unregisters. The play limit lives in SPUtil preferences
 * under isPlayTime, limitType and canPLayTime, written by onVideoPlayLimitChanged and read back in
 * onCreateView.
 */
package com.milalix.tinyapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milalix.guoxuedaquan.R;
import com.milalix.tinyapp.activities.AboutActivity;
import com.milalix.tinyapp.activities.AvatarPickActivity;
import com.milalix.tinyapp.activities.FeedbackActivity;
import com.milalix.tinyapp.activities.HotActivitiesActivity;
import com.milalix.tinyapp.activities.LoginActivity;
import com.milalix.tinyapp.activities.NickModifyActivity;
import com.milalix.tinyapp.activities.OfflineStoreActivity;
import com.milalix.tinyapp.activities.PlayHistoryActivity;
import com.milalix.tinyapp.activities.RecomendAppsActivity;
import com.milalix.tinyapp.activities.RegistActivity;
import com.milalix.tinyapp.activities.WebViewActivity;
import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.daos.models.PlayHistory;
import com.milalix.tinyapp.download.CustomDaoHelper;
import com.milalix.tinyapp.events.CheckVerEvent;
import com.milalix.tinyapp.events.HotActivitiesChanged;
import com.milalix.tinyapp.events.LoginChangeEvent;
import com.milalix.tinyapp.events.OfflineGoodsChanged;
import com.milalix.tinyapp.events.OnBirthPickEvent;
import com.milalix.tinyapp.events.OpenBirthModifyEvent;
import com.milalix.tinyapp.events.PlayHistoryChanged;
import com.milalix.tinyapp.events.RecommendAppsChanged;
import com.milalix.tinyapp.events.UserInfoChangeEvent;
import com.milalix.tinyapp.events.UserInfoModifiedEvent;
import com.milalix.tinyapp.https.ApiManager;
import com.milalix.tinyapp.https.types.BaseResponseModel;
import com.milalix.tinyapp.images.ImageHelper;
import com.milalix.tinyapp.models.HotActivityInfo;
import com.milalix.tinyapp.models.OfflineGoods;
import com.milalix.tinyapp.models.RecommendApp;
import com.milalix.tinyapp.models.UserInfo;
import com.milalix.tinyapp.utils.AppLog;
import com.milalix.tinyapp.utils.SPUtil;
import com.milalix.tinyapp.utils.Tools;
import com.milalix.tinyapp.widgets.AlertMessage;
import com.milalix.tinyapp.widgets.CustomToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TabMineFragment extends Fragment {

    /**
     * Held so a second tap on the toolbar's right button can dismiss the dialog shown by the first
     * before a new one replaces it.
     */
    private AgeSettingDialogFragment mAgeSettingDialogFragment;

    @Bind(R.id.tool_bar)
    CustomToolbar mToolbar;
    @Bind(R.id.ll_login_area)
    View mLoginButtonArea;
    @Bind(R.id.user_nick)
    TextView mUserNick;
    @Bind(R.id.user_birth)
    TextView mUserBirth;
    @Bind(R.id.ll_nick_area)
    View mNickContainer;
    @Bind(R.id.user_avatar)
    ImageView mUserAvatar;
    @Bind(R.id.ll_main_stores)
    View mStoreContainer;
    @Bind(R.id.ll_main_play_history)
    View mPlayHistoryContainer;
    @Bind(R.id.ll_main_app_recomment)
    View mRecommendAppsContainer;
    @Bind(R.id.ll_main_hot_activites)
    View mHotActivitiesContainer;
    @Bind(R.id.iv_hot_activity)
    ImageView mHotActivityPic;
    @Bind(R.id.loading)
    View mLoadingView;


    /**
     * Root of the inflated layout, kept across onDestroyView so later onCreateView calls return
     * the same tree without inflating or binding again.
     */
    View mCoreView;

    /**
     * Index 0 is login, 1 register and 2 logout; updateUserView switches visibility by these
     * positions.
     */
    @Bind({R.id.bt_login,R.id.bt_regist,R.id.bt_logout})
    Button[] mLoginButtons;
    @Bind({R.id.ll_goods_0,R.id.ll_goods_1,R.id.ll_goods_2,R.id.ll_goods_3})
    View[] mGoodsItemView;
    @Bind({R.id.ll_history_0,R.id.ll_history_1,R.id.ll_history_2,R.id.ll_history_3})
    View[] mPlayHistoryItemView;
    @Bind({R.id.ll_app_0,R.id.ll_app_1,R.id.ll_app_2,R.id.ll_app_3})
    View[] mRecommendAppItemView;
    /**
     * Index 0 means no limit; indexes 1 to 3 stand for limitType 0 to 2.
     */
    @Bind({R.id.rb_limit_none,R.id.rb_limit_30,R.id.rb_limit_60,R.id.rb_limit_120})
    RadioButton[] mPlayTimeLimitBtns;

    /**
     * One holder per item slot, created in onCreateView. Each holder's coreView carries a tag with
     * the item data, which the click listeners below read back.
     */
    TextImageViewHolder[] mGoodsHolder;
    TextImageViewHolder[] mAppsHolder;
    TextImageViewHolder[] mPlayHistoryHolder;

    private View.OnClickListener mGoodsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the goods link set by updateOfflineStoreView; a slot that was never
            // filled has no String tag, and the click does nothing.
            if (v.getTag() instanceof String){
                String link = (String)v.getTag();
                Tools.openLink(link);
                MobclickAgent.onEvent(getContext(),"offlineItemClick");
            }
        }
    };
    private View.OnClickListener mRecommendAppsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // updateRecommendAppView stores the whole RecommendApp as the tag, so both its web
            // address and its name are at hand here.
            if (v.getTag() instanceof RecommendApp){
                RecommendApp app = (RecommendApp) v.getTag();
                Tools.openInnerWebView(app.getWeburl(), app.getName());
                MobclickAgent.onEvent(getContext(),"goodAppItemClick");
            }
        }
    };
    private View.OnClickListener mPlayHistoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // updatePlayHistoryView stores the PlayHistory entry itself as the tag, and
            // Tools.playVideoFromHistory receives it as is.
            if (v.getTag() instanceof PlayHistory){
                PlayHistory history = (PlayHistory) v.getTag();
                Tools.playVideoFromHistory(getContext(),history);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; after the view is destroyed and recreated, the cached
        // tree, its bound fields and its listeners are reused.
        if (mCoreView == null){
            mCoreView = inflater.inflate(R.layout.layout_tab_mine,container,false);
            ButterKnife.bind(this, mCoreView);

            Drawable drawable= getResources().getDrawable(R.drawable.ic_launcher);
            int pxIconSize = Tools.getPixelByDip(getContext(),25);
            // ImageSpan draws the drawable at its bounds, so the launcher icon is sized to a 25 dp
            // square before use.
            drawable.setBounds(0,0, pxIconSize,pxIconSize);
            // The first of the two leading spaces is covered by the image span over range 0 to 1;
            // the second leaves a gap before the app name.
            SpannableString spannable = new SpannableString("  " + getString(R.string.app_name));
            spannable.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mToolbar.getTitleTextView().setGravity(Gravity.CENTER);
            mToolbar.getTitleTextView().setText(spannable);
            mToolbar.getLeftButton().setVisibility(View.INVISIBLE);
            mToolbar.getRightButton().setVisibility(View.VISIBLE);
            mToolbar.getRightButton().setText("年龄设置");
            mToolbar.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity returns null once the fragment is detached, and the dialog needs
                    // its fragment manager.
                    if (getActivity() != null){
                        if (mAgeSettingDialogFragment != null){
                            mAgeSettingDialogFragment.dismissAllowingStateLoss();
                        }
                        mAgeSettingDialogFragment = new AgeSettingDialogFragment();
                        mAgeSettingDialogFragment.show(getActivity().getSupportFragmentManager(),"age");
                    }
                }
            });

            // Holder arrays take their length from the bound view arrays, four each, so every slot
            // gets a holder and its section's listener.
            mGoodsHolder = new TextImageViewHolder[mGoodsItemView.length];
            for (int i = 0; i < mGoodsItemView.length; ++i){
                mGoodsHolder[i] = new TextImageViewHolder(mGoodsItemView[i]);
                mGoodsItemView[i].setOnClickListener(mGoodsClickListener);
            }

            mAppsHolder = new TextImageViewHolder[mRecommendAppItemView.length];
            for (int i = 0; i < mRecommendAppItemView.length; ++i){
                mAppsHolder[i] = new TextImageViewHolder(mRecommendAppItemView[i]);
                mRecommendAppItemView[i].setOnClickListener(mRecommendAppsClickListener);
            }

            mPlayHistoryHolder = new TextImageViewHolder[mPlayHistoryItemView.length];
            for (int i = 0; i < mPlayHistoryHolder.length; ++i){
                mPlayHistoryHolder[i] = new TextImageViewHolder(mPlayHistoryItemView[i]);
                mPlayHistoryItemView[i].setOnClickListener(mPlayHistoryClickListener);
            }
        }

        // The fragment manager adds the returned view to container, and a view that already has a
        // parent cannot be added again, so the cached root is first detached from this container.
        if (container != null && container.indexOfChild(mCoreView) > -1){
            container.removeView(mCoreView);
        }

        // EventBus refuses to register the same subscriber twice, so registration is checked each
        // time the view is reused.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Events posted while the fragment was unregistered were missed, so every section is
        // redrawn from current data each time the view is returned.
        updateUserView();
        requestUserInfo();
        updateOfflineStoreView();
        updateRecommendAppView();
        updateHotActivityView();
        updatePlayHistoryView();

        // When no flag is stored, the default false checks the no-limit button.
        boolean isPlayTime = SPUtil.getInstance(AppContext.getInstance().getAppContext()).getBoolean("isPlayTime",false);
        if (!isPlayTime){
            mPlayTimeLimitBtns[0].setChecked(true);
        }else {
            // limitType 0..2 maps to buttons 1..3; button 0 means no limit
            int index = SPUtil.getInstance(AppContext.getInstance().getAppContext()).getInt("limitType",0);
            // Example: limitType 1 gives index 2, the 60 minute button; a stored value of 3 or
            // more fails the bound check and falls back to button 0.
            if (index + 1  < mPlayTimeLimitBtns.length){
                index = index + 1;
            }else {
                index = 0;
            }
            mPlayTimeLimitBtns[index].setChecked(true);
        }

        return mCoreView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; from here until the view is created again,
        // no events reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rb_limit_none,R.id.rb_limit_30,R.id.rb_limit_60,R.id.rb_limit_120})
    void onVideoPlayLimitChanged(RadioButton button){
        // Preferences are reached through the application context rather than getContext(), which
        // is null while the fragment is detached.
        Context context = AppContext.getInstance().getAppContext();
        switch (button.getId()){
            case R.id.rb_limit_none:
                SPUtil.getInstance(context).putBoolean("isPlayTime", false);
                break;
            case R.id.rb_limit_30:
                SPUtil.getInstance(context).putBoolean("isPlayTime", true);
                SPUtil.getInstance(context).putInt("limitType", 0);
                SPUtil.getInstance(context).putInt("canPLayTime", (60 * 30) * 1000);
                break;
            case R.id.rb_limit_60:
                SPUtil.getInstance(context).putBoolean("isPlayTime", true);
                SPUtil.getInstance(context).putInt("limitType", 1);
                SPUtil.getInstance(context).putInt("canPLayTime", (60 * 60) * 1000);
                break;
            case R.id.rb_limit_120:
                SPUtil.getInstance(context).putBoolean("isPlayTime", true);
                SPUtil.getInstance(context).putInt("limitType", 2);
                SPUtil.getInstance(context).putInt("canPLayTime", (60 * 60 * 2) * 1000);
                break;
        }
    }

    @OnClick(R.id.user_nick_edit)
    void editNick(){
        Intent intent = new Intent(getActivity(), NickModifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.bt_regist)
    void gotoRegist(){
        Intent intent = new Intent(getActivity(), RegistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.bt_login)
    void gotoLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.bt_logout)
    void logout(){
        // Only the stored user info is cleared here; this method does not redraw the view itself.
        AppContext.getInstance().clearUserInfo();
    }

    @OnClick(R.id.tv_check_ver)
    void checkVerClick() {
        // This class has no handler for CheckVerEvent; the version check is left to another
        // subscriber.
        EventBus.getDefault().post(new CheckVerEvent());
    }

    @OnClick(R.id.ll_main_hot_activites)
    void gotoHotActivitiesList(){
        startActivity(Tools.getIntent(getContext(), HotActivitiesActivity.class));
    }

    @OnClick(R.id.iv_hot_activity)
    void gotoWebviewActivity(){
        // The tag holds the activity link from updateHotActivityView; before any banner is loaded
        // it is not a String, and the tap is ignored.
        if (mHotActivityPic.getTag() instanceof String){
            MobclickAgent.onEvent(getContext(), "hotActivityClick");
            String url = (String) mHotActivityPic.getTag();
            Intent intent = Tools.getIntent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_main_discus)
    void gotoDiscuss(){
        // Opens the forum's base address unless the user is logged in with both a login password
        // and a forum name, in which case a login query is appended.
        String url = "https://bbs.kids-app.example";

        if (AppContext.getInstance().hasUserLogin()){
            if (AppContext.getInstance().getUserInfo() != null){
                String pwd = AppContext.getInstance().getUserInfo().getLoginPwd();
                String name =  AppContext.getInstance().getUserInfo().getBbsName();
                if(!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name)){
                    // The name is URI-encoded for the query, while the password is MD5-hashed,
                    // joined with a fixed suffix and hashed again.
                    pwd = Tools.getMD5(Tools.getMD5(pwd) + "<BBS_SALT>");
                    url = url + "/discuz_login_api.php?username=" + Uri.encode(name) + "&password=" + pwd +
                            "&action=login";
                }
            }
        }

        // the query carries the login credentials, so only the base address is logged
        int queryStart = url.indexOf('?');
        AppLog.error("xxxxmmmmm", "url->>>" + (queryStart > -1 ? url.substring(0, queryStart) : url));
        Tools.openInnerWebView(url, "小树苗育儿论坛");
    }

    @OnClick(R.id.ll_main_stores)
    void gotoOfflineStore(){
        Tools.startActivity(getContext(), OfflineStoreActivity.class);
    }

    @OnClick(R.id.tv_feedback)
    void gotoFeedback(){
        Tools.startActivity(getContext(), FeedbackActivity.class);
    }

    @OnClick(R.id.ll_main_play_history)
    void gotoPlayHistory(){
        Tools.startActivity(getContext(), PlayHistoryActivity.class);
    }

    @OnClick(R.id.ll_main_app_recomment)
    void gotoRecommentAppList(){
        Tools.startActivity(getContext(), RecomendAppsActivity.class);
    }

    @OnClick(R.id.tv_contact_us)
    void gotoAbout(){
        Tools.startActivity(getContext(), AboutActivity.class);
    }

    @OnClick(R.id.user_avatar)
    void changeAvatar(){
        Tools.startActivity(getContext(), AvatarPickActivity.class);
    }

    @OnClick(R.id.user_birth)
    void changeUserBirth(){
        // Only posts the request. This fragment reacts to OnBirthPickEvent, handled near the end
        // of the class, by sending the stored birthday to the server.
        EventBus.getDefault().post(new OpenBirthModifyEvent());
    }

    /**
     * Switches between two layouts. Logged out shows login and register and hides the avatar, nick
     * area, birth and logout; logged in shows the reverse and fills the avatar, nick and birth
     * from AppContext's user info.
     */
    void updateUserView() {
        if (!AppContext.getInstance().hasUserLogin()){
            mUserAvatar.setVisibility(View.GONE);
            mNickContainer.setVisibility(View.GONE);
            mLoginButtons[0].setVisibility(View.VISIBLE);
            mLoginButtons[1].setVisibility(View.VISIBLE);
            mLoginButtons[2].setVisibility(View.GONE);
            mUserBirth.setVisibility(View.GONE);
        }else {
            mUserAvatar.setVisibility(View.VISIBLE);
            mNickContainer.setVisibility(View.VISIBLE);
            mLoginButtons[0].setVisibility(View.GONE);
            mLoginButtons[1].setVisibility(View.GONE);
            mLoginButtons[2].setVisibility(View.VISIBLE);
            mUserBirth.setVisibility(View.VISIBLE);

            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            ImageHelper.loadImage(getContext(), userInfo.getHeadImgPath(), R.drawable.avatar_default).fit()
                    .into(mUserAvatar);
            mUserNick.setText(userInfo.getNickName());

            int[] dates = userInfo.getBirthStrs();
            if (dates != null){
                // Element 1 holds a zero-based month, so one is added before printing; the parts
                // are not zero-padded, so month 0 prints as 1.
                String dateStr = dates[0] + "-" + (dates[1] + 1) + "-" + dates[2];
                mUserBirth.setText(dateStr);
            }else {
                mUserBirth.setText("未设置生日");
            }
        }
    }

    void requestUserInfo(){
        // Fetches on the io scheduler and delivers on the main thread, replacing AppContext's user
        // info with the first element of the response data. Errors are dropped, so a failed
        // request leaves the old info in place.
        if (AppContext.getInstance().getUserInfo().hasLogin()){
            ApiManager.getInstance().getUserService().getUserInfo(AppContext.getInstance().getUserInfo().getUserID())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseResponseModel<UserInfo>>() {
                        @Override
                        public void call(BaseResponseModel<UserInfo> userInfoBaseResponseModel) {
                            AppContext.getInstance().updateUserInfo(userInfoBaseResponseModel.getData().get(0));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    void updateUserBirth(long lastBirth) {
        // mLoadingView's visibility doubles as a busy flag, so a second call while a request is
        // pending does nothing.
        if (mLoadingView.getVisibility() == View.GONE){
            if (AppContext.getInstance().getUserInfo().hasLogin()) {
                // The birthday long is sent to the server as its decimal string.
                ApiManager.getInstance().getUserService()
                        .updateUserBirthday(AppContext.getInstance().getUserInfo().getUserID(), "" + lastBirth)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BaseResponseModel>() {
                                       @Override
                                       public void call(BaseResponseModel baseResponseModel) {
                                           // Status 0 counts as success. Either way the user info
                                           // is fetched again so the view shows what the server
                                           // holds, and the busy flag is cleared.
                                           if (baseResponseModel.getStatus() == 0) {
                                               AlertMessage.show(getContext(), "生日修改成功");
                                           }else {
                                               AlertMessage.show(getContext(), "生日修改失败");
                                           }
                                           requestUserInfo();
                                           mLoadingView.setVisibility(View.GONE);
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           AlertMessage.show(getContext(), "网络似乎不通,请检查网络后重试");
                                           mLoadingView.setVisibility(View.GONE);
                                       }
                                   }
                        );
                // Set after subscribe returns. Because results are observed on the main thread,
                // neither callback can run before this line, so it cannot overwrite their reset to
                // GONE.
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    void updateOfflineStoreView(){
        // Fills at most as many slots as there are holders. With 2 goods, slots 0 and 1 are filled
        // and slots 2 and 3 turn INVISIBLE, keeping their space; with 6 goods, only the first 4
        // show. An empty list hides the whole section.
        if (!Tools.isListEmpty(AppContext.getInstance().getGoodsList())){
            mStoreContainer.setVisibility(View.VISIBLE);
            int size = AppContext.getInstance().getGoodsList().size();
            int i = 0;
            for (; i < size && i < mGoodsHolder.length; ++i){
                OfflineGoods item = AppContext.getInstance().getGoodsList().get(i);
                mGoodsHolder[i].coreView.setVisibility(View.VISIBLE);
                mGoodsHolder[i].text.setText(item.getGoodsName());
                mGoodsHolder[i].coreView.setTag(item.getGoodsLink());
                // The image address is the API base URL plus the item's picture value as the id
                // parameter.
                String url = ApiManager.getInstance().getBaseUrl() + "course/getOffLineGoodsImg?id="
                        + item.getGoodsPicture();
                ImageHelper.loadImage(AppContext.getInstance().getAppContext(), url, R.drawable.photo_default)
                        .into(mGoodsHolder[i].icon);
            }
            // i is where filling stopped, so only the leftover slots are blanked.
            for (int j = i; j < mGoodsHolder.length; ++j){
                mGoodsHolder[j].coreView.setVisibility(View.INVISIBLE);
            }
        }else {
            mStoreContainer.setVisibility(View.GONE);
        }
    }

    void updateRecommendAppView(){
        // Same filling pattern as the offline goods; here the tag is the RecommendApp itself, and
        // the icon comes from its own path.
        if (!Tools.isListEmpty(AppContext.getInstance().getRecommendApps())){
            mRecommendAppsContainer.setVisibility(View.VISIBLE);
            int size = AppContext.getInstance().getRecommendApps().size();
            int i = 0;
            for (; i < size && i < mAppsHolder.length; ++i){
                RecommendApp item = AppContext.getInstance().getRecommendApps().get(i);
                mAppsHolder[i].coreView.setVisibility(View.VISIBLE);
                mAppsHolder[i].text.setText(item.getName());
                mAppsHolder[i].coreView.setTag(item);
                ImageHelper.loadImage(AppContext.getInstance().getAppContext(), item.getIconPath(), R.drawable.photo_default)
                        .into(mAppsHolder[i].icon);
            }
            for (int j = i; j < mAppsHolder.length; ++j){
                mAppsHolder[j].coreView.setVisibility(View.INVISIBLE);
            }
        }else {
            mRecommendAppsContainer.setVisibility(View.GONE);
        }
    }

    void updatePlayHistoryView(){
        // Same pattern for the play history from CustomDaoHelper, which is fetched anew for the
        // check, for the size and for each item.
        if (!Tools.isListEmpty(CustomDaoHelper.getImpl().getPlayHistory())){
            mPlayHistoryContainer.setVisibility(View.VISIBLE);
            int size = CustomDaoHelper.getImpl().getPlayHistory().size();
            int i = 0;
            for (; i < size && i < mPlayHistoryHolder.length; ++i){
                PlayHistory item = CustomDaoHelper.getImpl().getPlayHistory().get(i);
                mPlayHistoryHolder[i].coreView.setVisibility(View.VISIBLE);
                mPlayHistoryHolder[i].text.setText(item.getName());
                mPlayHistoryHolder[i].coreView.setTag(item);
                ImageHelper.loadImage(AppContext.getInstance().getAppContext(), item.getThumb(), R.drawable.photo_default)
                        .into(mPlayHistoryHolder[i].icon);
            }
            for (int j = i; j < mPlayHistoryHolder.length; ++j){
                mPlayHistoryHolder[j].coreView.setVisibility(View.INVISIBLE);
            }
        }else {
            mPlayHistoryContainer.setVisibility(View.GONE);
        }
    }

    void updateHotActivityView(){
        // Only the first hot activity is shown; the banner is hidden when the list is empty or
        // that entry has no phone image source.
        if (!Tools.isListEmpty(AppContext.getInstance().getHotActivities())){
            HotActivityInfo info = AppContext.getInstance().getHotActivities().get(0);
            if (!TextUtils.isEmpty(info.getPhoneSrc())){
                mHotActivitiesContainer.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(getContext(), info.getPhoneSrc(), R.drawable.banner_default)
                        .into(mHotActivityPic);
                mHotActivityPic.setTag(info.getActivityLink());
            }else {
                mHotActivitiesContainer.setVisibility(View.GONE);
            }
        }else {
            mHotActivitiesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus methods named onEvent run on the posting thread; each handler touches views, so
     * these events must be posted from the main thread.
     */
    public void onEvent(OfflineGoodsChanged event){
        updateOfflineStoreView();
    }

    public void onEvent(UserInfoChangeEvent event){
        updateUserView();
    }

    /**
     * A local change redraws at once and then reloads from the server.
     */
    public void onEvent(UserInfoModifiedEvent event){
        updateUserView();
        requestUserInfo();
    }

    public void onEvent(HotActivitiesChanged event){
        updateHotActivityView();
    }

    public void onEvent(RecommendAppsChanged event){
        updateRecommendAppView();
    }

    public void onEvent(PlayHistoryChanged event){
        updatePlayHistoryView();
    }

    public void onEvent(LoginChangeEvent event){
        // On login, the user info is fetched and the play history entry under the fixed id is
        // removed; on logout, the view is redrawn at once. Both paths refresh the play history
        // list.
        if (event.state == LoginChangeEvent.LoginState.LOGIN) {
            requestUserInfo();
            CustomDaoHelper.getImpl().removePlayHistory("-10086");
        }else {
            updateUserView();
        }
        CustomDaoHelper.getImpl().updatePlayHistoryList();
    }

    public void onEvent(OnBirthPickEvent event) {
        // Sends the birthday already stored in AppContext's user info, not a value from the event,
        // then redraws.
        updateUserBirth(AppContext.getInstance().getUserInfo().getBirthday());
        updateUserView();
    }

    /**
     * Inner holder for one text-and-icon item. ButterKnife fills text and icon from the item view,
     * and coreView keeps that view for visibility changes, tags and clicks.
     */
    class TextImageViewHolder{
        @Bind(R.id.text)
        public TextView text;
        @Bind(R.id.icon)
        public ImageView icon;

        View coreView;

        TextImageViewHolder(View parent){
            ButterKnife.bind(this, parent);
            coreView = parent;
        }
    }
}
