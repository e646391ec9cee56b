/*
 * Reads a CountryInfo from the launching intent, sets the title to its name and loads an
 * OpenStreetMap page marked at its latitude and longitude.
 */
package com.welmetro.countriesflags;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmetro.countriesflags.adepter.CountryInfo;

/**
 * Shows on a map the place of the country sent as the Serializable "object" inside the extra
 * "bundle".
 */
public class WorldMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        CountryInfo countryInfo = (CountryInfo) getIntent().getBundleExtra("bundle").getSerializable("object");
        setTitle(countryInfo.getCountryName());
        WebView webView = (WebView) findViewById(R.id.web_view);
        // JavaScript is switched on for the map page, and the plain client keeps its navigation
        // inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        double lat = countryInfo.getLatitude(), lon = countryInfo.getLongitude();
        // mlat and mlon place the marker, and the fragment centres the map on the same point at
        // zoom 5. For Nepal, 28.3949 and 84.124 give
        // "mlat=28.3949&mlon=84.124#map=5/28.3949/84.124".
        webView.loadUrl("https://www.openstreetmap.org/?mlat=" + lat + "&mlon=" + lon + "#map=5/" + lat + "/" + lon);
    }
}
