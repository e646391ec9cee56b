/*
 * Plays the hard quiz screen under Robolectric. It uses the adapter rows to find which of the four
 * options is right, then taps that option or the one after it. pick finds the shown page among the
 * pager's attached children by its first option text, and answerIndex compares each "optN" with
 * "ansTrue". tap sends real touch events, so an option that has been locked ignores it. The tests
 * cover the instructions preference, option colours and scoring, the next button and game end, the
 * wrong-answer limit and the back prompt.
 */
package com.welmetro.countriesflags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welmetro.countriesflags.adepter.CustomViewPager;
import com.welmetro.countriesflags.adepter.PrefrenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HardModeActivityTest {
    /**
     * Option layouts in page order: index 0 is opt1 and index 3 is opt4, the same numbering
     * answerIndex uses.
     */
    private static final int[] OPTIONS = {R.id.layout_opt1, R.id.layout_opt2, R.id.layout_opt3, R.id.layout_opt4};

    @Test
    public void instructionsShowUntilTheBoxIsTicked() {
        start(null);
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        instructions.findViewById(R.id.check_box).performClick();
        instructions.findViewById(R.id.txt_play).performClick();
        assertTrue(new PrefrenceService(RuntimeEnvironment.getApplication()).getIsHardCheck());

        // Once the box is ticked, a later start without isFrom must not add to the count of shown
        // dialogs.
        int shown = ShadowDialog.getShownDialogs().size();
        start(null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aPickColoursTheOptionsAndCountsOnceAQuestion() {
        HardModeActivity activity = start("quiz");
        // After one right pick, that option turns right-coloured, score and combo become 1, and
        // the stored high score is "1" straight away.
        View page = pick(activity, true);
        assertEquals(R.drawable.button_right_bg, background(page, answerIndex(activity)));
        assertEquals("1", text(activity, R.id.hard_score));
        assertEquals("Combo : 1", text(activity, R.id.hard_combo));
        assertEquals("1", new PrefrenceService(RuntimeEnvironment.getApplication()).getHardHighScore());

        // A second tap on another option of the same page must change nothing. That option keeps
        // its plain background, the score stays 1 and txt_wrong stays 25.
        int other = (answerIndex(activity) + 1) % 4;
        tap(page.findViewById(OPTIONS[other]));
        assertEquals(R.drawable.option_bg, background(page, other));
        assertEquals("1", text(activity, R.id.hard_score));
        assertEquals("25", text(activity, R.id.txt_wrong));

        // Next moves on to the following question. A wrong pick there colours the tapped option
        // wrong and still marks the right one. It lowers txt_wrong to 24 and resets the combo,
        // while the score stays 1.
        activity.findViewById(R.id.next).performClick();
        page = pick(activity, false);
        assertEquals(R.drawable.button_wrong_bg, background(page, (answerIndex(activity) + 1) % 4));
        assertEquals(R.drawable.button_right_bg, background(page, answerIndex(activity)));
        assertEquals("24", text(activity, R.id.txt_wrong));
        assertEquals("Combo : 0", text(activity, R.id.hard_combo));
        assertEquals("1", text(activity, R.id.hard_score));
    }

    @Test
    public void nextNeedsAnAnswerAndTheLastPageEndsTheGame() {
        HardModeActivity activity = start("quiz");
        CustomViewPager pager = activity.findViewById(R.id.hard_pager);
        // Pressing next before any pick shows a Snackbar and leaves the pager on question 0. The
        // looper is idled so the Snackbar view exists before its text is read.
        activity.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select option", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertEquals(0, pager.getCurrentItem());

        // After every row is answered correctly and next is pressed on the last page, the result
        // dialog appears, and score and high score both equal the number of questions. Unlike
        // "Your Score :", the "High Score : " text has a space after the colon.
        int questions = rows(activity).size();
        for (int i = 0; i < questions; i++) {
            assertEquals(i, pager.getCurrentItem());
            pick(activity, true);
            activity.findViewById(R.id.next).performClick();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Your Score :" + questions, ((TextView) result.findViewById(R.id.txt_result)).getText().toString());
        assertEquals("High Score : " + questions, ((TextView) result.findViewById(R.id.txt_result_high)).getText().toString());
    }

    @Test
    public void theTwentyFifthWrongAnswerEndsTheGame() {
        HardModeActivity activity = start("quiz");
        // Twenty-four wrong picks, each followed by next, show no dialog. The twenty-fifth wrong
        // pick ends the game with score 0 before next is pressed.
        for (int i = 0; i < 24; i++) {
            pick(activity, false);
            activity.findViewById(R.id.next).performClick();
        }
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        pick(activity, false);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Your Score :0", ((TextView) result.findViewById(R.id.txt_result)).getText().toString());
    }

    @Test
    public void backAsksFirstAndOnlyYesLeaves() {
        QuizScreens.assertBackAsksFirstAndOnlyYesLeaves(start("quiz"));
    }

    private static HardModeActivity start(String isFrom) {
        return QuizScreens.start(HardModeActivity.class, isFrom);
    }

    private static List<HashMap<String, String>> rows(HardModeActivity activity) {
        return ((HardModeActivity.HardQuizAdepter) ((CustomViewPager) activity.findViewById(R.id.hard_pager)).getAdapter()).list;
    }

    private static HashMap<String, String> shownRow(HardModeActivity activity) {
        return rows(activity).get(((CustomViewPager) activity.findViewById(R.id.hard_pager)).getCurrentItem());
    }

    /** The index of the right option of the question shown, as its row in the database says. */
    private static int answerIndex(HardModeActivity activity) {
        HashMap<String, String> row = shownRow(activity);
        for (int i = 0; i < 4; i++) {
            if (row.get("opt" + (i + 1)).equals(row.get("ansTrue"))) {
                return i;
            }
        }
        // A row whose ansTrue matches none of its options fails the test here.
        throw new AssertionError(row.toString());
    }

    /** Taps the right option of the page shown, or the one after it, and returns the page. */
    private static View pick(HardModeActivity activity, boolean right) {
        CustomViewPager pager = activity.findViewById(R.id.hard_pager);
        String opt1 = shownRow(activity).get("opt1");
        // The pager also keeps neighbouring pages attached, so the shown page is identified by its
        // first option text, not by its child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.practice_opt1)).getText().toString().equals(opt1)) {
                // A wrong pick uses the option after the right one, wrapping from 3 to 0. If the
                // right answer is opt4, the wrong tap goes to opt1.
                tap(page.findViewById(OPTIONS[(answerIndex(activity) + (right ? 0 : 1)) % 4]));
                return page;
            }
        }
        throw new AssertionError("page not shown");
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is no longer clickable. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs any work the click posted to the main looper before the assertions that
        // follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(View page, int option) {
        // Reads which drawable resource the option's background came from: option_bg while
        // untouched, or button_right_bg or button_wrong_bg after a pick.
        return shadowOf(page.findViewById(OPTIONS[option]).getBackground()).getCreatedFromResId();
    }

    private static String text(HardModeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
