/*
 * When the interstitial ad is closed, asks the activity to load the next ad and then runs
 * openClrPk, in that order.
 */
package com.garnobex.colacolddrinkvirtual;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {

    final NestActive activity;

    InterstitialListener(NestActive activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        Log.i("InterstitialAd", "InterstitialAd Listener");
        this.activity.reloadInterstitialAd();
        this.activity.openClrPk();
    }
}
