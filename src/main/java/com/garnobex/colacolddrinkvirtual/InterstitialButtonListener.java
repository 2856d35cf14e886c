/*
 * Handles the icon button: it plays a sound, records a click, then either shows a loaded
 * interstitial ad or opens ClrPk at once. Showing the ad also starts a background GET carrying the
 * package name.
 */
package com.garnobex.colacolddrinkvirtual;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

class InterstitialButtonListener implements View.OnClickListener {

    final InitViewsRunnable parent;

    InterstitialButtonListener(InitViewsRunnable parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        // The previous player is released before a new one replaces it, so repeated taps do not
        // pile up players.
        if (parent.activity.mediaPlayer != null) {
            parent.activity.mediaPlayer.release();
        }
        // MediaPlayer.create returns null if the sound cannot be prepared, and the next line would
        // then throw.
        parent.activity.mediaPlayer = MediaPlayer.create(parent.activity, R.raw.data01);
        parent.activity.mediaPlayer.setVolume(100.0f, 100.0f);
        parent.activity.mediaPlayer.start();
        parent.activity.tracker.a(new com.google.android.gms.analytics.p().a("Action").b("Click").c("iChocolateFreeInterstitialButton").a());
        if (parent.activity.interstitialAd != null && parent.activity.interstitialAd.isLoaded()) {
            Log.i("InterstitialAd", "InterstitialAd Displayed");
            parent.activity.interstitialAd.show();
            // The query joins a publisher tag, a label and the package name with commas. FetchTask
            // appends it to its request path.
            String[] args = new String[]{"?khert=demopublisher66,mLoadInterstitialButton.setOnClickListener,"+ parent.activity.getApplication().getPackageName()};
            new FetchTask(parent.activity.getApplicationContext()).execute(args);
        } else {
            // Without a loaded ad, the user moves on straight away.
            Log.i("FluidActivity", "BeginFluidActivity");
            parent.activity.openClrPk();
        }
    }
}
