/*
 * Ships a prebuilt SQLite database in the app assets and serves its tables as lists. The
 * constructor looks for the file under the app's databases directory. If the file is absent it
 * copies the asset. If it is present it compares the version stored in default shared preferences
 * with DATABASE_VERSION, wiping app data and recopying on a mismatch and otherwise opening the
 * file. DB_PATH is static state that checkdatabase and copydatabase recompute. Each query method
 * opens the database through the helper, reads every row into new objects or maps, then closes the
 * cursor and the connection.
 */
package com.welmetro.countriesflags.adepter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * Written to preferences after each successful copy; raising it makes every install with an
	 * older stored value recopy the asset on its next construction.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String SP_KEY_DB_VER = "db_ver";
	private static String DB_NAME = "CountryFlags.db";
	/**
	 * Static, so all instances share it; checkdatabase and copydatabase set it before it is read.
	 */
	private static String DB_PATH;
	/**
	 * Reassigned by opendatabase and by each query method; close() also closes whatever it holds.
	 */
	public SQLiteDatabase myDataBase;
	
	
	private Context mycontext;
       String TAG="DatabaseHelper";

	public DataBaseHelper(Context context) throws IOException {
		super(context, DB_NAME, null, DATABASE_VERSION);
		mycontext = context;
		boolean dbexist = checkdatabase();
		if (dbexist) {
			System.out.println("Database exists");
			Log.e(TAG, "Database exists");
			SharedPreferences prefs = 
					PreferenceManager.getDefaultSharedPreferences(mycontext);
			// A missing key reads as 1, so a file copied before the key was written counts as
			// stale: with DATABASE_VERSION 3, a stored 1 gives 3 != 1 and the copy is replaced.
			int dbVersion = prefs.getInt(SP_KEY_DB_VER, 1);
			// A stored copy of another version is wiped and copied again from the assets
			if (DATABASE_VERSION != dbVersion) {
				// Removing the app data folders also removes the databases directory, so the
				// createdatabase call below finds no file and copies the asset.
				clearApplicationData();
				createdatabase();
		   }
			else
			{
			opendatabase();
		}
		} else {
			System.out.println("Database doesn't exist");
			Log.e(TAG, "Database doesn't exist");
			createdatabase();
		}
	}
	/**
	 * Deletes every entry in the app's data directory (the parent of the cache dir) except the one
	 * named lib, which includes the database files and the shared preference files.
	 */
	public void clearApplicationData() {
	    File cache = mycontext.getCacheDir();
	    File appDir = new File(cache.getParent());
	    if (appDir.exists()) {
	        String[] children = appDir.list();
	        for (String s : children) {
	            if (!s.equals("lib")) {
	                deleteDir(new File(appDir, s));
	                Log.i("TAG", "File /data/data/APP_PACKAGE/" + s + " DELETED");
	            }
	        }
	    }
	}

	/**
	 * Deletes children first because File.delete only removes empty directories, and returns false
	 * at the first child that fails, leaving the remaining children in place. A plain file skips
	 * the loop and is deleted directly.
	 */
	public static boolean deleteDir(File dir) {
	    if (dir != null && dir.isDirectory()) {
	        String[] children = dir.list();
	        for (int i = 0; i < children.length; i++) {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) {
	                return false;
	            }
	        }
	    }
	    return dir.delete();
	}
	
