/*
 * Tests the search screen, built fresh in setUp. Typing filters the list adapter, and a tapped row
 * flips between its flag and its buttons. The buttons start the map and Wikipedia screens, show
 * the time zone, and save and share the card image. search reads the adapter's items after setting
 * the text. firstRowFor also idles the main looper so the list lays out its row views before one
 * is taken.
 */
package com.welmetro.countriesflags;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlagSearchActivityTest {
    private FlagSearchActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FlagSearchActivity.class).setup().get();
        list = activity.findViewById(R.id.list_search);
    }

    @Test
    public void typingFiltersByNameCapitalOrCodeAndClearingShowsAll() {
        assertEquals(83, list.getAdapter().getCount());
        // Matching ignores case and looks inside name, capital and dialling code. "land" finds
        // eight names, "DELHI" finds India by its capital, and "977" finds Nepal by its code.
        assertEquals(Arrays.asList("Finland", "Iceland", "Ireland", "Netherlands", "New Zealand", "Poland", "Switzerland", "Thailand"), search("land"));
        assertEquals(Arrays.asList("India"), search("DELHI"));
        assertEquals(Arrays.asList("Nepal"), search("977"));
        assertEquals(Arrays.asList("United Kingdom"), search("44"));
        search("");
        assertEquals(83, list.getAdapter().getCount());
    }

    @Test
    public void tappingARowFlipsItsCardAndTappingAgainFlipsItBack() {
        View row = firstRowFor("india");
        View front = row.findViewById(R.id.flag_view), back = row.findViewById(R.id.btn_view);
        assertEquals("India", ((TextView) row.findViewById(R.id.country_txt)).getText().toString());
        // The row adds a ": " prefix to the capital and the code, and the code is shown as a plain
        // number.
        assertEquals(": New Delhi", ((TextView) row.findViewById(R.id.capital_txt)).getText().toString());
        assertEquals(": 91", ((TextView) row.findViewById(R.id.code_txt)).getText().toString());

        // The flip lasts 700 ms, so idling the looper for one second lets it pass its midpoint and
        // finish before visibility is checked.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());

        // A second tap on the same row plays the flip in reverse, which brings the flag face back.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void mapAndWikipediaShowTheTappedCountry() {
        View row = firstRowFor("nepal");
        // Each button starts its screen with startActivity. The test takes that intent and builds
        // the target screen from it to check the address that is loaded.
        row.findViewById(R.id.img_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        WorldMapActivity mapScreen = Robolectric.buildActivity(WorldMapActivity.class, map).setup().get();
        String mapUrl = shadowOf((WebView) mapScreen.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Uses contains rather than equals, because the map fragment follows the coordinates in
        // the address.
        assertTrue(mapUrl, mapUrl.contains("mlat=28.3949&mlon=84.124"));

        row.findViewById(R.id.img_wiki).performClick();
        Intent wiki = shadowOf(activity).getNextStartedActivity();
        WikipediaActivity wikiScreen = Robolectric.buildActivity(WikipediaActivity.class, wiki).setup().get();
        // Nepal has no spaces, so the address ends with the plain name.
        assertEquals("https://en.m.wikipedia.org/wiki/Nepal", shadowOf((WebView) wikiScreen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void timeZoneShowsTheCountrysZone() {
        firstRowFor("nepal").findViewById(R.id.img_timeZone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title joins "Time Zone -" with the country name, and the message is the row's time
        // zone value.
        assertEquals("Time Zone -Nepal", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("UTC+05:45", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void shareAsksForStorageFirstThenWritesTheCardAndOffersIt() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        View row = firstRowFor("india");
        // Without storage permission, the first tap only requests both permissions with request
        // code 1 and writes no file.
        row.findViewById(R.id.img_share).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(storage, request.requestedPermissions);
        assertEquals(1, request.requestCode);
        File file = new File(Environment.getExternalStorageDirectory(), "WorldFlags/flagIndia.jpg");
        assertFalse(file.exists());
        // Pending started activities are cleared so the chooser read below comes from the second
        // tap.
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(activity.getApplication()).grantPermissions(storage);
        row.findViewById(R.id.img_share).performClick();
        // The saved picture must be exactly as wide as the flag face view. It is written under
        // WorldFlags and named flag followed by the country name.
        assertEquals(row.findViewById(R.id.flag_view).getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose stream is the saved file's Uri.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private List<String> search(String text) {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(text);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FlagSearchActivity.CountrySearchAdepter) list.getAdapter()).getItem(i).getCountryName());
        }
        return names;
    }

    private View firstRowFor(String text) {
        search(text);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }
}
