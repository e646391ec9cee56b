/*
 * Runs a hard-mode flag quiz. It loads one randomly chosen question set from a database helper and
 * shows one question per page in a pager whose swiping is turned off. The page moves forward only
 * through the Next button, and only after an option has been tapped. Activity fields for score,
 * remaining wrong answers, combo and the tapped flag are written by option handlers inside the
 * inner pager adapter. The Next listener and the result dialog read those fields. The game ends on
 * the last page or when the remaining wrong count reaches zero. The best score is saved through
 * the preference service, and back presses go through a confirmation dialog.
 */
package com.welmetro.countriesflags;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.welmetro.countriesflags.adepter.CustomViewPager;
import com.welmetro.countriesflags.adepter.DataBaseHelper;
import com.welmetro.countriesflags.adepter.PrefrenceService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * Activity that owns the quiz state; the inner adapter is a non-static inner class so its click
 * handlers can change this activity's counters and views directly.
 */
public class HardModeActivity extends AppCompatActivity {

    /**
     * Custom pager that can switch paging off, so the user cannot swipe past a question without
     * answering it.
     */
    private CustomViewPager viewPager;
    private HardQuizAdepter adepter;
    private TextView high_score, score, txt_right, txt_wrong, txt_hard_combo;
    private RelativeLayout ads_hard, hard_mode_layout;
    private Button next, previous;
    /**
     * One map per question, keyed by "image", "question", "opt1" to "opt4" and "ansTrue", as the
     * adapter reads them; each map becomes one pager page.
     */
    private ArrayList<HashMap<String, String>> mList = new ArrayList<>();
    /**
     * mRightQuestion is both the current score and the value compared with the stored high score.
     * mWrongQuestion is a countdown of allowed wrong answers that starts at 25, and the result
     * dialog opens when it hits 0.
     */
    private int mRightQuestion = 0, mWrongQuestion = 25;
    private PrefrenceService prefrenceService;
    private DataBaseHelper dataBaseHelper;
    /**
     * Candidate set numbers passed to getHardQuestion; onCreate fills it with 1 to 8.
     */
    private ArrayList<Integer> orderList = new ArrayList<>();
    /**
     * Streak of consecutive correct answers; any wrong answer resets it to 0.
     */
    private int mCombo = 0;
    /**
     * Set to true by any option tap and reset when Next moves to a new page, so Next cannot skip
     * an unanswered question.
     */
    private boolean optionClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard_mode);
        high_score = findViewById(R.id.hard_high_score);
        score = findViewById(R.id.hard_score);
        txt_right = findViewById(R.id.txt_right);
        txt_wrong = findViewById(R.id.txt_wrong);
        ads_hard = findViewById(R.id.hard_bottom);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        hard_mode_layout = findViewById(R.id.hard_layout);
        viewPager = findViewById(R.id.hard_pager);
        txt_hard_combo = findViewById(R.id.hard_combo);
        prefrenceService = new PrefrenceService(getApplicationContext());
        String isfrom = getIntent().getStringExtra("isFrom");
        Log.e("result", "open :" + prefrenceService.getIsHardCheck());
        // Instructions appear only when the user has not ticked the checkbox in an earlier
        // instruction dialog and the intent carries no "isFrom" extra. Restarting from the result
        // dialog passes "isFrom", so a replay skips them.
        if (!prefrenceService.getIsHardCheck()) {
            if (isfrom == null) {
                showInstruction();
            }
        }

        viewPager.setPagingEnabled(false); // to disable horizontal scrolling

        // Eight possible question sets, numbered 1 to 8.
        orderList.add(1);
        orderList.add(2);
        orderList.add(3);
        orderList.add(4);
        orderList.add(5);
        orderList.add(6);
        orderList.add(7);
        orderList.add(8);

        try {
            dataBaseHelper = new DataBaseHelper(getApplicationContext());
            // Picks one set uniformly. For example, nextInt(8) returning 3 selects
            // orderList.get(3), which is set 4.
            int randomNumber = orderList.get(new Random().nextInt(orderList.size()));
            Log.e("result", "" + randomNumber);
            // The helper constructor and the query can throw IOException; the catch only prints
            // the trace.
            mList = dataBaseHelper.getHardQuestion(randomNumber);
            adepter = new HardQuizAdepter(HardModeActivity.this, mList);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stored high score is kept as a string, so it is shown as is here and parsed with
        // Integer.parseInt wherever it is compared.
        high_score.setText("High Score : " + prefrenceService.getHardHighScore());
        txt_hard_combo.setText("combo : " + mCombo);
        viewPager.setAdapter(adepter);

        // Shows the starting allowance of 25 remaining wrong answers.
        txt_wrong.setText("" + mWrongQuestion);
        // The ad container is hidden when there is no active connected network.
        ads_hard.setVisibility(isNetworkAvailable() ? View.VISIBLE : View.GONE);
        InMobiBanner bannerAd = findViewById(R.id.banner);
        /**
         * Initialize the IMSDK with the property id
         */
        InMobiSdk.init(this, getResources().getString(R.string.property_id));

        // Loading happens after SDK initialisation on the line above.
        bannerAd.load();

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tapped option, only a snackbar prompt is shown and the page stays put.
                if (optionClick){
                    // check reached at end of page
                    if (viewPager.getCurrentItem() == mList.size() - 1) {
                        // On the last page the result dialog is opened instead of advancing,
                        // because there is no next page to move to.
                        adepter.showDialog();
                    } else {
                        // increment current page
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        // Cleared so the newly shown page must be answered before Next works
                        // again.
                        optionClick = false;
                    }
                }else {
                    showSnackbar();
                }

            }
        });
    }

    /**
     * Back does not leave immediately; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showAleartDialog();
    }

    /**
     * True only when a default network exists and reports connected; getActiveNetworkInfo returns
     * null when there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the non-cancelable instruction dialog. Tapping Play stores the checkbox state as the
     * hard-check flag, which onCreate reads to decide whether to show this dialog again.
     */
    public void showInstruction() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quiz);
        dialog.setCancelable(false);
        // The window animation style is set before show so it applies to the dialog's appearance.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        TextView play = dialog.findViewById(R.id.txt_play);
        final CheckBox checkBox = dialog.findViewById(R.id.check_box);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ticked box stores true, which makes onCreate skip this dialog on later
                // launches.
                prefrenceService.setIsHardCheck(checkBox.isChecked());
                Log.e("result", "" + checkBox.isChecked());
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds one page per question map. Each page's four option handlers score the tap, reveal the
     * correct answer, update the shared counters and lock the page.
     */
    public class HardQuizAdepter extends PagerAdapter {
        Context context;
        ArrayList<HashMap<String, String>> list;

        public HardQuizAdepter(Context mContext, final ArrayList<HashMap<String, String>> mList) {
            this.context = mContext;
            this.list = mList;

        }

        @Override
        public int getCount() {
            // One page per loaded question, so an empty list gives a pager with no pages.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity; the cast requires the practice_row layout root to be
            // a ScrollView, or this and destroyItem throw ClassCastException.
            return view == ((ScrollView) object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, so pages that leave the pager's
            // cache do not pile up in the container.
            container.removeView((ScrollView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.practice_row, container, false);
            final TextView questiontxt = itemView.findViewById(R.id.practice_ques_txt);
            final TextView opt1txt = itemView.findViewById(R.id.practice_opt1);
            final TextView opt2txt = itemView.findViewById(R.id.practice_opt2);
            final TextView opt3txt = itemView.findViewById(R.id.practice_opt3);
            final TextView opt4txt = itemView.findViewById(R.id.practice_opt4);
            TextView opt1_count = itemView.findViewById(R.id.count_op1);
            TextView opt2_count = itemView.findViewById(R.id.count_op2);
            TextView opt3_count = itemView.findViewById(R.id.count_op3);
            final RelativeLayout layout_opt1 = itemView.findViewById(R.id.layout_opt1);
            final RelativeLayout layout_opt2 = itemView.findViewById(R.id.layout_opt2);
            final RelativeLayout layout_opt3 = itemView.findViewById(R.id.layout_opt3);
            final RelativeLayout layout_opt4 = itemView.findViewById(R.id.layout_opt4);
            ImageView question_image = itemView.findViewById(R.id.question_image);
            // An image value of "1" means the question has no picture. Any other value is turned
            // into a drawable name by lowercasing and stripping spaces, hyphens, dots and
            // brackets. For example, "Sri Lanka (flag).PNG" becomes "srilankaflagpng".
            if (!list.get(position).get("image").equalsIgnoreCase("1")) {
                question_image.setVisibility(View.VISIBLE);
                String txt = list.get(position).get("image").toLowerCase(Locale.ENGLISH).trim().replaceAll(" ", "")
                        .replaceAll("-", "").replaceAll("\\.", "").replaceAll("[\\[\\](){}]", "");
                Resources res = HardModeActivity.this.getApplicationContext().getResources();
                // getIdentifier returns 0 when no drawable in this package has that name.
                int resourceImage = res.getIdentifier(txt, "drawable",
                        HardModeActivity.this.getApplicationContext().getPackageName());
                question_image.setImageResource(resourceImage);
            } else {
                question_image.setVisibility(View.GONE);
            }
            questiontxt.setText(list.get(position).get("question"));
            opt1txt.setText(list.get(position).get("opt1"));
            opt2txt.setText(list.get(position).get("opt2"));
            opt3txt.setText(list.get(position).get("opt3"));
            opt4txt.setText(list.get(position).get("opt4"));

            // Option 1 handler. The option text is compared with "ansTrue" ignoring case. A match
            // gets the right background and adds one to both score and combo. A miss vibrates for
            // 100 ms, resets the combo, gets the wrong background and uses up one allowed wrong
            // answer.
            layout_opt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking the page answered here lets the Next button advance.
                    optionClick = true;
                    String answer = opt1txt.getText().toString();
                    if (answer.equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt1.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt1txt.setTextColor(context.getResources().getColor(R.color.white));
                        mRightQuestion = mRightQuestion + 1;
                        mCombo = mCombo + 1;
                        score.setText("" + mRightQuestion);
                    } else {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        mCombo = 0;
                        layout_opt1.setBackground(context.getResources().getDrawable(R.drawable.button_wrong_bg));
                        opt1txt.setTextColor(context.getResources().getColor(R.color.white));
                        mWrongQuestion = mWrongQuestion - 1;
                        txt_wrong.setText("" + mWrongQuestion);
                    }

                    // Then highlights the correct answer among the other options, checking 2, 3
                    // and 4 in that order and stopping at the first match. After a correct tap,
                    // none of the others matches unless two options share the answer text.
                    if (opt2txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt2.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt2txt.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (opt3txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt3.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt3txt.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (opt4txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt4.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt4txt.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    // Running out of allowed wrong answers ends the game mid-set, even if pages
                    // remain.
                    if (mWrongQuestion == 0) {
                        showDialog();
                    }

                    // The high score is updated on every tap rather than only at the end, so
                    // progress is kept even if the user leaves through the back dialog.
                    if (mRightQuestion > Integer.parseInt(prefrenceService.getHardHighScore())) {
                        prefrenceService.setHardHighScore(String.valueOf(mRightQuestion));
                    }
                    // Disabling all four options stops a second tap from scoring the same question
                    // twice or costing another wrong answer.
                    layout_opt1.setClickable(false);
                    layout_opt2.setClickable(false);
                    layout_opt3.setClickable(false);
                    layout_opt4.setClickable(false);
                    txt_hard_combo.setText("Combo : " + mCombo);
                }
            });

            // Same scoring as option 1 for option 2. The other options are then checked in the
            // order 3, 1, 4 to show the correct answer.
            layout_opt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionClick = true;
                    String answer = opt2txt.getText().toString();
                    if (answer.equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt2.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt2txt.setTextColor(context.getResources().getColor(R.color.white));
                        mRightQuestion = mRightQuestion + 1;
                        mCombo = mCombo + 1;
                        score.setText("" + mRightQuestion);
                    } else {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        mCombo = 0;
                        layout_opt2.setBackground(context.getResources().getDrawable(R.drawable.button_wrong_bg));
                        opt2txt.setTextColor(context.getResources().getColor(R.color.white));
                        mWrongQuestion = mWrongQuestion - 1;
                        txt_wrong.setText("" + mWrongQuestion);
                    }

                    if (opt3txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt3.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt3txt.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (opt1txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt1.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt1txt.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (opt4txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt4.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt4txt.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    // Same game-over check as in the option 1 handler.
                    if (mWrongQuestion == 0) {
                        showDialog();
                    }

                    if (mRightQuestion > Integer.parseInt(prefrenceService.getHardHighScore())) {
                        prefrenceService.setHardHighScore(String.valueOf(mRightQuestion));
                    }
                    layout_opt1.setClickable(false);
                    layout_opt2.setClickable(false);
                    layout_opt3.setClickable(false);
                    layout_opt4.setClickable(false);
                    txt_hard_combo.setText("Combo : " + mCombo);
                }
            });

            // Same scoring for option 3. The correct answer is then searched among options 2, 1
            // and 4 in that order.
            layout_opt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionClick = true;
                    String answer = opt3txt.getText().toString();
                    if (answer.equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt3.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt3txt.setTextColor(context.getResources().getColor(R.color.white));
                        mRightQuestion = mRightQuestion + 1;
                        mCombo = mCombo + 1;
                        score.setText("" + mRightQuestion);
                    } else {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        mCombo = 0;
                        layout_opt3.setBackground(context.getResources().getDrawable(R.drawable.button_wrong_bg));
                        opt3txt.setTextColor(context.getResources().getColor(R.color.white));
                        mWrongQuestion = mWrongQuestion - 1;
                        txt_wrong.setText("" + mWrongQuestion);
                    }

                    if (opt2txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt2.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt2txt.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (opt1txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt1.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt1txt.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (opt4txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt4.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt4txt.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    // Zero remaining wrong answers opens the result dialog here too.
                    if (mWrongQuestion == 0) {
                        showDialog();
                    }

                    if (mRightQuestion > Integer.parseInt(prefrenceService.getHardHighScore())) {
                        prefrenceService.setHardHighScore(String.valueOf(mRightQuestion));
                    }
                    layout_opt1.setClickable(false);
                    layout_opt2.setClickable(false);
                    layout_opt3.setClickable(false);
                    layout_opt4.setClickable(false);
                    txt_hard_combo.setText("Combo : " + mCombo);
                }
            });

            // Same scoring for option 4. The correct answer is then searched among options 1, 3
            // and 2 in that order.
            layout_opt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionClick = true;
                    String answer = opt4txt.getText().toString();
                    if (answer.equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt4.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt4txt.setTextColor(context.getResources().getColor(R.color.white));
                        mRightQuestion = mRightQuestion + 1;
                        mCombo = mCombo + 1;
                        score.setText("" + mRightQuestion);
                    } else {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        mCombo = 0;
                        layout_opt4.setBackground(context.getResources().getDrawable(R.drawable.button_wrong_bg));
                        opt4txt.setTextColor(context.getResources().getColor(R.color.white));
                        mWrongQuestion = mWrongQuestion - 1;
                        txt_wrong.setText("" + mWrongQuestion);
                    }

                    if (opt1txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt1.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt1txt.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (opt3txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt3.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt3txt.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (opt2txt.getText().toString().equalsIgnoreCase(list.get(position).get("ansTrue"))) {
                        layout_opt2.setBackground(context.getResources().getDrawable(R.drawable.button_right_bg));
                        opt2txt.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    // Ends the game once the allowance of 25 wrong answers is used up.
                    if (mWrongQuestion == 0) {
                        showDialog();
                    }

                    if (mRightQuestion > Integer.parseInt(prefrenceService.getHardHighScore())) {
                        prefrenceService.setHardHighScore(String.valueOf(mRightQuestion));
                    }
                    layout_opt1.setClickable(false);
                    layout_opt2.setClickable(false);
                    layout_opt3.setClickable(false);
                    layout_opt4.setClickable(false);
                    txt_hard_combo.setText("Combo : " + mCombo);
                }
            });

            // The same view is added and returned, so isViewFromObject can match the page by
            // identity.
            container.addView(itemView);
            return itemView;
        }

        /**
         * Saves the score if it beats the stored best, then shows a non-cancelable result dialog
         * whose only ways out are its two buttons. It is called from the Next button on the last
         * page and from any option handler when no wrong answers remain.
         */
        public void showDialog() {
            if (mRightQuestion > Integer.parseInt(prefrenceService.getHardHighScore())) {
                prefrenceService.setHardHighScore(String.valueOf(mRightQuestion));
            }
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.time_zone_dialog);
            // Non-cancelable, so back or an outside tap cannot close it and return to a finished
            // game.
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
            TextView score = dialog.findViewById(R.id.txt_result);
            TextView high_score = dialog.findViewById(R.id.txt_result_high);
            Button try_again = dialog.findViewById(R.id.btn_tryAgain);
            Button home = dialog.findViewById(R.id.btn_home);
            score.setText("Your Score :" + mRightQuestion);
            // Reads the stored value after the update above, so a new record shows here at once.
            high_score.setText("High Score : " + prefrenceService.getHardHighScore());
            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Finishing and starting a fresh instance resets every counter and picks a new
                    // random set. The "isFrom" extra makes the new instance skip the instruction
                    // dialog.
                    finish();
                    startActivity(new Intent(context, HardModeActivity.class).putExtra("isFrom", "quiz"));
                }
            });
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Only finishes this activity, returning to whatever screen launched it.
                    finish();

                }
            });
        }
    }


    /**
     * Confirmation on back. The positive button closes the dialog and finishes the activity; the
     * negative button only closes it and the quiz continues.
     */
    public void showAleartDialog() {
        new AlertDialog.Builder(this)
                .setTitle("QUIZ")
                .setMessage("Are You Really Want to exist.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Shown when Next is pressed before any option on the current page is tapped; it is anchored
     * to the root hard_layout view.
     */
    private void showSnackbar() {
        Snackbar snackbar = Snackbar
                .make(hard_mode_layout, "Please select option", Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
