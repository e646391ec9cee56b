/*
 * Stores the easy and hard high scores and two check flags in a private preferences file named
 * worldFlags. One editor is created in the constructor and reused, and every setter commits
 * synchronously, so a getter called afterwards reads the new value.
 */
package com.welmetro.countriesflags.adepter;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefrenceService {
	
	public Context context;
	public SharedPreferences sharedPreferences;
	public SharedPreferences.Editor editor;
	public static final String PREF_NAME = "worldFlags";
	public static final String HIGH_SCORE = "highScore";
	public static final String HARD_HIGH_SCORE = "hard_high_score";
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	public String IS_EASY_CHECK = "easy_check";
	public String IS_HARD_CHECK = "hard_check";
	
	public PrefrenceService(Context context)
	{
		this.context=context;
		sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor= sharedPreferences.edit();
    }
	public void setHighScore(String highScore) {
		editor.putString(HIGH_SCORE,highScore);
		editor.commit();
	}

	public String getHighScore() {
		// Scores are kept as strings; with nothing stored the result is "0", not null.
		return sharedPreferences.getString(HIGH_SCORE, "0");

	}
	public void setHardHighScore(String hardHighScore) {
		editor.putString(HARD_HIGH_SCORE,hardHighScore);
		editor.commit();
	}

	public String getHardHighScore() {
		return sharedPreferences.getString(HARD_HIGH_SCORE, "0");

	}
	public void setIsEasyCheck(boolean check)
	{
		editor.putBoolean(IS_EASY_CHECK, check);
		editor.commit();
	}
	public boolean getIsEasycheck()
	{
		// Reads false until setIsEasyCheck has stored a value.
		return sharedPreferences.getBoolean(IS_EASY_CHECK, false);
	}
	public void setIsHardCheck(boolean check)
	{
		editor.putBoolean(IS_HARD_CHECK, check);
		editor.commit();
	}
	public boolean getIsHardCheck()
	{
		return sharedPreferences.getBoolean(IS_HARD_CHECK, false);
	}
}
