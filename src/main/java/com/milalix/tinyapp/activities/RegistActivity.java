package com.milalix.tinyapp.activities;

import com.milalix.tinyapp.https.UserService;
import com.milalix.tinyapp.https.types.BaseResponseModel;
import com.milalix.tinyapp.models.UserInfo;

import rx.Observable;

public class RegistActivity extends LoginActivity {
    @Override
    String getFormTitle() {
        return "注册";
    }

    @Override
    Observable<BaseResponseModel<UserInfo>> request(UserService service, String name, String pwd) {
        return service.regist(name, pwd);
    }
}
