/*
 * Checks that each of the four main-screen buttons launches its own screen, and that the launched
 * screen can be created from that same intent without finishing at once.
 */
package com.welmetro.countriesflags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreenAndTheScreenOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays are parallel: the button at index i must start the screen at the same
        // index.
        int[] buttons = {R.id.btn_flag_list, R.id.btn_search, R.id.btn_easy, R.id.btn_hard};
        Class<?>[] screens = {FlagListActivity.class, FlagSearchActivity.class, EasyMdeActivity.class, HardModeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Taking the next started intent removes it from the queue, so each pass sees only the
            // intent from its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertFalse(screen.isFinishing());
        }
    }
}
