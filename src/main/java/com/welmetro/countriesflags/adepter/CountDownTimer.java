package com.welmetro.countriesflags.adepter;

/**
 * The type of EasyMdeActivity's timer field. Nothing is called on it yet.
 */
public class CountDownTimer {
}
