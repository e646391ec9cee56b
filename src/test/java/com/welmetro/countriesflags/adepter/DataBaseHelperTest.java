/*
 * Tests DataBaseHelper against the bundled country database. The first use copies the database
 * into the databases folder and stores version 3 in the default preferences. Countries are listed
 * sorted and split by first letter, and each quiz option sorts its questions by one column. The
 * stored version decides whether a changed copy is kept.
 */
package com.welmetro.countriesflags.adepter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartCopiesTheFileAndListsEveryCountrySortedWithItsFields() throws Exception {
        File copy = new File(context.getApplicationInfo().dataDir + "/databases/CountryFlags.db");
        // The copy must be absent before the helper is used, so the test proves the helper creates
        // it.
        assertFalse(copy.exists());
        List<CountryInfo> all = new DataBaseHelper(context).getAllCountryData();
        assertTrue(copy.exists());
        assertEquals(83, all.size());
        for (int i = 1; i < all.size(); i++) {
            // A strict less-than also fails when two rows share a name.
            assertTrue(all.get(i - 1).getCountryName().compareTo(all.get(i).getCountryName()) < 0);
        }
        CountryInfo india = find(all, "India");
        assertEquals("New Delhi", india.getCapital());
        assertEquals(91, india.getDailing_code());
        assertEquals("UTC+05:30", india.getTime_zone());
        assertEquals(20.5937, india.getLatitude(), 1e-9);
        assertEquals(78.9629, india.getLongitude(), 1e-9);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));
    }

    @Test
    public void eachCategoryHoldsOnlyItsLettersCountries() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(context);
        int total = 0;
        for (int category = 1; category <= 26; category++) {
            ArrayList<CountryInfo> countries = helper.getCountryData(category);
            for (CountryInfo countryInfo : countries) {
                // 'A' + category - 1 is the expected first letter as a number and is compared as a
                // long with the char; category 14 gives 'N', which is why Nepal is looked up
                // there.
                assertEquals(countryInfo.getCountryName(), 'A' + category - 1, countryInfo.getCountryName().charAt(0));
            }
            total += countries.size();
        }
        // The 26 letter lists must add up to the full list, so no country falls outside a
        // category.
        assertEquals(helper.getAllCountryData().size(), total);
        assertEquals("Kathmandu", find(helper.getCountryData(14), "Nepal").getCapital());
    }

    @Test
    public void questionsComeInTheOrderTheirOptionNames() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(context);
        String[] easyColumns = {"flag_image", "flag_name"};
        for (int option = 1; option <= 4; option++) {
            // Options 1 and 2 check flag_image and options 3 and 4 check flag_name; odd options
            // ascend and even ones descend, so option 3 expects flag_name ascending over 24 rows.
            assertOrdered(helper.getEasyQuestions(option), easyColumns[(option - 1) / 2], option % 2 == 1, 24);
        }
        for (int option = 1; option <= 8; option++) {
            ArrayList<HashMap<String, String>> rows = helper.getHardQuestion(option);
            // (option + 1) / 2 maps options 1 to 8 onto opt1 to opt4 in pairs: option 5 gives opt3
            // ascending and option 6 gives opt3 descending, each over 30 rows.
            assertOrdered(rows, "opt" + (option + 1) / 2, option % 2 == 1, 30);
            for (HashMap<String, String> row : rows) {
                assertTrue(row.toString(), row.get("ansTrue").equals(row.get("opt1")) || row.get("ansTrue").equals(row.get("opt2"))
                        || row.get("ansTrue").equals(row.get("opt3")) || row.get("ansTrue").equals(row.get("opt4")));
            }
        }
    }

    @Test
    public void theStoredVersionDecidesWhetherTheCopyIsKept() throws Exception {
        // Deleting India changes the copied file, so the next count shows whether the helper
        // copied it again.
        new DataBaseHelper(context).getWritableDatabase().delete("Flags", "Country = ?", new String[]{"India"});
        File leftover = new File(context.getFilesDir(), "leftover");
        assertTrue(leftover.createNewFile());

        // While the stored version is still 3, both the changed copy and the unrelated file are
        // kept.
        assertEquals(82, new DataBaseHelper(context).getAllCountryData().size());
        assertTrue(leftover.exists());

        // Storing 2 makes the next helper clear the files folder, copy the database afresh and
        // store 3 again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("db_ver", 2).commit();
        DataBaseHelper helper = new DataBaseHelper(context);
        assertFalse(leftover.exists());
        assertEquals(83, helper.getAllCountryData().size());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));
    }

    private static void assertOrdered(ArrayList<HashMap<String, String>> rows, String column, boolean ascending, int size) {
        assertEquals(size, rows.size());
        for (int i = 1; i < rows.size(); i++) {
            int order = rows.get(i - 1).get(column).compareTo(rows.get(i).get(column));
            assertTrue(column + " " + rows, ascending ? order < 0 : order > 0);
        }
    }

    private static CountryInfo find(List<CountryInfo> countries, String name) {
        for (CountryInfo countryInfo : countries) {
            if (countryInfo.getCountryName().equals(name)) {
                return countryInfo;
            }
        }
        // Throws instead of returning null, so a missing country fails with its name.
        throw new AssertionError(name + " missing");
    }
}
