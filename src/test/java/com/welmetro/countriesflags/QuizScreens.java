/*
 * Builds a quiz with an isFrom extra and runs it through create, start and resume, then checks
 * Back: the first Back is answered with the negative button and must keep the quiz open, and the
 * second is answered with the positive button and must finish it.
 */
package com.welmetro.countriesflags;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests of the two quizzes share: starting a quiz, and its Back dialog. */
final class QuizScreens {

    static <T extends Activity> T start(Class<T> quiz, String isFrom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), quiz).putExtra("isFrom", isFrom);
        return Robolectric.buildActivity(quiz, intent).setup().get();
    }

    /**
     * Expects each Back press on a set-up quiz to show an AlertDialog, because the latest dialog
     * is cast and its buttons are clicked.
     */
    static void assertBackAsksFirstAndOnlyYesLeaves(Activity quiz) {
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the click posted, so the finishing state is checked
        // only after the dialog's handler has acted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }
}
