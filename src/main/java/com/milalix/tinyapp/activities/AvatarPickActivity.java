/*
 * Lets the user pick an image from any content provider and uploads it as the logged-in user's
 * avatar. onCreate launches the picker at once. onActivityResult reads the chosen image fully into
 * memory and hands the upload to FormActivity.submit, which calls onSubmitted and then finishes
 * when the status is zero. onSubmitted broadcasts that the user info changed. setupForm is never
 * called here, so the inherited form fields stay null.
 */
package com.milalix.tinyapp.activities;

import android.content.Intent;
import android.os.Bundle;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.events.UserInfoModifiedEvent;
import com.milalix.tinyapp.https.ApiManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

public class AvatarPickActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the picker, or getting no data back, closes the screen without sending a
        // request.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
            submit(ApiManager.getInstance().getUserService().uploadAvatar(
                    AppContext.getInstance().getUserInfo().getUserID(),
                    MultipartBody.Part.createFormData("avatar", "avatar", image)));
        } catch (IOException e) {
            finish();
        }
    }

    @Override
    void onSubmitted(List<?> data) {
        EventBus.getDefault().post(new UserInfoModifiedEvent());
    }
}
