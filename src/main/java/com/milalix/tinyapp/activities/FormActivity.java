package com.milalix.tinyapp.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.milalix.guoxuedaquan.R;
import com.milalix.tinyapp.https.types.BaseResponseModel;
import com.milalix.tinyapp.widgets.AlertMessage;
import com.milalix.tinyapp.widgets.CustomToolbar;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** A screen that sends what the user gave to the server and closes when the server takes it. */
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
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponseModel<T>>() {
                    @Override
                    public void call(BaseResponseModel<T> response) {
                        if (response.getStatus() == 0) {
                            onSubmitted(response.getData());
                            finish();
                        } else {
                            AlertMessage.show(FormActivity.this, response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AlertMessage.show(FormActivity.this, "网络似乎不通,请检查网络后重试");
                    }
                });
    }

    abstract void onSubmitted(List<?> data);

    @Override
    public void onClick(View v) {
    }
}
