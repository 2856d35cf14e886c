/*
 * Colour-choice screen shown before Masterfld. onCreate attaches ClrPkAdListener to the shared
 * interstitial, starts looping music through MusicLoadTask and wires the button to
 * showColorPicker. ColorPickListener handles the pick: it either shows the ad, and ClrPkAdListener
 * calls launchMasterActivity when the ad closes, or it calls launchMasterActivity directly. The
 * helper classes read and write dateFormat, lastTimestamp, mediaPlayer and interstitialAd
 * directly, so these fields are package-visible shared state.
 */
package com.garnobex.colacolddrinkvirtual;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClrPk extends Activity {
    
    /**
     * Shared with the helper classes, which use it to write lastTimestamp for timing logs; the
     * pattern keeps milliseconds, for example 2020-01-02_03-04-05_678.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd_HH-mm-ss_SSS");

	String lastTimestamp = "";
	
	InterstitialAd interstitialAd = null;
	/**
	 * Placeholder player. MusicLoadTask releases it and puts the playing music player in this
	 * field, which launchMasterActivity then stops and releases.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	
	/**
	 * Called from ColorButtonClickListener.
	 */
	public void showColorPicker() {

		com.a.a.b colorPicker = new com.a.a.b(ClrPk.this);
		int defaultColor = Color.parseColor("#60170A");

		colorPicker.a(defaultColor, Color.GREEN, Color.parseColor("#044BFB"),
				Color.YELLOW, Color.RED, Color.CYAN);
		colorPicker.b(2);
		colorPicker.a(120, 120);
		colorPicker.a("Select Color for Cola");
		colorPicker.c(Color.parseColor("#000000"));
		colorPicker.a(false);
		colorPicker.a(defaultColor);

		colorPicker.a();
		// ColorPickListener stores the chosen colour and then moves on to Masterfld, with or
		// without the interstitial first.
		colorPicker.a(new ColorPickListener(this));

	}

	/**
	 * Stops, resets and releases the music so it does not keep playing under Masterfld. The flags
	 * start Masterfld in a fresh task, so back does not return here.
	 */
	public void launchMasterActivity() {
		// The start and end timestamps bracket the player shutdown and activity start in the log,
		// so the time this step takes can be read off.
		lastTimestamp = dateFormat.format(new Date());
		Log.i("startMasterActivity", lastTimestamp);

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
		}

		Intent masterIntent = new Intent(ClrPk.this, Masterfld.class);
		masterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(masterIntent);

		lastTimestamp = dateFormat.format(new Date());
		Log.i("endMasterActivity", lastTimestamp);
	}

	@Override
	public void onBackPressed() {
		// Not calling super keeps back from finishing the activity; the exit dialog decides
		// instead.
		ExitDialog.show(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Null until an InterstitialAdLoader has been constructed; ColorPickListener then goes
		// straight to Masterfld.
		interstitialAd = InterstitialAdLoader.getInterstitialAd();
		if(interstitialAd != null){
			interstitialAd.setAdListener(new ClrPkAdListener(this));
		}
		// Music starts in the background before the layout is inflated.
		new MusicLoadTask(this).execute();
        setContentView(R.layout.activity_clr_pk);
		Button colorButton = (Button) findViewById(R.id.btnclrdg);
		// setContentView must run first, or findViewById returns null here.
		colorButton.setOnClickListener(new ColorButtonClickListener(this));
		
		
		
	}

}
