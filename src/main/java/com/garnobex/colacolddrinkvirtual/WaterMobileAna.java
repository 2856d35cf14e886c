/*
 * Application class that creates the analytics tracker from R.xml.global_tracker on first request
 * and returns the same instance afterwards.
 */
package com.garnobex.colacolddrinkvirtual;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class WaterMobileAna extends Application {
    
	private Tracker tracker;
	/**
	 * synchronized, so that concurrent first calls create only one tracker.
	 */
	synchronized public Tracker getTracker() {
	    if (tracker == null) {
	      tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
	    }
	    return tracker; 
	    
	}}
