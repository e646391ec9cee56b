/*
 * Checks the flag list screen in three ways. Its pager holds one page per letter in use, and each
 * page shows only that letter's countries with flags loaded from the drawable named after the
 * country. Only a few pages are attached at once. The up arrow finishes the screen.
 */
package com.welmetro.countriesflags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FlagListActivityTest {

    @Test
    public void eachLetterPageShowsThatLettersCountriesWithTheirFlags() {
        FlagListActivity activity = Robolectric.buildActivity(FlagListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(25, pager.getAdapter().getCount());
        int countries = 0;
        // There are 25 pages for 26 letters. The arithmetic adds one from position 23 onwards, so
        // positions 0 to 22 are A to W, 23 is Y and 24 is Z, and X is skipped.
        for (int position = 0; position < 25; position++) {
            // Pages are built directly from the adapter and destroyed afterwards, so every letter
            // is checked without any swiping.
            View page = (View) pager.getAdapter().instantiateItem(pager, position);
            char letter = (char) ('A' + position + (position < 23 ? 0 : 1));
            assertEquals(String.valueOf(letter), ((TextView) page.findViewById(R.id.txt_letter)).getText().toString());
            LinearLayout rows = page.findViewById(R.id.layout_countries);
            for (int i = 0; i < rows.getChildCount(); i++) {
                String name = ((TextView) rows.getChildAt(i).findViewById(R.id.txt_flag_name)).getText().toString();
                assertEquals(name, letter, name.charAt(0));
                ImageView flag = rows.getChildAt(i).findViewById(R.id.img_flag);
                // The expected name is only lowercased with spaces removed. It therefore matches
                // the adapter's drawable name only for countries whose names have no dashes, dots
                // or brackets.
                int expected = activity.getResources().getIdentifier(name.toLowerCase().replace(" ", ""), "drawable", activity.getPackageName());
                assertEquals(name, expected, shadowOf(flag.getDrawable()).getCreatedFromResId());
            }
            countries += rows.getChildCount();
            pager.getAdapter().destroyItem(pager, position, page);
        }
        // 83 countries in total, the same count the search screen lists when its query is empty.
        assertEquals(83, countries);

        // After a jump to the middle without smooth scrolling, at most the shown page and its two
        // neighbours may be attached. This is the pager's default offscreen limit of one page per
        // side.
        pager.setCurrentItem(12, false);
        assertTrue(pager.getChildCount() <= 3);
    }

    @Test
    public void upArrowGoesBack() {
        FlagListActivity activity = Robolectric.buildActivity(FlagListActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
