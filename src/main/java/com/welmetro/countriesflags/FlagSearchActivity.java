/*
 * Shows a searchable list of countries loaded from DataBaseHelper. CountrySearchAdepter keeps the
 * full list (mlist) and a filtered copy (list) that the ListView displays; each text change
 * rebuilds the copy through filter. Each row is a card that flips between a front face (flag,
 * name, capital, dialing code) and a back face of buttons. These open a map screen, a Wikipedia
 * screen or a time-zone dialog, or share the front face as a JPEG. A banner ad container is shown
 * only if a network is connected when the screen is created.
 */
package com.welmetro.countriesflags;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.welmetro.countriesflags.adepter.CountryInfo;
import com.welmetro.countriesflags.adepter.DataBaseHelper;
import com.welmetro.countriesflags.adepter.FlipAnimation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FlagSearchActivity extends AppCompatActivity {
    private ListView list_search;
    private Toolbar toolbar;
    private DataBaseHelper dataBaseHelper;

    private CountrySearchAdepter adepter;
    private EditText edt_search;
    /**
     * Visibility is decided once in onCreate; later network changes do not show or hide it.
     */
    private RelativeLayout ads_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flag_search);

        list_search = (ListView) findViewById(R.id.list_search);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ads_layout = (RelativeLayout) findViewById(R.id.search_bottom);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.flag_list_logo);
        toolbar.setTitleMargin(60, 0, 0, 0);
        edt_search = (EditText) findViewById(R.id.edt_search);

        // Replaces the empty list that the field initializer at countryList created at
        // construction. If DataBaseHelper throws, the adapter therefore receives an empty list
        // rather than null.
        try {
            dataBaseHelper = new DataBaseHelper(getApplicationContext());
            countryList = dataBaseHelper.getAllCountryData();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (isNetworkAvailable()) {
            ads_layout.setVisibility(View.VISIBLE);
        } else {
            ads_layout.setVisibility(View.GONE);
        }

        // The adapter keeps a reference to countryList as its source and copies the entries into
        // its own display list, so it must be created after the load above.
        adepter = new CountrySearchAdepter(this, countryList);
        list_search.setAdapter(adepter);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_from_bottom);
        list_search.startAnimation(animation);


        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Runs after every edit with the whole current text, so deleting characters widens the
            // results again. An empty field restores the full list.
            @Override
            public void afterTextChanged(Editable s) {
                String text = edt_search.getText().toString().toLowerCase(Locale.getDefault());
                adepter.filter(text);
            }
        });

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        String strDate = sdf.format(c.getTime());
        Log.e("result", "TimeZone   " + tz.getDisplayName(false, TimeZone.SHORT) + " Timezone id :: " + tz.getID());
        Log.e("result", strDate);

        // The SDK is initialised with the property id before load is called. load runs even when
        // the ad container was hidden.
        InMobiBanner bannerAd=(InMobiBanner)findViewById(R.id.banner);
        InMobiSdk.init(this,getResources().getString(R.string.property_id));
       bannerAd.load();
        Log.e("result",bannerAd.toString());
    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null) or when that
     * network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);

    }

    private List<CountryInfo> countryList = new ArrayList<>();

    /**
     * getCount, getItem and getItemId all read the filtered list, so every row position refers to
     * the current search results, not to the full list.
     */
    public class CountrySearchAdepter extends BaseAdapter {
        /**
         * Request code passed to requestPermissions. After the user grants access, the share
         * button must be tapped again, because sharing happens only in the already-granted branch.
         */
        private static final int PERMISSION_ALL = 1;
        private ArrayList<CountryInfo> list;
        private Context context;
        private List<CountryInfo> mlist;
        private int lastPosition = -1;
        /**
         * Holds the most recently rendered card bitmap and is overwritten by each share.
         */
        private Bitmap cardBitmap;
        private String filename;
        String Sharelink = "https://play.google.com/store/apps/details?id=";
        boolean mShowingBack;
        Animation animation;

        /**
         * mlist aliases the caller's list, while list starts as a separate copy that filter clears
         * and refills.
         */
        public CountrySearchAdepter(Context c, List<CountryInfo> arrayList) {
            this.context = c;
            this.mlist = arrayList;
            this.list = new ArrayList<>();
            this.list.addAll(mlist);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CountryInfo getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position in the filtered list, so it changes whenever the filter
            // changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            final ViewHolder holder;

            // A new row inflates its layout once and caches its child views in the tag. A recycled
            // row reuses them.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.row_country, parent, false);
                holder = new ViewHolder();
                holder.capital_txt = (TextView) convertView.findViewById(R.id.capital_txt);
                holder.country_txt = (TextView) convertView.findViewById(R.id.country_txt);
                holder.code_txt = (TextView) convertView.findViewById(R.id.code_txt);
                holder.frontView = (CardView) convertView.findViewById(R.id.flag_view);
                holder.backView = (CardView) convertView.findViewById(R.id.btn_view);
                holder.img_map = (ImageView) convertView.findViewById(R.id.img_map);
                holder.img_wiki = (ImageView) convertView.findViewById(R.id.img_wiki);
                holder.img_timeZone = (ImageView) convertView.findViewById(R.id.img_timeZone);
                holder.img_share = (ImageView) convertView.findViewById(R.id.img_share);
                holder.country_img = (ImageView) convertView.findViewById(R.id.country_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // a recycled row may still show its back side
                if (holder.frontView.getVisibility() == View.GONE) {
                    holder.frontView.setVisibility(View.VISIBLE);
                    holder.backView.setVisibility(View.GONE);
                }
            }


            holder.capital_txt.setText(": " + list.get(position).getCapital());
            holder.country_txt.setText(list.get(position).getCountryName());
            holder.code_txt.setText(": " + list.get(position).getDailing_code());
            // drawable name is the country name lowercased, without spaces, dashes, dots and brackets
            String txt = list.get(position).getCountryName().toLowerCase(Locale.ENGLISH).trim().replaceAll(" ", "").replaceAll("-", "").replaceAll("\\.", "").replaceAll("[\\[\\](){}]", "");
            Log.e("result", txt);
            // getIdentifier returns 0 when no drawable has that name.
            int resourceImage = getApplicationContext().getResources().getIdentifier(
                    txt, "drawable", getApplicationContext().getPackageName()
            );
            holder.country_img.setImageResource(resourceImage);

            // A final copy is needed because convertView is reassigned above, and the anonymous
            // listener can capture only effectively final variables.
            final View finalConvertView = convertView;

            // All listeners are set again on every getView call, so a recycled row acts on its
            // current position.
            holder.img_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), WorldMapActivity.class);
                    Bundle args = new Bundle();
                    // The country is sent as a Serializable under "object" inside a Bundle, which
                    // is stored under the extra "bundle".
                    args.putSerializable("object", list.get(position));
                    i.putExtra("bundle", args);
                    startActivity(i);
                }
            });
            holder.img_wiki.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), WikipediaActivity.class).putExtra("name", list.get(position).getCountryName()));
                }
            });

            holder.img_timeZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDailog(position);
                }
            });


            holder.img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // On API 23 and above, both storage permissions must be granted before the
                    // card is rendered and written.
                    String[] PERMISSIONS = {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };

                    if (!hasPermissions(context, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(FlagSearchActivity.this, PERMISSIONS, PERMISSION_ALL);
                    } else {
                        try {

                            holder.frontView.setDrawingCacheEnabled(true);

                            // The bitmap takes the front card's current size, and the card is
                            // drawn straight onto it. A card with zero width or height makes
                            // createBitmap throw, which the outer catch logs.
                            cardBitmap = Bitmap.createBitmap(holder.frontView.getWidth(), holder.frontView.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas c = new Canvas(cardBitmap);
                            holder.frontView.draw(c);

                            if (cardBitmap == null) {
                                Log.e("sv", "bitmap null");
                            }
                            // The folder WorldFlags sits at the root of external storage and is
                            // created on first use.
                            String myPath = Environment.getExternalStorageDirectory() + "/WorldFlags";
                            File myDir = new File(myPath);
                            try {
                                if (!myDir.exists()) {
                                    myDir.mkdirs();
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "Image could not be saved", Toast.LENGTH_SHORT).show();
                            }

                            // Example: a country named "India" gives "flagIndia.jpg". An existing
                            // file is deleted first, so each share replaces the previous image for
                            // that country.
                            String fname = "flag" + list.get(position).getCountryName() + ".jpg";
                            File file = new File(myDir, fname);
                            if (file.exists()) file.delete();
                            filename = file.getAbsolutePath();

                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                // Written as JPEG at quality 100. If the folder or the file cannot
                                // be written, the user is told and nothing is shared.
                                if (!cardBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) throw new IOException("flag not written");

                            } catch (Exception e) {
                                Log.e("error", "" + e.getCause());
                                Toast.makeText(context, "Image could not be saved", Toast.LENGTH_SHORT).show();
                                holder.frontView.setDrawingCacheEnabled(false);
                                return;
                            }
                            holder.frontView.setDrawingCacheEnabled(false);

                            // Shared text is Sharelink with this app's package name appended.
                            String msg = Sharelink + getPackageName();
                            Log.e("result", msg);
                            Uri imageUri = Uri.fromFile(file);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "flag");
                            intent.putExtra(Intent.EXTRA_TEXT, msg);

                            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            // The chooser lets the user pick the target app. The file is attached
                            // as a file Uri in EXTRA_STREAM.
                            Intent new_intent = Intent.createChooser(intent, "Share via");
                            new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(new_intent);
                        } catch (final Exception e) {
                            e.printStackTrace();
                            Log.e("save error", e.toString());
                        }

                    }
                }
            });

            // Tapping anywhere on the row flips the card.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    flipCard(holder.frontView, holder.backView, finalConvertView);


                }
            });

            return convertView;
        }


        /**
         * The check decides the direction: if the front is already hidden, the animation is
         * reversed to turn the card back. The animation runs on the whole row view.
         */
        private void flipCard(View cardFace, View cardBack, View rootview) {
            FlipAnimation flipAnimation = new FlipAnimation(cardFace, cardBack);


            if (cardFace.getVisibility() == View.GONE) {
                flipAnimation.reverse();

            }
            rootview.startAnimation(flipAnimation);


        }

        private void shareImageWithText(View v, int position) {
        }


        /**
         * An empty query restores every country. Otherwise a country is kept if its name, capital
         * or dialing code contains the query, compared in lowercase. The else-if chain adds each
         * country at most once, even when several fields match. Example: "44" keeps any country
         * whose dialing code text contains "44".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            list.clear();
            if (charText.length() == 0) {
                list.addAll(mlist);
            } else {
                for (CountryInfo wp : mlist) {
                    if (wp.getCountryName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        list.add(wp);
                    } else if (wp.getCapital().toLowerCase(Locale.getDefault()).contains(charText)) {
                        list.add(wp);
                    } else if (String.valueOf(wp.getDailing_code()).toLowerCase(Locale.getDefault()).contains(charText)) {
                        list.add(wp);
                    }
                }
            }
            // Makes the ListView ask getCount and getView again for the new list.
            notifyDataSetChanged();
        }

        public class ViewHolder {
            TextView country_txt, capital_txt, code_txt;
            CardView frontView, backView;
            ImageView img_map, img_wiki, img_timeZone, img_share, country_img;

        }

        /**
         * Title and message come from the filtered list at the current position. The positive
         * button only cancels the dialog.
         */
        public void showDailog(int position) {
            new AlertDialog.Builder(context)
                    .setTitle("Time Zone -" + list.get(position).getCountryName())
                    .setMessage(list.get(position).getTime_zone())
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    })

                    .show();
        }


    }

    /**
     * Returns true below API 23 or when context or permissions is null. Otherwise it returns false
     * at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
