/*
 * A plain value holder with six private fields. Each field is read and written only through its
 * own getter and setter, and no setter checks the value it is given.
 */
package com.welmetro.countriesflags.adepter;

import java.io.Serializable;

/**
 * One row of the Flags table. Serializable, because the search screen hands it to the map screen
 * inside a Bundle.
 */
public class CountryInfo implements Serializable {
	private String countryName;
	private String capital;
	/**
	 * Held as an int, so a code is a plain number such as 91. Leading zeros or a plus sign cannot
	 * be kept as written.
	 */
	private int dailing_code;
	private String time_zone;
	/**
	 * Decimal degrees. WorldMapActivity writes this value unchanged into the map address, for
	 * example 28.3949 for Nepal.
	 */
	private double latitude;
	private double longitude;

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCapital() {
		return capital;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public int getDailing_code() {
		return dailing_code;
	}

	public void setDailing_code(int dailing_code) {
		this.dailing_code = dailing_code;
	}

	public String getTime_zone() {
		return time_zone;
	}

	public void setTime_zone(String time_zone) {
		this.time_zone = time_zone;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
