package com.milalix.tinyapp.activities;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
