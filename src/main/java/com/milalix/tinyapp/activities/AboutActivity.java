/*
 * Shows a bare screen holding only the app name: onCreate builds a TextView in code instead of
 * inflating a layout and makes it the whole content view.
 */
package com.milalix.tinyapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.milalix.guoxuedaquan.R;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        setContentView(name);
    }
}
