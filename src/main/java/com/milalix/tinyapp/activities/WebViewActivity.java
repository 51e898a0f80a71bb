/*
 * Shows one page in an embedded WebView. It takes the URL and an optional toolbar title from the
 * extras of the launching intent.
 */
package com.milalix.tinyapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milalix.guoxuedaquan.R;
import com.milalix.tinyapp.widgets.CustomToolbar;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
        String title = getIntent().getStringExtra("title");
        // When there is no title extra, the toolbar keeps the layout's default text.
        if (title != null) {
            ((CustomToolbar) findViewById(R.id.tool_bar)).getTitleTextView().setText(title);
        }
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
