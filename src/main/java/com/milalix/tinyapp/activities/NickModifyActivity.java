/*
 * Edits the logged-in user's nickname using the shared form: the password field is hidden and the
 * text field starts with the current nickname. A successful update only broadcasts
 * UserInfoModifiedEvent; the UserInfo held in AppContext is not changed here.
 */
package com.milalix.tinyapp.activities;

import android.os.Bundle;
import android.view.View;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.events.UserInfoModifiedEvent;
import com.milalix.tinyapp.https.ApiManager;
import com.milalix.tinyapp.widgets.AlertMessage;

import java.util.List;

import de.greenrobot.event.EventBus;

public class NickModifyActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupForm("修改昵称", "保存");
        mPwdEdit.setVisibility(View.GONE);
        mTextEdit.setText(AppContext.getInstance().getUserInfo().getNickName());
    }

    @Override
    public void onClick(View v) {
        String nick = mTextEdit.getText().toString().trim();
        // Checking after the trim also rejects a nickname made only of spaces.
        if (nick.isEmpty()) {
            AlertMessage.show(this, "昵称不能为空");
        } else {
            submit(ApiManager.getInstance().getUserService()
                    .updateNickName(AppContext.getInstance().getUserInfo().getUserID(), nick));
        }
    }

    @Override
    void onSubmitted(List<?> data) {
        EventBus.getDefault().post(new UserInfoModifiedEvent());
    }
}
