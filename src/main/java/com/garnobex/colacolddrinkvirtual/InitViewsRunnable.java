/*
 * Finishes setting up NestActive's screen when run. It swaps the wait screen for the main layout,
 * records a screen view, loads a banner ad and wires three buttons to their listeners. Everything
 * is stored on the activity, and the listeners reach it through this runnable.
 */
package com.garnobex.colacolddrinkvirtual;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

class InitViewsRunnable implements Runnable {
    final NestActive activity;

    InitViewsRunnable(NestActive activity) {
        this.activity = activity;
    }

    public void run() {
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.waitScreen.setVisibility(View.GONE);
        // Get tracker.
        activity.tracker = ((WaterMobileAna) activity.getApplication()).getTracker();
        // Set screen name.
        activity.tracker.a("iChocolateFreeSecondActivity");
        // Send a screen view.
        activity.tracker.a(new com.google.android.gms.analytics.s().a());
        // These lookups need the layout holding the ids to be set already; a missing view gives
        // null and the next call throws.
        activity.adView = (AdView)activity.findViewById(R.id.adView);
        activity.adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        activity.iconButton = (ImageButton)activity.findViewById(R.id.load_interstitial_button);
        // Each listener gets this runnable rather than the activity and reads the activity from
        // its field.
        activity.iconButton.setOnClickListener(new InterstitialButtonListener(this));
        activity.rateButton = (Button)activity.findViewById(R.id.ratebutton);
        activity.rateButton.setOnClickListener(new RateClickListener(this));
        activity.moreAppsButton = (Button)activity.findViewById(R.id.moreapps);
        activity.moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
    }
}