public void createdatabase() throws IOException {
		boolean dbexist = checkdatabase();
		if (dbexist) {
			Log.e(TAG, " Database exists.");
		} else {
			// Opening the helper first makes the framework create the databases directory and an
			// empty file, so the FileOutputStream below has a directory to write into. That
			// connection is closed before the asset bytes overwrite the file, so no stale schema or
			// journal outlives the copy.
			this.getReadableDatabase();
			this.close();
			try {
				copydatabase();
			} catch (IOException e) {
				// Wraps the IOException in an Error, so callers get an unchecked failure instead
				// of the declared IOException.
				throw new Error("Error copying database");
			}
		}
	}
	
	/**
	 * This only checks that the file exists; it does not validate the contents. It also sets
	 * DB_PATH.
	 */
	private boolean checkdatabase() {
		boolean checkdb = false;
		try {
			// From API 17 the data directory comes from ApplicationInfo; older releases build the
			// conventional path from the package name.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				DB_PATH = mycontext.getApplicationInfo().dataDir + "/databases/";
			} else {
				DB_PATH = "/data/data/" + mycontext.getPackageName() + "/databases/";
			}
			String myPath = DB_PATH + DB_NAME;
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		}

		catch (SQLiteException e) {
			Log.e(TAG, "Database doesn't exist");
		}
		return checkdb;
	}

	private void copydatabase() throws IOException {
		// Open your local db as the input stream
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DB_PATH = mycontext.getApplicationInfo().dataDir + "/databases/";
		} else {
			DB_PATH = "/data/data/" + mycontext.getPackageName() + "/databases/";
		}
		InputStream myinput = mycontext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outfilename = DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myoutput = new FileOutputStream(outfilename);
		int length;
		// transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
		// just read, so a short last chunk is not padded.
		while ((length = myinput.read(buffer)) > 0) {
			myoutput.write(buffer, 0, length);
		}

		myoutput.flush();
		
		
		final SharedPreferences prefs = 
				PreferenceManager.getDefaultSharedPreferences(mycontext);
		final SharedPreferences.Editor editor = prefs.edit();

		// Edit and commit
		editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
		editor.commit();
		// Close the streams
		myoutput.close();
		myinput.close();
		Log.e(TAG, "copy done");
	}

	public void opendatabase() throws SQLException {
		// Opened through the helper, so the query methods reuse this connection and close it.
		myDataBase = getWritableDatabase();
	}

	@Override
	public synchronized void close() {
		// myDataBase is closed here as well as through super.close.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Tables come from the copied asset, so there is nothing to create here.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {

	}

	/**
	 * Never migrates; a version mismatch is resolved in the constructor by wiping and recopying
	 * the file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	  /**
	   * Returns the Flags rows whose category equals the argument, in table order, with name,
	   * capital, dialling code and time zone; a category with no rows gives an empty list.
	   */
	  public  ArrayList<CountryInfo> getCountryData( int category ) {

		    ArrayList<CountryInfo> cat = new ArrayList<>(); 

		    myDataBase = getReadableDatabase();  
		    // category is an int, so the concatenation adds only digits and possibly a minus sign.
		    String query = "SELECT * FROM Flags WHERE category =" + category;
		    Cursor res =  myDataBase.rawQuery( query, null );
		    
		    while ( res.moveToNext() ) {

		    	CountryInfo countryInfo = new CountryInfo();
		    	countryInfo.setCountryName( res.getString(res.getColumnIndex("Country"))) ;
		    	countryInfo.setCapital( res.getString(res.getColumnIndex("CapitalCity"))) ;
		    	countryInfo.setDailing_code( res.getInt(res.getColumnIndex("ISD_Code"))) ;
		    	countryInfo.setTime_zone(res.getString(res.getColumnIndex("time_zone")));

		    	 cat.add( countryInfo );
		    }
		    res.close();
		    myDataBase.close();
		    return cat;
		  }
	  /**
	   * Same mapping as getCountryData plus coordinates, over all rows sorted by country name.
	   */
	  public List<CountryInfo> getAllCountryData(){
		  
		  List<CountryInfo> cat = new ArrayList<>(); 

		    myDataBase = getReadableDatabase();  
		    String query = "SELECT * FROM Flags order by Country ASC";
		    Cursor res =  myDataBase.rawQuery( query, null );
		    
		    while ( res.moveToNext() ) {

		    	CountryInfo countryInfo = new CountryInfo();
		    	countryInfo.setCountryName( res.getString(res.getColumnIndex("Country"))) ;
		    	countryInfo.setCapital( res.getString(res.getColumnIndex("CapitalCity"))) ;
		    	countryInfo.setDailing_code( res.getInt(res.getColumnIndex("ISD_Code"))) ;
		    	countryInfo.setTime_zone(res.getString(res.getColumnIndex("time_zone")));
		    	// Coordinates are stored as text and parsed here; Double.parseDouble throws on a
		    	// null or non-numeric value.
		    	countryInfo.setLatitude(Double.parseDouble(res.getString(res.getColumnIndex("latitude"))));
		    	countryInfo.setLongitude(Double.parseDouble(res.getString(res.getColumnIndex("longitude"))));

		    	 cat.add( countryInfo );
		    }
		    res.close();
		    myDataBase.close();
		    return cat;
		  
		  
	  }
	  
	  /**
	   * Options 1 and 2 sort by flag_image ascending and descending, 3 and 4 by flag_name; each
	   * row becomes a map keyed by flag_name, flag_image and result.
	   */
	  public ArrayList<HashMap<String, String>> getEasyQuestions(int option){
		  ArrayList<HashMap<String, String>> cat = new ArrayList<>(); 
		  String query="";

		    myDataBase = getReadableDatabase();  
		    if (option==1) {
		     query = "SELECT * FROM easy_mode order by flag_image ASC";
			}
		    else if (option==2) {
		    	query = "SELECT * FROM easy_mode order by flag_image DESC";
			}
		    else if(option==3)
		    {
		    	query = "SELECT * FROM easy_mode order by flag_name ASC";
		    }
		    else if (option==4) {
		    	query = "SELECT * FROM easy_mode order by flag_name DESC";
			}
		    Cursor res =  myDataBase.rawQuery( query, null );
		    
		    while ( res.moveToNext() ) {

		    	HashMap<String, String> countryInfo = new HashMap<>();
		    	
		    	countryInfo.put("flag_name",res.getString(res.getColumnIndex("flag_name"))) ;
		    	countryInfo.put("flag_image",res.getString(res.getColumnIndex("flag_image"))) ;
		    	countryInfo.put("result",res.getString(res.getColumnIndex("result"))) ;
		  
		    	 cat.add( countryInfo );
		    }
		    res.close();
		    myDataBase.close();
		    return cat;
		  
	  }
	  
	  /**
	   * Odd options sort ascending and even options descending, on column opt((option + 1) / 2):
	   * option 5 gives (5 + 1) / 2 = 3, so opt3 ASC.
	   */
	  public ArrayList<HashMap<String, String>> getHardQuestion( int option ) {

		  ArrayList<HashMap<String, String>> cat = new ArrayList<>(); 
		  String query="";

		  myDataBase = getReadableDatabase();  
		  
		  if (option==1) { 
			  query ="select * from hard_mode order by opt1 ASC";
		}
		    else if(option==2)  {
		    	query="select * from hard_mode order by opt1 DESC";
			}
		    else if(option==3)  {
		    	query="select * from hard_mode order by opt2 ASC";
			}
		    else if(option==4)  {
		    	query="select * from hard_mode order by opt2 DESC";
			}
		    else if(option==5)  {
		    	query="select * from hard_mode order by opt3 ASC";
			}
		    else if(option==6)  {
		    	query="select * from hard_mode order by opt3 DESC";
			}
		    else if(option==7)  {
		    	query="select * from hard_mode order by opt4 ASC";
			}
		    else if(option==8)  {
		    	query="select * from hard_mode order by opt4 DESC";
			}

		  Cursor res =  myDataBase.rawQuery( query, null );
		  
		  while ( res.moveToNext() ) {

		  	HashMap<String, String> countryInfo = new HashMap<>();
		  	
		  	countryInfo.put("question",res.getString(res.getColumnIndex("question"))) ;
		  	countryInfo.put("opt1",res.getString(res.getColumnIndex("opt1"))) ;
		    countryInfo.put("opt2",res.getString(res.getColumnIndex("opt2"))) ;
		    countryInfo.put("opt3",res.getString(res.getColumnIndex("opt3"))) ;
		    countryInfo.put("opt4",res.getString(res.getColumnIndex("opt4"))) ;
		    // The map key is ansTrue while the column is anstrue; code reading the map must use
		    // ansTrue.
		    countryInfo.put("ansTrue",res.getString(res.getColumnIndex("anstrue")));
		    countryInfo.put("image",res.getString(res.getColumnIndex("image")));
		  	 cat.add( countryInfo );
		  }
		  res.close();
		  myDataBase.close();
		  return cat;
		
	}

}
