/*
 * Builds a swipeable pager of flag pages and gives the action bar a back arrow. onCreate fills
 * alphaName with the numbers 1 to 26 except 24, which gives 25 entries. It hands that list to a
 * FlagFlipAdepter that becomes the ViewPager's adapter. A static helper looks up a drawable by its
 * resource name.
 */
package com.welmetro.countriesflags;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.welmetro.countriesflags.adepter.CountryInfo;
import com.welmetro.countriesflags.adepter.DataBaseHelper;
import com.welmetro.countriesflags.adepter.FlagFlipAdepter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FlagListActivity extends AppCompatActivity {
    private ViewPager viewPager;
    Context mContext;
    private DataBaseHelper dataBaseHelper;
    private ArrayList<CountryInfo> list1, list2, list3, list4, list5, list6, list7, list8, list9, list10, list11, list12, list13, list14, list15, list16, list17, list18, list19, list20, list21, list22, list23, list24, list25, list26;
    private ArrayList<List<CountryInfo>> mlist;
    /**
     * Holds the page keys in page order: 1..23, then 25 and 26.
     */
    private ArrayList<Integer> alphaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        setContentView(R.layout.activity_flag_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        alphaName = new ArrayList<>();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mlist = new ArrayList<>();
        // If DataBaseHelper throws IOException, the trace is only printed and dataBaseHelper stays
        // null; the pager is still built, because it needs only alphaName.
        try {
            dataBaseHelper = new DataBaseHelper(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // one page per letter, skipping the 24th
        for (int i = 1; i <= 26; i++) {
            if (i!=24){
                alphaName.add(i);
            }

        }

        FlagFlipAdepter adepter = new FlagFlipAdepter(getApplicationContext(), alphaName);
        Log.e("result",alphaName.toString());
        viewPager.setAdapter(adepter);

    }

    /**
     * Resolves the name through getIdentifier in this app's package, so the name must exactly
     * equal a drawable's resource name.
     */
    public static Drawable getDrawable(String name, Context context) {
        Resources resources = context.getResources();
        final int resourceId = resources.getIdentifier(name, "drawable",
                context.getPackageName());
        return resources.getDrawable(resourceId);
    }

    /**
     * The toolbar's up arrow (android.R.id.home) acts like the back key. Every item, including
     * home, is then passed on to super, whose result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);

    }
}
