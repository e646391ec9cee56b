/*
 * Builds a mobile Wikipedia address from the country name in the launching intent, uses that name
 * as the title and loads the page in the layout's web view.
 */
package com.welmetro.countriesflags;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the Wikipedia article of the country named by the extra "name".
 */
public class WikipediaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String name = getIntent().getStringExtra("name");
        setTitle(name);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps any links the user follows inside this web view instead of
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // The extra must be present, because name is used directly. Spaces become underscores
        // before encoding, so "New Zealand" loads .../wiki/New_Zealand.
        webView.loadUrl("https://en.m.wikipedia.org/wiki/" + Uri.encode(name.replace(' ', '_')));
    }
}
