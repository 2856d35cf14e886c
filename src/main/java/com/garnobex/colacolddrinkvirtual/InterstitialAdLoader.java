/*
 * Builds and loads an interstitial ad on construction and keeps it in a static field that ClrPk
 * and NestActive read through getInterstitialAd. The field is null until the first instance is
 * constructed, and each loadAd call replaces it with a new ad.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdLoader {
	
	Context context;
	/**
	 * Static, so the ad outlives the loader instance and its context.
	 */
	static InterstitialAd interstitialAd = null;

	public InterstitialAdLoader(Context context) {
		this.context = context;
		loadAd();
	}


	public static InterstitialAd getInterstitialAd(){
		return interstitialAd;
	}
	
	public void loadAd()
	{
		// A new ad object is created on every call, so listeners set on the previous one do not
		// carry over.
		interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        
        Log.i("InterstitialAd", "InterstitialAd Created");
        
        interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
}
