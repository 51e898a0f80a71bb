/*
 * Runs Robolectric tests that drive the app's screens against an in-process AppServer. Each test
 * gets a new server, whose address is saved in preferences before any screen starts. The helpers
 * tap views and then read the intents that the taps started. They also build more screens from
 * those intents and flatten the visible texts into one "|"-separated string that the assertions
 * compare. Teardown clears static singletons so that no test sees another test's bus, click state
 * or database helper.
 */
package com.milalix.tinyapp;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.milalix.guoxuedaquan.R;
import com.milalix.server.AppServer;
import com.milalix.tinyapp.activities.*;
import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.daos.models.PlayHistory;
import com.milalix.tinyapp.download.CustomDaoHelper;
import com.milalix.tinyapp.utils.SPUtil;
import com.milalix.tinyapp.widgets.CustomToolbar;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.net.URL;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * At this 1000dp screen height a ListView makes child views for more of its rows, and shown() and
 * the row taps can only reach rows that exist as views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppTest {
    AppServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = new AppServer();
        // AppServer binds port 0, so each test gets a different port. Saving the address here,
        // before a screen is built, points the app's requests at this test's server.
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).putString("server_url", mServer.getBaseUrl());
    }

    @After
    public void stopServer() throws Exception {
        mServer.stop();
        // Clearing the default EventBus drops subscribers left by screens that were never
        // destroyed. Without this, a later test would deliver its events to them.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Butter Knife's debouncing listener turns itself off after a click and turns back on from
        // a main-looper post. Setting the flag back here means a post that never ran cannot block
        // the next test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The helper is closed before its static field is cleared, since closing needs the
        // instance.
        CustomDaoHelper.getImpl().close();
        ReflectionHelpers.setStaticField(CustomDaoHelper.class, "sImpl", null);
    }


    @Test
    public void guestSeesTheToolbarAndTheLoginButtons() throws Exception {
        // With the server already stopped, the main screen can show only the texts it has without
        // server data.
        mServer.stop();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // Destroying MainActivity must unregister its login-change subscriber.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(com.milalix.tinyapp.events.LoginChangeEvent.class));
        assertEquals("  国学大全|年龄设置|登录|注册|不限*|30分钟|60分钟|120分钟|小树苗育儿论坛|检查更新|意见反馈|关于我们|",
                shown(startMain()));
    }

    @Test
    public void playTimeLimitIsSavedAndShownAgain() throws Exception {
        Activity main = startMain();
        // The 60-minute choice is saved as isPlayTime true, limitType 1 and canPLayTime 3600000,
        // which is 60 × 60 × 1000 ms.
        tap(main, R.id.rb_limit_60);
        SPUtil sp = SPUtil.getInstance(main);
        assertEquals("true 1 3600000", sp.getBoolean("isPlayTime", false) + " " + sp.getInt("limitType", 0) + " "
                + sp.getInt("canPLayTime", 0));
        // A newly started main screen reads the saved limit back and checks the 60-minute button.
        assertTrue(shown(startMain()).contains("|60分钟*|"));
        tap(main, R.id.rb_limit_none);
        // The default of true passed here means a false result proves the preference was written.
        assertFalse(sp.getBoolean("isPlayTime", true));
    }


    @Test
    public void registerLogoutLoginAndRestart() throws Exception {
        played("guest");
        Activity main = registered();
        played("mine");
        // A new account starts with no birthday and the "no limit" option checked.
        assertTrue(shown(main).contains("|小红|修改|未设置生日|退出登录|不限*|"));
        tap(main, R.id.bt_logout);
        played("guest2");
        assertTrue(shown(main).contains("|年龄设置|登录|注册|不限*|"));
        // Each account sees its own history. After logout only guest2 sits between the two section
        // titles, and after logging back in (147) only mine does.
        assertTrue(shown(main).contains("|三字经绘本|guest2|儿歌大全|"));
        submit(open(main, R.id.bt_login), "小红", "pw");
        assertTrue(shown(main).contains("|小红|修改|未设置生日|退出登录|"));
        assertTrue(shown(main).contains("|三字经绘本|mine|儿歌大全|"));
        // Running onCreate again reloads the user from storage, and the password must survive that
        // reload.
        AppContext.getInstance().onCreate();
        assertEquals("pw", AppContext.getInstance().getUserInfo().getLoginPwd());
    }

    @Test
    public void formErrorsAreShown() throws Exception {
        registered();
        Activity login = submit(setupActivity(LoginActivity.class), "小红", "");
        assertEquals("请输入用户名和密码", getTextOfLatestToast());
        submit(login, "小红", "bad");
        assertEquals("用户名或密码错误", getTextOfLatestToast());
        // A nickname of a single space still counts as empty, so the nickname is checked after
        // trimming.
        submit(setupActivity(NickModifyActivity.class), " ", "");
        assertEquals("昵称不能为空", getTextOfLatestToast());
    }

    @Test
    public void nickIsSavedAndShown() throws Exception {
        Activity main = registered();
        // The nickname screen opens with the current nickname already filled in.
        Activity nick = open(main, R.id.user_nick_edit);
        assertTrue(shown(nick).contains("|小红|"));
        submit(nick, "小明", "");
        assertTrue(shown(main).contains("|小明|修改|"));
    }

    @Test
    public void avatarIsUploadedAndServedBack() throws Exception {
        Activity avatar = open(registered(), R.id.user_avatar);
        // Tapping the avatar asks for an image with startActivityForResult, and the test answers
        // that request itself.
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        Uri uri = Uri.parse("content://images/1");
        // The picked image is the single byte 7.
        shadowOf(avatar.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{7}));
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        // Fetching the avatar address that the server returned gives back byte 7, so the byte went
        // through the upload and download intact.
        assertEquals(7, new URL(AppContext.getInstance().getUserInfo().getHeadImgPath()).openStream().read());
    }

    @Test
    public void birthdayIsSavedAndShownAndAGuestIsAskedToLogIn() throws Exception {
        Activity main = registered();
        tap(main, R.id.user_birth);
        // pickDate sets month index 2, which Android counts from zero, so the screen shows
        // 2015-3-9.
        pickDate();
        assertEquals("生日修改成功", getTextOfLatestToast());
        assertTrue(shown(main).contains("|2015-3-9|"));
        // After logout, birthday entry is reached through the toolbar's right button, and a guest
        // gets a toast asking to log in.
        tap(main, R.id.bt_logout);
        ((CustomToolbar) main.findViewById(R.id.tool_bar)).getRightButton().performClick();
        pickDate();
        assertEquals("请先登录后再设置生日", getTextOfLatestToast());
    }


    @Test
    public void itemsSectionsAndTheWebViewOpenTheirAddresses() throws Exception {
        Activity main = startMain();
        // Shop goods open as a VIEW intent carrying the address as data. Apps and activities open
        // WebViewActivity with url and title extras, and a missing title prints as null.
        assertEquals("VIEW https://shop.example/2 null", opened(main, R.id.ll_goods_1));
        assertEquals("WebViewActivity https://apps.example/1 儿歌大全", opened(main, R.id.ll_app_0));
        assertEquals("WebViewActivity https://act.example/1 null", opened(main, R.id.iv_hot_activity));
        // The stores, apps and activities entries open list screens, and here the number is a row
        // position.
        assertEquals("VIEW https://shop.example/1 null", opened(open(main, R.id.ll_main_stores), 0));
        assertEquals("WebViewActivity https://apps.example/2 古诗启蒙", opened(open(main, R.id.ll_main_app_recomment), 1));
        assertEquals("WebViewActivity https://act.example/2 null", opened(open(main, R.id.ll_main_hot_activites), 1));
        WebView web = open(main, R.id.ll_app_1).findViewById(R.id.web_view);
        // The toolbar's right button is invisible, so only the back and title texts appear before
        // the loaded address and the JavaScript flag.
        assertEquals("返回|古诗启蒙| https://apps.example/2 true", shown(web.getRootView()) + " "
                + shadowOf(web).getLastLoadedUrl() + " " + web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void forumOpensWithTheLoginOfALoggedInUser() throws Exception {
        assertEquals("WebViewActivity https://bbs.kids-app.example 小树苗育儿论坛", opened(startMain(), R.id.ll_main_discus));
        // A guest gets the plain forum address. A logged-in user gets the login script with the
        // URL-encoded username and the password as query parameters.
        assertTrue(opened(registered(), R.id.ll_main_discus).startsWith("WebViewActivity "
                + "https://bbs.kids-app.example/discuz_login_api.php?username=" + Uri.encode("小红") + "&password="));
    }


    @Test
    public void playsShowNewestFirstAndPlayingMovesOneToTheTop() throws Exception {
        Activity main = startMain();
        // split("") gives the five one-letter names a to e, so e is the newest.
        for (String name : "abcde".split("")) {
            played(name);
        }
        // The main screen shows only the four newest entries, e to b.
        assertTrue(shown(main).contains("|三字经绘本|e|d|c|b|儿歌大全|"));
        Activity list = open(main, R.id.ll_main_play_history);
        assertEquals("返回|播放历史|e|d|c|b|a|", shown(list));
        // Row 4 on the full list is the oldest entry, a. Playing it moves it to the top, giving
        // a|e|d|c on the main screen.
        assertEquals("VIEW https://v.example/a null", opened(list, 4));
        // The fourth main-screen slot therefore holds c. Playing c then leaves the order c|a|e|d.
        assertEquals("VIEW https://v.example/c null", opened(main, R.id.ll_history_3));
        assertTrue(shown(main).contains("|三字经绘本|c|a|e|d|儿歌大全|"));
    }

    @Test
    public void aboutShowsTheAppsName() throws Exception {
        assertEquals("国学大全|", shown(open(startMain(), R.id.tv_contact_us)));
    }

    @Test
    public void checkForUpdatesOpensTheStoreOrTellsOfTheNetwork() throws Exception {
        Activity main = startMain();
        assertEquals("VIEW market://details?id=com.milalix.guoxuedaquan null", opened(main, R.id.tv_check_ver));
        // With no server the update check shows a network toast, so the check contacts the server
        // before it opens the store page.
        mServer.stop();
        tap(main, R.id.tv_check_ver);
        assertEquals("网络似乎不通,请检查网络后重试", getTextOfLatestToast());
    }

    static MainActivity startMain() throws Exception {
        MainActivity main = setupActivity(MainActivity.class);
        // Idling lets the screen's server requests finish and their results reach the views.
        idle();
        return main;
    }

    static Activity registered() throws Exception {
        Activity main = startMain();
        // A successful registration closes the form, and idling lets the main screen refresh for
        // the new user.
        assertTrue(submit(open(main, R.id.bt_regist), "小红", "pw").isFinishing());
        idle();
        return main;
    }

    static void played(String name) {
        // The same text is used for both name fields and at the end of the address, so one letter
        // identifies the entry in every list and in every opened intent.
        CustomDaoHelper.getImpl().addPlayHistory(new PlayHistory(name, name, "", "https://v.example/" + name));
        CustomDaoHelper.getImpl().updatePlayHistoryList();
    }

    static void pickDate() throws Exception {
        idle();
        // The cast requires that the latest dialog is the date picker opened by the preceding tap.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2015, 2, 9);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() throws Exception {
        // Six rounds advance the paused main looper 100 ms each and sleep 40 ms between rounds.
        // That gives HTTP calls on other threads real time to post their results, which the next
        // round then runs.
        for (int i = 0; i < 6; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    /** taps the view, or else the row of a list screen */
    static Intent tap(Activity activity, int id) throws Exception {
        idle();
        // An id found on the screen is clicked. Otherwise the number is taken as a row position in
        // the screen's list.
        if (activity.findViewById(id) != null) {
            activity.findViewById(id).performClick();
        } else {
            ListView list = activity.findViewById(R.id.list);
            // Rows are created before the click, because performItemClick needs them.
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(id);
        }
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents started from the application context rather than the screen are looked for
        // second. The result is null if neither started anything.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** "screen or action, address, title" of what the tap opened */
    static String opened(Activity activity, int id) throws Exception {
        Intent intent = tap(activity, id);
        // Explicit intents are named by class and implicit ones by action. Stripping everything up
        // to the last dot turns the VIEW action and the WebViewActivity class into their short
        // names.
        String screen = intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
        return screen.replaceAll(".*\\.", "") + " " + (intent.getData() != null ? intent.getData()
                : intent.getStringExtra("url")) + " " + intent.getStringExtra("title");
    }

    static Activity open(Activity activity, int id) throws Exception {
        Intent intent = tap(activity, id);
        // Robolectric records started intents but does not launch them, so the target screen is
        // built here from the same intent.
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * The login, register and nickname forms share the field and button ids, so one helper fills
     * any of them.
     */
    static Activity submit(Activity form, String text, String pwd) throws Exception {
        ((TextView) form.findViewById(R.id.et_text)).setText(text);
        ((TextView) form.findViewById(R.id.et_pwd)).setText(pwd);
        form.findViewById(R.id.bt_submit).performClick();
        idle();
        return form;
    }

    /** the texts that show, in order, each followed by "|" ("*|" when checked) */
    static String shown(View view) {
        // Only TextViews that are shown add text, and this includes buttons and radio buttons. A
        // checked Checkable ends with "*|", so a checked "no limit" button adds its text followed
        // by "*|".
        String texts = view instanceof TextView && view.isShown() ? ((TextView) view).getText()
                + (view instanceof Checkable && ((Checkable) view).isChecked() ? "*|" : "|") : "";
        // Children are visited depth-first in child order, which is the order the expected strings
        // follow.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += shown(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    static String shown(Activity activity) {
        // The decor view includes everything in the window, including the toolbar.
        return shown(activity.getWindow().getDecorView());
    }
}
