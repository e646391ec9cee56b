/*
 * Drives the easy quiz screen under Robolectric through the helpers at the bottom. start builds
 * the screen through QuizScreens, rows reads the question rows from the pager's adapter, and
 * answer taps yes or no depending on whether the shown row's "result" agrees with the answer
 * wanted. The tests cover the instructions dialog and its stored preference, score, combo and
 * lives, the result dialog and its buttons, and the back prompt.
 */
package com.welmetro.countriesflags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welmetro.countriesflags.adepter.CustomViewPager;
import com.welmetro.countriesflags.adepter.PrefrenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EasyMdeActivityTest {

    @Test
    public void instructionsShowUntilTheBoxIsTickedAndNotAfterTryAgain() {
        start(null);
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        instructions.findViewById(R.id.txt_play).performClick();
        assertFalse(instructions.isShowing());

        // Tapping play without ticking the box stores nothing, so the next start must show the
        // dialog again.
        start(null);
        instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        instructions.findViewById(R.id.check_box).performClick();
        instructions.findViewById(R.id.txt_play).performClick();
        assertTrue(new PrefrenceService(RuntimeEnvironment.getApplication()).getIsEasycheck());

        // The count of shown dialogs is recorded before the last two starts, and neither start may
        // add to it. One start has no isFrom after the tick was stored. The other has isFrom
        // "quiz" after the stored tick was cleared.
        int shown = ShadowDialog.getShownDialogs().size();
        start(null);
        new PrefrenceService(RuntimeEnvironment.getApplication()).setIsEasyCheck(false);
        start("quiz");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void answersScoreOrCostLivesAndTheThirdWrongOneEndsTheGame() {
        EasyMdeActivity activity = start("quiz");
        CustomViewPager pager = activity.findViewById(R.id.viewPager);
        long t = SystemClock.uptimeMillis();
        // A leftward drag of 250 pixels sent as raw touch events. The pager must stay on question
        // 0, because only answering moves it.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 200, 0));
        assertEquals(0, pager.getCurrentItem());

        answer(activity, true);
        answer(activity, true);
        assertEquals("2", text(activity, R.id.easy_score));
        assertEquals("Combo :2", text(activity, R.id.easy_combo));

        // Lives go from the third down. life3 is hidden first, then life2, and losing life1 on the
        // third wrong answer ends the game.
        answer(activity, false);
        assertNotNull(pager.findViewWithTag(2).getAnimation());
        assertNull(pager.findViewWithTag(3).getAnimation());
        assertEquals("2", text(activity, R.id.easy_score));
        assertEquals("Combo :0", text(activity, R.id.easy_combo));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.easy_life3).getVisibility());
        answer(activity, false);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.easy_life2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.easy_life1).getVisibility());
        answer(activity, false);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.easy_life1).getVisibility());

        // The final score is still 2, because wrong answers never take points away. Home must
        // finish the activity.
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Your Score :2", ((TextView) result.findViewById(R.id.txt_result)).getText().toString());
        result.findViewById(R.id.btn_home).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyQuestionIsJudgedByItsOwnRowAndANewHighScoreIsKept() {
        EasyMdeActivity activity = start("quiz");
        CustomViewPager pager = activity.findViewById(R.id.viewPager);
        ArrayList<HashMap<String, String>> rows = rows(activity);
        // Answers every row correctly, in order. After each answer the hint view must show that
        // row's "flag_image", so a question judged against another row's data would fail here.
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(i, pager.getCurrentItem());
            answer(activity, true);
            assertEquals(rows.get(i).get("flag_image"), text(activity, R.id.answer_text_hint));
        }
        // Every answer was right, so the score equals the number of rows, and that number becomes
        // the high score.
        assertEquals(String.valueOf(rows.size()), text(activity, R.id.easy_score));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("High Score :" + rows.size(), ((TextView) result.findViewById(R.id.txt_result_high)).getText().toString());

        // Try again finishes this screen and starts a fresh one with isFrom "quiz". A screen built
        // from that intent must already show the stored high score.
        result.findViewById(R.id.btn_tryAgain).performClick();
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals("quiz", again.getStringExtra("isFrom"));
        EasyMdeActivity next = Robolectric.buildActivity(EasyMdeActivity.class, again).setup().get();
        assertEquals("High Score :" + rows.size(), text(next, R.id.easy_high_score));
    }

    @Test
    public void backAsksFirstAndOnlyYesLeaves() {
        QuizScreens.assertBackAsksFirstAndOnlyYesLeaves(start("quiz"));
    }

    private static EasyMdeActivity start(String isFrom) {
        return QuizScreens.start(EasyMdeActivity.class, isFrom);
    }

    private static ArrayList<HashMap<String, String>> rows(EasyMdeActivity activity) {
        // Reads the adapter's list field, so the test works from the same rows the screen
        // displays.
        return ((EasyMdeActivity.EasyQuizAdepter) ((CustomViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).list;
    }

    /** Gives the right or the wrong answer to the question shown, as its row in the database says. */
    private static void answer(EasyMdeActivity activity, boolean right) {
        int shown = ((CustomViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem();
        // A row's "result" is the string "true" when the shown pairing is correct. Equal booleans
        // pick yes. So when matches is false, a right answer taps no and a wrong answer taps yes.
        boolean matches = rows(activity).get(shown).get("result").equals("true");
        activity.findViewById(matches == right ? R.id.btn_yes : R.id.btn_no).performClick();
    }

    private static String text(EasyMdeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
