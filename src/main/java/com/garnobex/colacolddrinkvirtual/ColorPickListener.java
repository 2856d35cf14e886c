/*
 * Receives the picked colour for ClrPk and saves it as a hex string under "colorvalpref" in the
 * "MyPref" preferences. If the shared interstitial exists and is loaded, it shows the ad on about
 * half the picks and starts a FetchTask; ClrPkAdListener then moves on to Masterfld when the ad
 * closes. In every other case it calls launchMasterActivity at once.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

class ColorPickListener implements com.a.a.f {
	final ClrPk activity;
	ColorPickListener(ClrPk activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(int pos, int color) {
		activity.lastTimestamp = activity.dateFormat.format(new Date());
		Log.i("StartOnChooseColor", activity.lastTimestamp);

		SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		// %X on an int prints its unsigned hex without leading zeros: Color.GREEN, the int
		// -16711936, becomes "#FF00FF00", and 0x00123456 becomes "#123456".
		String colorval = String.format("#%X", color);
		prefsEditor.putString("colorvalpref", colorval);
		// commit writes synchronously, so the value is stored before Masterfld starts.
		prefsEditor.commit();

		if (activity.interstitialAd != null) {
			// Parity of the current millisecond count picks the ad at random: about half of the
			// picks show it, and the others go straight on.
			if (activity.interstitialAd.isLoaded() && System.currentTimeMillis() % 2 == 0) {
				Log.i("InterstitialAd", "InterstitialAd Displayed");
				
				activity.lastTimestamp = activity.dateFormat.format(new Date());
				Log.i("StartInterstitialAd", activity.lastTimestamp);
				
				activity.interstitialAd.show();
				
				// A single string is passed as the FetchTask's only parameter, with the package
				// name appended after the last comma.
				String[] logParams = {"?khert=examplestudiopk66,colorPicker.examplecola,"
						+ activity.getApplication().getPackageName()};
				
				activity.lastTimestamp = activity.dateFormat.format(new Date());
				Log.i("StartLogSaveCLRpk", activity.lastTimestamp);
				
				new FetchTask(activity.getApplicationContext()).execute(logParams);
				
				activity.lastTimestamp = activity.dateFormat.format(new Date());
				Log.i("EndLogSaveCLRpk", activity.lastTimestamp);

			} else {
				// Loaded ad but odd millisecond, or ad not ready: no ClrPkAdListener close event
				// will follow, so the screen has to move on here.
				activity.launchMasterActivity();
			}
		} else {
			activity.launchMasterActivity();
		}
	}

	@Override
	public void a() {
		
	}
}
