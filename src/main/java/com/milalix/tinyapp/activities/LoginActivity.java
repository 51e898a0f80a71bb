package com.milalix.tinyapp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.events.LoginChangeEvent;
import com.milalix.tinyapp.https.ApiManager;
import com.milalix.tinyapp.https.UserService;
import com.milalix.tinyapp.https.types.BaseResponseModel;
import com.milalix.tinyapp.models.UserInfo;
import com.milalix.tinyapp.widgets.AlertMessage;

import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;

public class LoginActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupForm(getFormTitle(), getFormTitle());
        mTextEdit.setHint("用户名");
    }

    String getFormTitle() {
        return "登录";
    }

    Observable<BaseResponseModel<UserInfo>> request(UserService service, String name, String pwd) {
        return service.login(name, pwd);
    }

    @Override
    public void onClick(View v) {
        String name = mTextEdit.getText().toString().trim();
        String pwd = mPwdEdit.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            AlertMessage.show(this, "请输入用户名和密码");
        } else {
            submit(request(ApiManager.getInstance().getUserService(), name, pwd));
        }
    }

    @Override
    void onSubmitted(List<?> data) {
        AppContext.getInstance().updateUserInfo((UserInfo) data.get(0));
        EventBus.getDefault().post(new LoginChangeEvent(LoginChangeEvent.LoginState.LOGIN));
    }
}
