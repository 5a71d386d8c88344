/*
 * In-app browser screen. The toolbar and close listeners are set up first, then a WebView with
 * scripts and DOM storage enabled loads the url extra. Back, whether from the system key or from
 * goBack, walks the page history before closing.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradarix.rewardapp.R;

import app.handlers.MultiClickListener;
import app.rewards.ui.MenuClickListener;

/** In-app browser: a WebView on the "url" extra with the "title" extra in its toolbar. */
public class BrowseActivity extends AppCompatActivity {

    public static int requestCode = 0;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(this, 3));
        findViewById(R.id.close).setOnClickListener(new MenuClickListener(this, 1));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing url leaves a blank page rather than failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Goes back in the page history, or closes at its start. */
    public void goBack() {
        // Example: after opening two pages, two backs return to the first page and a third closes
        // the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
