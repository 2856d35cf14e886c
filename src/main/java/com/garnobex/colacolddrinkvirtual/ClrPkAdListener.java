/*
 * When the interstitial ad set up in ClrPk.onCreate is closed, this listener logs it and sends the
 * screen on to Masterfld through launchMasterActivity.
 */
package com.garnobex.colacolddrinkvirtual;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ClrPkAdListener extends AdListener {

	final ClrPk activity;
	ClrPkAdListener (ClrPk activity){
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
		Log.i("InterstitialAd", "InterstitialAd Listener");
		activity.launchMasterActivity();
	}
}
