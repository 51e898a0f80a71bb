package com.milalix.tinyapp;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import com.milalix.guoxuedaquan.R;
import com.milalix.tinyapp.utils.SPUtil;
import com.milalix.tinyapp.widgets.CustomToolbar;

import org.junit.Test;

import static org.junit.Assert.*;

public class TabMineTest extends AppBase {
    @Test
    public void guestSeesLoginButtonsOnly() throws Exception {
        Activity activity = startMain();
        CustomToolbar toolbar = activity.findViewById(R.id.tool_bar);
        assertEquals("  国学大全", toolbar.getTitleTextView().getText().toString());
        assertEquals(View.INVISIBLE, toolbar.getLeftButton().getVisibility());
        assertEquals("年龄设置", toolbar.getRightButton().getText());
        assertTrue(activity.findViewById(R.id.bt_login).isShown());
        assertTrue(activity.findViewById(R.id.bt_regist).isShown());
        for (int id : new int[]{R.id.bt_logout, R.id.user_avatar, R.id.ll_nick_area, R.id.user_birth,
                R.id.ll_main_stores, R.id.ll_main_play_history, R.id.ll_main_app_recomment, R.id.ll_main_hot_activites}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_limit_none)).isChecked());
    }

    @Test
    public void playTimeLimitIsSavedAndShownAgain() throws Exception {
        Activity activity = startMain();
        activity.findViewById(R.id.rb_limit_60).performClick();
        SPUtil sp = SPUtil.getInstance(activity);
        assertTrue(sp.getBoolean("isPlayTime", false));
        assertEquals(1, sp.getInt("limitType", -1));
        assertEquals(60 * 60 * 1000, sp.getInt("canPLayTime", 0));
        assertTrue(((RadioButton) startMain().findViewById(R.id.rb_limit_60)).isChecked());

        activity.findViewById(R.id.rb_limit_none).performClick();
        assertFalse(sp.getBoolean("isPlayTime", true));
        assertTrue(((RadioButton) startMain().findViewById(R.id.rb_limit_none)).isChecked());
    }
}
