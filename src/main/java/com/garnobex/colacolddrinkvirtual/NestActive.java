/*
 * Screen that shows a wait view and a "Please Wait" toast, then posts InitViewsRunnable one second
 * later to bring up the main layout. It attaches InterstitialListener to the shared interstitial
 * from InterstitialAdLoader and reloads that ad on resume if it is not loaded. openClrPk stops the
 * music and starts ClrPk in a new task that replaces this one.
 */
package com.garnobex.colacolddrinkvirtual;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

public class NestActive extends Activity {

	Button moreAppsButton;
	Button rateButton;
	AdView adView;
	
	InterstitialAd interstitialAd;
	RelativeLayout waitScreen;
	RelativeLayout mainLayout;
	ImageButton iconButton;
	
	MediaPlayer mediaPlayer = new MediaPlayer();
	Tracker tracker;
	
	/**
	 * Does nothing if no loader has created the shared ad yet.
	 */
	final void reloadInterstitialAd() {

		if (interstitialAd != null) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}

	}

	
	final void openClrPk() {

		if (mediaPlayer != null) {
			// Only stopped here; the player is released in onDestroy.
			mediaPlayer.stop();
		}

		Intent clrPkIntent = new Intent(this, ClrPk.class);
		// The flags start ClrPk in a new, cleared task, so back does not return to this screen.
		clrPkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(clrPkIntent);

	}

	@Override
	public void onBackPressed() {
		// Not calling super keeps back from finishing the screen; the exit dialog decides instead.
		ExitDialog.show(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		/* Load the group of views, which make up the main app layout,
		 * into memory, but do not display them. */
		
		mainLayout = (RelativeLayout) findViewById(R.id.MainLayout);
		// Kept invisible until InitViewsRunnable runs.
		mainLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(this, "Please Wait", Toast.LENGTH_LONG).show();
		
	/* Show the wait screen until the main app layout
	 * is ready for display. */
		waitScreen = (RelativeLayout) findViewById(R.id.waitscreen);
		waitScreen.setVisibility(View.VISIBLE);
		
		/* Access the preloaded interstitial ad. */
		interstitialAd = InterstitialAdLoader.getInterstitialAd();
		
	/* Initialize InterstitialAd listener. */
        if (interstitialAd != null) {
        	interstitialAd.setAdListener(new InterstitialListener(NestActive.this));
        }
        
		/* Scheduling the main app view layout to become visible once ready.
		 */
        new Handler().postDelayed(new InitViewsRunnable(this), 1000);
	}

	@Override
	public void onDestroy() {
		// Both are checked because either field may be null when the screen is destroyed.
		if (adView != null) {
			adView.destroy();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		if (interstitialAd != null) {
			// Requests a new ad only when the current one is not ready, so an ad that is already
			// loaded is kept.
			if (!interstitialAd.isLoaded()) {
				reloadInterstitialAd();
			}

		}
	}
}
