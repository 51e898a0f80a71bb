package com.milalix.tinyapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.milalix.guoxuedaquan.R;
import com.milalix.tinyapp.activities.LoginActivity;
import com.milalix.tinyapp.activities.MainActivity;
import com.milalix.tinyapp.activities.NickModifyActivity;
import com.milalix.tinyapp.activities.RegistActivity;
import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.widgets.CustomToolbar;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.net.URL;

import okio.Okio;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class AccountTest extends AppBase {
    static MainActivity registered() throws Exception {
        MainActivity main = startMain();
        assertTrue(submit(open(main, R.id.bt_regist), "小红", "pw").isFinishing());
        idle();
        return main;
    }

    @Test
    public void registerLogsTheNewUserIn() throws Exception {
        Activity main = registered();
        assertEquals("小红", AppContext.getInstance().getUserInfo().getBbsName());
        assertTrue(main.findViewById(R.id.bt_logout).isShown());
        assertFalse(main.findViewById(R.id.bt_login).isShown());
        assertEquals("小红", text(main, R.id.user_nick));
        assertEquals("未设置生日", text(main, R.id.user_birth));
    }

    @Test
    public void logoutThenLoginAgainAndAfterRestart() throws Exception {
        Activity main = registered();
        main.findViewById(R.id.bt_logout).performClick();
        assertFalse(AppContext.getInstance().hasUserLogin());
        assertTrue(main.findViewById(R.id.bt_login).isShown());
        assertFalse(main.findViewById(R.id.user_avatar).isShown());

        assertTrue(submit(open(main, R.id.bt_login), "小红", "pw").isFinishing());
        assertTrue(main.findViewById(R.id.bt_logout).isShown());
        AppContext.getInstance().onCreate();
        assertEquals("pw", AppContext.getInstance().getUserInfo().getLoginPwd());
    }

    @Test
    public void formErrorsAreShown() throws Exception {
        registered();
        submit(setupActivity(LoginActivity.class), "小红", "");
        assertEquals("请输入用户名和密码", getTextOfLatestToast());
        submit(setupActivity(LoginActivity.class), "小红", "bad");
        assertEquals("用户名或密码错误", getTextOfLatestToast());
        assertFalse(submit(setupActivity(RegistActivity.class), "小红", "x").isFinishing());
        assertEquals("用户名已被注册", getTextOfLatestToast());
        submit(setupActivity(NickModifyActivity.class), " ", "");
        assertEquals("昵称不能为空", getTextOfLatestToast());
    }

    @Test
    public void nickIsSavedAndShown() throws Exception {
        Activity main = registered();
        Activity nick = open(main, R.id.user_nick_edit);
        assertEquals("小红", text(nick, R.id.et_text));
        assertTrue(submit(nick, "小明", "").isFinishing());
        idle();
        assertEquals("小明", text(main, R.id.user_nick));
    }

    @Test
    public void avatarIsUploadedAndServedBack() throws Exception {
        Activity avatar = open(registered(), R.id.user_avatar);
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        Uri uri = Uri.parse("content://images/1");
        shadowOf(avatar.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2}));
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        assertTrue(avatar.isFinishing());
        URL served = new URL(AppContext.getInstance().getUserInfo().getHeadImgPath());
        assertArrayEquals(new byte[]{1, 2}, Okio.buffer(Okio.source(served.openStream())).readByteArray());
    }

    @Test
    public void birthdayIsSavedAndShownAndAGuestIsAskedToLogIn() throws Exception {
        MainActivity main = registered();
        main.findViewById(R.id.user_birth).performClick();
        pickDate(main, "birth");
        assertEquals("生日修改成功", getTextOfLatestToast());
        assertEquals("2015-3-9", text(main, R.id.user_birth));

        main.findViewById(R.id.bt_logout).performClick();
        ((CustomToolbar) main.findViewById(R.id.tool_bar)).getRightButton().performClick();
        pickDate(main, "age");
        assertEquals("请先登录后再设置生日", getTextOfLatestToast());
    }

    private static void pickDate(MainActivity main, String tag) throws Exception {
        idle();
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        dialog.updateDate(2015, 2, 9);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
