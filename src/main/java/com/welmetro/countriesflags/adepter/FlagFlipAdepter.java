/*
 * Builds ViewPager pages on demand. For each position it takes the letter key from the given list,
 * inflates a page, asks DataBaseHelper for that key's countries and adds one flag row per country,
 * with the picture looked up through FlagListActivity.getDrawable. Each page is added to and
 * removed from the container directly and serves as its own key, which isViewFromObject relies on.
 */
package com.welmetro.countriesflags.adepter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetro.countriesflags.FlagListActivity;
import com.welmetro.countriesflags.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One page per letter key (1 is A, 26 is Z): the letter, then each country of that category with
 * its flag and name.
 */
public class FlagFlipAdepter extends PagerAdapter {
	private Context context;
	private ArrayList<Integer> alphaName;
	private DataBaseHelper dataBaseHelper;

	public FlagFlipAdepter(Context context, ArrayList<Integer> alphaName) {
		this.context = context;
		this.alphaName = alphaName;
		// On an IOException the stack trace is printed and construction goes on with
		// dataBaseHelper left null.
		try {
			dataBaseHelper = new DataBaseHelper(context);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// There is one page per key in the list, so a letter missing from the list gets no page.
		// FlagListActivityTest expects 25 pages.
		return alphaName.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View page = inflater.inflate(R.layout.flag_page, container, false);
		// Key k is shown as the character 'A' + k - 1, so key 3 gives C. A key outside 1 to 26
		// shows some other character.
		int key = alphaName.get(position);
		((TextView) page.findViewById(R.id.txt_letter)).setText(String.valueOf((char) ('A' + key - 1)));
		LinearLayout countries = (LinearLayout) page.findViewById(R.id.layout_countries);
		for (CountryInfo countryInfo : dataBaseHelper.getCountryData(key)) {
			// The row is inflated against the countries layout only to get its layout params. It
			// is attached by the addView call below.
			View row = inflater.inflate(R.layout.row_flag, countries, false);
			// drawable name is the country name lowercased, without spaces, dashes, dots and brackets
			String name = countryInfo.getCountryName().toLowerCase(Locale.ENGLISH).trim().replaceAll(" ", "").replaceAll("-", "").replaceAll("\\.", "").replaceAll("[\\[\\](){}]", "");
			((ImageView) row.findViewById(R.id.img_flag)).setImageDrawable(FlagListActivity.getDrawable(name, context));
			((TextView) row.findViewById(R.id.txt_flag_name)).setText(countryInfo.getCountryName());
			countries.addView(row);
		}
		// The page must be added to the container here, because the pager does not add it.
		// destroyItem removes it again with removeView.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
