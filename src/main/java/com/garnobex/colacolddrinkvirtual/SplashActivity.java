/*
 * Sets the splash layout and creates an InterstitialAdLoader on the application context rather
 * than on this activity. It then starts a SplashThread on this activity. Neither object is kept in
 * a field.
 */
package com.garnobex.colacolddrinkvirtual;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen: preloads the shared interstitial, then SplashThread opens ClrPk after 4 s.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new InterstitialAdLoader(getApplicationContext());
		new SplashThread(this).start();
	}
}
