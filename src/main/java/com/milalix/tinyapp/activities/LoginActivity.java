/*
 * Handles both the login and registration forms. Each request returns the user as the first data
 * element, which onSubmitted stores through AppContext before broadcasting a LOGIN event.
 */
package com.milalix.tinyapp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.events.LoginChangeEvent;
import com.milalix.tinyapp.https.ApiManager;
import com.milalix.tinyapp.https.UserService;
import com.milalix.tinyapp.models.UserInfo;
import com.milalix.tinyapp.widgets.AlertMessage;

import java.util.List;

import de.greenrobot.event.EventBus;

/** Logs in, or, as RegistActivity, registers and then logs the new user in. */
public class LoginActivity extends FormActivity {
    private boolean mRegist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This subclass check is the only switch between modes: RegistActivity adds no code, so
        // the title, the button text and the endpoint all follow this flag.
        mRegist = this instanceof RegistActivity;
        setupForm(mRegist ? "注册" : "登录", mRegist ? "注册" : "登录");
        mTextEdit.setHint("用户名");
    }

    @Override
    public void onClick(View v) {
        // The name is trimmed but the password is sent exactly as typed. If either is empty, an
        // alert is shown and nothing is sent.
        String name = mTextEdit.getText().toString().trim();
        String pwd = mPwdEdit.getText().toString();
        UserService service = ApiManager.getInstance().getUserService();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            AlertMessage.show(this, "请输入用户名和密码");
        } else {
            submit(mRegist ? service.regist(name, pwd) : service.login(name, pwd));
        }
    }

    @Override
    void onSubmitted(List<?> data) {
        // Assumes a successful response carries at least one UserInfo; an empty data list would
        // throw here.
        AppContext.getInstance().updateUserInfo((UserInfo) data.get(0));
        EventBus.getDefault().post(new LoginChangeEvent(LoginChangeEvent.LoginState.LOGIN));
    }
}
