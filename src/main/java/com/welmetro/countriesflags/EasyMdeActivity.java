/*
 * Runs the easy flag quiz. onCreate loads one randomly picked question set from the database into
 * a pager that cannot be swiped, and each page shows a flag image beside a country name. The
 * yes/no buttons judge whether the two match. Each answer updates the score, combo and three life
 * icons kept in activity fields, shows the answer hint, saves any new high score to preferences
 * and moves to the next page. The inner adapter's showDialog ends the game on the last page or
 * when the last life is lost, and it can restart the activity with an extra that skips the
 * instruction dialog.
 */
package com.welmetro.countriesflags;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.welmetro.countriesflags.adepter.CountDownTimer;
import com.welmetro.countriesflags.adepter.CustomViewPager;
import com.welmetro.countriesflags.adepter.DataBaseHelper;
import com.welmetro.countriesflags.adepter.PrefrenceService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class EasyMdeActivity extends AppCompatActivity {

    private ImageView life1,life2,life3,answer_hint_img;
    private TextView txt_score,txt_combo,txt_hightScore,txt_timer,answer_hint_text;
    private CircleButton yes,no;
    private boolean isclick;
    private DataBaseHelper dataBaseHelper;
    /**
     * count is the score, rising by one per correct answer; combo counts consecutive correct
     * answers and drops back to 0 on any wrong one.
     */
    int count=0,combo=0;
    private CountDownTimer timer;
    /**
     * Set only when the final life icon is hidden; both answer handlers return early once it is
     * true, so the pager no longer advances.
     */
    private boolean isOver;
    private PrefrenceService prefrenceService;
    /**
     * Read once in onCreate and never refreshed, so every answer that beats it rewrites the
     * preference, not just the first.
     */
    private int last_high_score;
    private ProgressBar progressBar;
    /**
     * Starts as an empty list, so if the database helper throws, the adapter is built on this list
     * and shows zero pages.
     */
    private ArrayList<HashMap<String,String>> lists =new ArrayList<>();
    private EasyQuizAdepter adepter;
    private RelativeLayout ads_easy;
    private ArrayList<Integer> question_id;
    private Animation shake;

    CustomViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_mde);

        viewPager=(CustomViewPager) findViewById(R.id.viewPager);


        yes = (CircleButton) findViewById(R.id.btn_yes);
        no = (CircleButton) findViewById(R.id.btn_no);
        txt_hightScore = (TextView) findViewById(R.id.easy_high_score);


        txt_combo = (TextView) findViewById(R.id.easy_combo);
        txt_timer = (TextView) findViewById(R.id.txt_timer);
        answer_hint_img = (ImageView) findViewById(R.id.answer_image_hint);
        answer_hint_text = (TextView) findViewById(R.id.answer_text_hint);
        ads_easy = (RelativeLayout) findViewById(R.id.easy_bottom);

        question_id = new ArrayList<>();

        prefrenceService=new PrefrenceService(getApplicationContext());


        // The instructions appear only when the "don't show again" preference is unset and the
        // "isFrom" extra is absent; showDialog's try-again passes "quiz", so a restarted game
        // never shows them.
        String isfrom=getIntent().getStringExtra("isFrom");
        if (!prefrenceService.getIsEasycheck() && isfrom == null)
        {
            showInstruction();
        }

        txt_score = (TextView) findViewById(R.id.easy_score);
        life1 = (ImageView) findViewById(R.id.easy_life1);
        progressBar=(ProgressBar) findViewById(R.id.barTimer);
        life2 = (ImageView) findViewById(R.id.easy_life2);
        life3 = (ImageView) findViewById(R.id.easy_life3);

        // The stored high score is kept as a string and must parse as an int, or parseInt throws
        // NumberFormatException and onCreate fails.
        last_high_score = Integer.parseInt(prefrenceService.getHighScore());
        txt_hightScore.setText("High Score :" +last_high_score);
        txt_combo.setText("Combo :" +combo);

        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);


        // These four ids are the candidate question sets passed to getEasyQuestions.
        question_id.add(1);
        question_id.add(2);
        question_id.add(3);
        question_id.add(4);


        // Whether the ad container is shown is decided once, at creation; a later change in
        // connectivity does not update it.
        if (isNetworkAvailable())
        {
            ads_easy.setVisibility(View.VISIBLE);
        }else {

            ads_easy.setVisibility(View.GONE);

        }

        try {
            dataBaseHelper =new DataBaseHelper(getApplicationContext());
            // nextInt(4) yields 0 to 3, so each set id is equally likely; for example, a draw of 2
            // selects id 3.
            int randomNumber = question_id.get(new Random().nextInt(question_id.size()));

            Log.e("result",""+randomNumber);

           lists = dataBaseHelper.getEasyQuestions(randomNumber);

        } catch (IOException e) {
            // On IOException the stack trace is printed and lists keeps its empty initial value.
            e.printStackTrace();
        }

        InMobiBanner bannerAd = (InMobiBanner) findViewById(R.id.banner);
        // Initialize the InMobi SDK.

        InMobiSdk.init(this, getResources().getString(R.string.property_id));

        // The banner loads only after the SDK has been initialised with the property id just
        // above.
        bannerAd.load();



        // Sets the bar's range to 0 to 20.
        progressBar.setMax(20);


        // With swiping off, the yes/no handlers are the only way the page changes, so each
        // question must be answered before the next appears.
        viewPager.setPagingEnabled(false);
        adepter=new EasyQuizAdepter(EasyMdeActivity.this,lists);
        viewPager.setAdapter(adepter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });


    }



    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network, as when no connection is up, gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }







    /**
     * The dialog cannot be cancelled, so Play is the only way out; the checkbox state is saved at
     * that moment, and a checked box keeps onCreate from showing the instructions again.
     */
    public void showInstruction()
    {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quiz);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        TextView txt1 = (TextView) dialog.findViewById(R.id.txt1);
        TextView txt2 = (TextView) dialog.findViewById(R.id.txt2);
        TextView txt3 = (TextView)dialog.findViewById(R.id.txt3);

        TextView play = (TextView) dialog.findViewById(R.id.txt_play);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check_box);

        txt1.setText("1. Find out the correct country flag with correct country Name.");
        txt2.setText("2. For every correct answer, you gain 1 point.");
        txt3.setText("3. You lose 1 life for every wrong answer.");

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefrenceService.setIsEasyCheck(checkBox.isChecked());
                dialog.dismiss();


            }
        });


    }



    /**
     * The Yes button finishes the activity and No only closes the dialog, so an accidental back
     * press does not end a game in progress.
     */
    public void showAleartDialog()
    {

        AlertDialog dialog=  new AlertDialog.Builder(EasyMdeActivity.this)
                .setTitle("QUIZ")
                .setMessage("Are You Really Want to exist.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       dialog.cancel();
                        EasyMdeActivity.this.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })

                .show();

        // The animation style is set after show(), because the builder creates the window only
        // when the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;


    }

    @Override
    public void onBackPressed() {

        showAleartDialog();

    }

    /**
     * Serves one page per question row; each page is tagged with its position so the answer
     * handlers can find the view currently shown.
     */
    public class EasyQuizAdepter extends PagerAdapter {

        Context context;
        ArrayList<HashMap<String,String>> list;

        public EasyQuizAdepter(Context context, ArrayList<HashMap<String, String>> strings) {
            this.context = context;
            this.list = strings;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated row, so the root of row_easy_mode must be a
            // LinearLayout or this cast throws ClassCastException.
            return view==((LinearLayout)object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((LinearLayout)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
            final View itemView=layoutInflater.inflate(R.layout.row_easy_mode,container,false);

            final TextView txtTitle=(TextView)itemView.findViewById(R.id.txt_easy_name);

            ImageView imageView=(ImageView)itemView.findViewById(R.id.img_easy);

            // Turns the stored name into a drawable resource name: lower-case, spaces, dots and
            // brackets removed, so "St. Lucia" becomes "stlucia"; hyphens are kept here.
            final String txt=list.get(position).get("flag_image").toLowerCase(Locale.ENGLISH).trim().replaceAll(" ","").replaceAll("\\.","")
                    .replaceAll("[\\[\\](){}]","");



            // getIdentifier returns 0 when no drawable has that name, and the page then shows no
            // image.
            final int imgidentifier=EasyMdeActivity.this.getApplicationContext().getResources()
                    .getIdentifier(txt,"drawable",EasyMdeActivity.this.getApplicationContext().getPackageName());

            txtTitle.setText(list.get(position).get("flag_name"));

            imageView.setImageResource(imgidentifier);

            // The int position is boxed to an Integer tag; findViewWithTag compares with equals,
            // so the handlers' boxed getCurrentItem() value matches it.
            itemView.setTag(position);
            container.addView(itemView);


            // The pager pre-instantiates the next page, so the buttons ask the pager which page is
            // shown and find that page's view by its position tag.
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isclick=true;


                    // The hint text shows the raw name from the row, not the normalised resource
                    // name.
                    answer_hint_text.setText(list.get(viewPager.getCurrentItem()).get("flag_image"));

                    // This hint lookup drops hyphens as well as dots.
                    String txt=list.get(viewPager.getCurrentItem()).get("flag_image").toLowerCase(Locale.ENGLISH).trim().replaceAll(" ","")
                            .replaceAll("-","").replaceAll("\\.","").replaceAll("[\\[\\](){}]","");



                    int imgidentifier=EasyMdeActivity.this.getApplicationContext().getResources()
                            .getIdentifier(txt,"drawable",EasyMdeActivity.this.getApplicationContext().getPackageName());



                    answer_hint_img.setImageResource(imgidentifier);

                    // For yes, a row whose "result" equals "true" in any case is a correct answer;
                    // if the row lacks "result", get returns null and this call throws.
                    if (list.get(viewPager.getCurrentItem()).get("result").equalsIgnoreCase("true"))
                    {
                        count++;
                        combo++;
                    }else {

                        viewPager.findViewWithTag(viewPager.getCurrentItem()).startAnimation(shake);
                        combo=0;

                        Vibrator vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        // Lives are removed right to left, life3 then life2 then life1; after two
                        // wrong answers only life1 remains, and a third ends the game.
                        if(life3.getVisibility()==View.VISIBLE)
                        {
                            life3.setVisibility(View.INVISIBLE);
                        }
                        else if(life2.getVisibility()==View.VISIBLE){
                            life2.setVisibility(View.INVISIBLE);

                        }else if(life1.getVisibility()==View.VISIBLE){

                            life1.setVisibility(View.INVISIBLE);
                            // This end dialog stops the game, so the handler shows no second one.
                            isOver=true;
                            showDialog();

                        }
                    }

                    // For example, with a stored best of 5, reaching 6 saves "6" and reaching 7
                    // saves "7" as well, because last_high_score stays 5.
                    if (count>last_high_score)
                    {
                        prefrenceService.setHighScore(String.valueOf(count));
                        txt_hightScore.setText("High Score :" +count);
                    }
                    Log.e("result",""+count);


                    txt_score.setText(""+count);
                    txt_combo.setText("Combo :" +combo);
                    if (isOver) return;
                    // Reaching the last page ends the game through the same result dialog;
                    // otherwise the pager steps forward one page.
                    if (viewPager.getCurrentItem() == list.size()-1)
                    {
                        showDialog();

                    }else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                        isclick=false;
                    }
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isclick=true;



                    answer_hint_text.setText(list.get(viewPager.getCurrentItem()).get("flag_image"));

                    String txt=list.get(viewPager.getCurrentItem()).get("flag_image").toLowerCase(Locale.ENGLISH).trim().replaceAll(" ","")
                            .replaceAll("-","").replaceAll("\\.","").replaceAll("[\\[\\](){}]","");



                    int imgidentifier=EasyMdeActivity.this.getApplicationContext().getResources()
                            .getIdentifier(txt,"drawable",EasyMdeActivity.this.getApplicationContext().getPackageName());



                    answer_hint_img.setImageResource(imgidentifier);

                    // The mirror of the yes handler: here a "false" result counts as correct, and
                    // the same life, combo and high-score rules apply.
                    if (list.get(viewPager.getCurrentItem()).get("result").equalsIgnoreCase("false")) {
                        count++;
                        combo++;
                    } else {

                        combo = 0;
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        viewPager.findViewWithTag(viewPager.getCurrentItem()).startAnimation(shake);

                        if (life3.getVisibility() == View.VISIBLE) {
                            life3.setVisibility(View.INVISIBLE);
                        } else if (life2.getVisibility() == View.VISIBLE) {
                            life2.setVisibility(View.GONE);

                        } else if (life1.getVisibility() == View.VISIBLE) {

                            life1.setVisibility(View.INVISIBLE);
                            isOver = true;
                            showDialog();


                        }
                    }


                    if (count>last_high_score)
                    {
                        prefrenceService.setHighScore(String.valueOf(count));
                        txt_hightScore.setText("High Score :" +count);
                    }

                    Log.e("result",""+count);


                    txt_score.setText(""+count);
                    txt_combo.setText("Combo :" +combo);
                    if (isOver) return;
                    if (viewPager.getCurrentItem() == list.size()-1)
                    {
                        showDialog();


                    }else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                        isclick=false;
                    }

                }
            });

            return itemView;
        }


        /**
         * Shows a result dialog that cannot be cancelled; both of its buttons finish this
         * activity, so the game screen never resumes after it.
         */
        public void showDialog(){

            final Dialog dialog=new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.time_zone_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
            dialog.show();

            TextView score=(TextView)dialog.findViewById(R.id.txt_result);
            TextView high_score=(TextView)dialog.findViewById(R.id.txt_result_high);
            Button try_again=(Button)dialog.findViewById(R.id.btn_tryAgain);
            Button back=(Button)dialog.findViewById(R.id.btn_home);


            score.setText("Your Score :"+count);
            // The high score is read back from preferences, so it already includes any record set
            // during this game.
            high_score.setText("High Score :"+prefrenceService.getHighScore());


            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Try again launches a fresh instance with "isFrom" set before finishing this
                    // one; the new instance draws a new random question set and skips the
                    // instructions.
                    context.startActivity(new Intent(context,EasyMdeActivity.class).putExtra("isFrom","quiz"));
                    EasyMdeActivity.this.finish();
                }
            });


            // Home only finishes the activity, returning to whatever screen launched it.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    EasyMdeActivity.this.finish();

                }
            });



        }
    }

}
