/*
 * Base for single-form screens. setupForm inflates the shared form layout, titles the toolbar and
 * routes the button to the subclass's onClick. submit then runs a request and, on a zero status,
 * passes the response data to onSubmitted before closing the screen. mTextEdit and mPwdEdit stay
 * null until setupForm runs.
 */
package com.milalix.tinyapp.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.milalix.guoxuedaquan.R;
import com.milalix.tinyapp.https.ApiManager;
import com.milalix.tinyapp.https.types.BaseResponseModel;
import com.milalix.tinyapp.widgets.AlertMessage;
import com.milalix.tinyapp.widgets.CustomToolbar;

import java.util.List;

import rx.Observable;

public abstract class FormActivity extends Activity implements View.OnClickListener {
    EditText mTextEdit;
    EditText mPwdEdit;

    void setupForm(String title, String buttonText) {
        setContentView(R.layout.layout_form);
        ((CustomToolbar) findViewById(R.id.tool_bar)).getTitleTextView().setText(title);
        mTextEdit = findViewById(R.id.et_text);
        mPwdEdit = findViewById(R.id.et_pwd);
        Button button = findViewById(R.id.bt_submit);
        button.setText(buttonText);
        button.setOnClickListener(this);
    }

    <T> void submit(Observable<BaseResponseModel<T>> request) {
        // Status 0 means success. Any other status shows the server's msg and keeps the form open
        // so the user can retry. A transport error shows a fixed network alert instead.
        ApiManager.onMain(request).subscribe(response -> {
            if (response.getStatus() == 0) {
                onSubmitted(response.getData());
                finish();
            } else {
                AlertMessage.show(this, response.getMsg());
            }
        }, throwable -> AlertMessage.show(this, "网络似乎不通,请检查网络后重试"));
    }

    abstract void onSubmitted(List<?> data);

    @Override
    public void onClick(View v) {
    }
}
