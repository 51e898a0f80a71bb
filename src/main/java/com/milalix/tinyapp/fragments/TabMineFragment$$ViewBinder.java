/*
 * Copies the views of the tab's layout into TabMineFragment's fields and attaches click handlers
 * that call the fragment's methods, then clears those fields again on unbind. bind looks up every
 * id inside source through the Finder. findRequiredView fails when an id is missing, and the
 * quoted description names the field or method in that error. Fields typed narrower than View go
 * through castView, plain View fields take the lookup directly, and array fields are built with
 * arrayOf in the listed order. unbind nulls the fields only and leaves the listeners on the views.
 */
package com.milalix.tinyapp.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.milalix.guoxuedaquan.R;

/**
 * Generic over T so a subclass of TabMineFragment can be bound through the same code; target is
 * final because the anonymous listeners capture it and call its methods later.
 */
public class TabMineFragment$$ViewBinder<T extends TabMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    // castView checks the found view against the field's declared type, here CustomToolbar, and
    // fails with the description if it does not match.
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ll_login_area, "field 'mLoginButtonArea'");
    // No cast step here because mLoginButtonArea is declared as plain View.
    target.mLoginButtonArea = view;
    view = finder.findRequiredView(source, R.id.user_nick, "field 'mUserNick'");
    target.mUserNick = finder.castView(view, R.id.user_nick, "field 'mUserNick'");
    // This description names both the field and the click method because the same lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.user_birth, "field 'mUserBirth' and method 'changeUserBirth'");
    target.mUserBirth = finder.castView(view, R.id.user_birth, "field 'mUserBirth'");
    // After one click, DebouncingOnClickListener ignores clicks on every debounced view until the
    // main thread has run its queued re-enable step, so a fast double tap reaches changeUserBirth
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserBirth();
      }
    });
    // mNickContainer is a plain View field with no click handler; the fragment hides or shows it
    // with the login state.
    view = finder.findRequiredView(source, R.id.ll_nick_area, "field 'mNickContainer'");
    target.mNickContainer = view;
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar' and method 'changeAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_stores, "field 'mStoreContainer' and method 'gotoOfflineStore'");
    target.mStoreContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOfflineStore();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_play_history, "field 'mPlayHistoryContainer' and method 'gotoPlayHistory'");
    target.mPlayHistoryContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPlayHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_app_recomment, "field 'mRecommendAppsContainer' and method 'gotoRecommentAppList'");
    target.mRecommendAppsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecommentAppList();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_hot_activites, "field 'mHotActivitiesContainer' and method 'gotoHotActivitiesList'");
    target.mHotActivitiesContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHotActivitiesList();
      }
    });
    // mHotActivityPic is both a cast ImageView field and a click target; its handler reads the tag
    // the fragment stored on this same view.
    view = finder.findRequiredView(source, R.id.iv_hot_activity, "field 'mHotActivityPic' and method 'gotoWebviewActivity'");
    target.mHotActivityPic = finder.castView(view, R.id.iv_hot_activity, "field 'mHotActivityPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWebviewActivity();
      }
    });
    // mLoadingView gets a field only; the fragment toggles its visibility and also uses it as a
    // busy flag.
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mLoadingView = view;
    // The four play-time radio buttons are looked up here only for their click handlers; their
    // array field is filled further down by a second lookup of the same ids.
    view = finder.findRequiredView(source, R.id.rb_limit_none, "method 'onVideoPlayLimitChanged'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view p0 to RadioButton and names doClick and
        // onVideoPlayLimitChanged in its error if the cast fails, so all four buttons share one
        // handler that tells them apart by id.
        target.onVideoPlayLimitChanged(finder.<android.widget.RadioButton>castParam(p0, "doClick", 0, "onVideoPlayLimitChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_limit_30, "method 'onVideoPlayLimitChanged'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayLimitChanged(finder.<android.widget.RadioButton>castParam(p0, "doClick", 0, "onVideoPlayLimitChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_limit_60, "method 'onVideoPlayLimitChanged'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayLimitChanged(finder.<android.widget.RadioButton>castParam(p0, "doClick", 0, "onVideoPlayLimitChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_limit_120, "method 'onVideoPlayLimitChanged'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayLimitChanged(finder.<android.widget.RadioButton>castParam(p0, "doClick", 0, "onVideoPlayLimitChanged", 0));
      }
    });
    // From here to the last listener, the ids bind only to methods and have no matching field.
    view = finder.findRequiredView(source, R.id.user_nick_edit, "method 'editNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNick();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_regist, "method 'gotoRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegist();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'gotoLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_ver, "method 'checkVerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_discus, "method 'gotoDiscuss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDiscuss();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'gotoFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_us, "method 'gotoAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAbout();
      }
    });
    // arrayOf keeps argument order, so index 0 is login, 1 register and 2 logout; updateUserView
    // in the fragment relies on these positions.
    target.mLoginButtons = ButterKnife.Finder.arrayOf(
        finder.<android.widget.Button>findRequiredView(source, R.id.bt_login, "field 'mLoginButtons'"), 
        finder.<android.widget.Button>findRequiredView(source, R.id.bt_regist, "field 'mLoginButtons'"), 
        finder.<android.widget.Button>findRequiredView(source, R.id.bt_logout, "field 'mLoginButtons'")
        );
    // Each item array has exactly four slots; the fragment creates one holder per slot and fills
    // at most that many entries.
    target.mGoodsItemView = ButterKnife.Finder.arrayOf(
        finder.<android.view.View>findRequiredView(source, R.id.ll_goods_0, "field 'mGoodsItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_goods_1, "field 'mGoodsItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_goods_2, "field 'mGoodsItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_goods_3, "field 'mGoodsItemView'")
        );
    target.mPlayHistoryItemView = ButterKnife.Finder.arrayOf(
        finder.<android.view.View>findRequiredView(source, R.id.ll_history_0, "field 'mPlayHistoryItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_history_1, "field 'mPlayHistoryItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_history_2, "field 'mPlayHistoryItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_history_3, "field 'mPlayHistoryItemView'")
        );
    target.mRecommendAppItemView = ButterKnife.Finder.arrayOf(
        finder.<android.view.View>findRequiredView(source, R.id.ll_app_0, "field 'mRecommendAppItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_app_1, "field 'mRecommendAppItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_app_2, "field 'mRecommendAppItemView'"), 
        finder.<android.view.View>findRequiredView(source, R.id.ll_app_3, "field 'mRecommendAppItemView'")
        );
    // The order none, 30, 60, 120 matches the fragment's restore logic, where the button index is
    // limitType plus one and index 0 means no limit.
    target.mPlayTimeLimitBtns = ButterKnife.Finder.arrayOf(
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.rb_limit_none, "field 'mPlayTimeLimitBtns'"), 
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.rb_limit_30, "field 'mPlayTimeLimitBtns'"), 
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.rb_limit_60, "field 'mPlayTimeLimitBtns'"), 
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.rb_limit_120, "field 'mPlayTimeLimitBtns'")
        );
  }

  /**
   * unbind clears only the bound fields; the holder arrays, the cached root view and the listeners
   * set in bind stay in place.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mLoginButtonArea = null;
    target.mUserNick = null;
    target.mUserBirth = null;
    target.mNickContainer = null;
    target.mUserAvatar = null;
    target.mStoreContainer = null;
    target.mPlayHistoryContainer = null;
    target.mRecommendAppsContainer = null;
    target.mHotActivitiesContainer = null;
    target.mHotActivityPic = null;
    target.mLoadingView = null;
    target.mLoginButtons = null;
    target.mGoodsItemView = null;
    target.mPlayHistoryItemView = null;
    target.mRecommendAppItemView = null;
    target.mPlayTimeLimitBtns = null;
  }
}
