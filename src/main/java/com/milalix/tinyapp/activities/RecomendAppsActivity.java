package com.milalix.tinyapp.activities;

import android.app.Activity;

public class RecomendAppsActivity extends Activity {
}
