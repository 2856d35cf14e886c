/*
 * Robolectric tests that walk the app's screens: splash to ClrPk, the colour picker to Masterfld,
 * NestActive's buttons, the Masterfld menu and each screen's exit dialog. Before each test, Host
 * sets up media and the log backend, and the shared interstitial is cleared. Opened screens are
 * checked through the application shadow's queue of started intents. Ad logging is checked through
 * the queries the backend records, and analytics through the hits list on Tracker.
 */
package com.garnobex.colacolddrinkvirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import backend.LogBackend;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The app's own classes are instrumented so that System.currentTimeMillis follows SystemClock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garnobex.colacolddrinkvirtual")
public class ScreensTest {
	static final String PACKAGE = "com.garnobex.colacolddrinkvirtual";
	static final String STORE_SEARCH = "https://play.google.com/store/apps/search?q=examplestudio";
	Application app;
	LogBackend backend;

	@Before
	public void host() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Host.media();
		backend = Host.backend();
		// interstitialAd is static, so without this line an ad loaded in one test would carry into
		// the next.
		InterstitialAdLoader.interstitialAd = null;
	}

	@After
	public void stopBackend() {
		// Only the server stops; the proxy properties Host set stay in place.
		backend.stop();
	}

	Intent started() {
		// getNextStartedActivity removes the intent from the queue, so each call returns the next
		// one, or null once none are left.
		return shadowOf(app).getNextStartedActivity();
	}

	void assertOpened(Class<?> screen) {
		assertEquals(screen.getName(), started().getComponent().getClassName());
	}

	static InterstitialAd loadedAd() {
		// Building a loader fills the shared static ad, which is read back through the static
		// getter rather than through the new object.
		new InterstitialAdLoader(RuntimeEnvironment.getApplication());
		return InterstitialAdLoader.getInterstitialAd();
	}

	@Test
	public void launchPreloadsTheAdAndOpensTheColourScreenAfterFourSeconds() throws Exception {
		// Real time is measured, not Robolectric's clock, because SplashThread runs on its own
		// thread and waits there. waitFor allows it about 10 s.
		long launched = System.nanoTime();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertTrue(InterstitialAdLoader.getInterstitialAd().isLoaded());
		Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertTrue(System.nanoTime() - launched >= 4_000_000_000L);
		assertOpened(ClrPk.class);
	}

	ClrPk colourScreen() throws Exception {
		ClrPk screen = Robolectric.buildActivity(ClrPk.class).setup().get();
		// The screen's music is awaited until it plays and loops. Only then is the button pressed
		// that opens the colour picker.
		Host.waitFor(() -> screen.mediaPlayer.isPlaying());
		assertTrue(screen.mediaPlayer.isLooping());
		screen.findViewById(R.id.btnclrdg).performClick();
		return screen;
	}

	/** Picks the picker's second colour, opaque green, at a millisecond count of the given parity. */
	void chooseGreen(long parity) {
		// Moving SystemClock by 1 ms flips the parity of the milliseconds the app reads when a
		// colour is picked. The tests below show that an even count shows a loaded ad and an odd
		// count leaves it unshown.
		if (SystemClock.uptimeMillis() % 2 != parity) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		}
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((ViewGroup) shadowOf(picker).getView()).getChildAt(1).performClick();
		assertFalse(picker.isShowing());
	}

	String chosenColour() {
		return app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("colorvalpref", null);
	}

	@Test
	public void choosingAColourSavesItStopsTheMusicAndOpensTheDrink() throws Exception {
		InterstitialAd ad = loadedAd();
		ClrPk screen = colourScreen();
		// On an odd millisecond the ad stays loaded, but the colour is still saved, the music
		// stops and Masterfld opens.
		chooseGreen(1);
		assertEquals("#FF00FF00", chosenColour());
		assertFalse(screen.mediaPlayer.isPlaying());
		assertOpened(Masterfld.class);
		assertTrue(ad.isLoaded());
	}

	@Test
	public void onAnEvenMillisecondTheLoadedAdShowsAndIsLoggedBeforeTheDrink() throws Exception {
		InterstitialAd ad = loadedAd();
		colourScreen();
		chooseGreen(0);
		// On an even millisecond the ad is shown, so it is no longer loaded. Its log query reaches
		// the backend off the test thread, hence the wait.
		assertFalse(ad.isLoaded());
		assertOpened(Masterfld.class);
		Host.waitFor(() -> !backend.queries.isEmpty());
		assertEquals("khert=examplestudiopk66,colorPicker.examplecola," + PACKAGE, backend.queries.get(0));
	}

	@Test
	public void cancellingThePickerStaysOnTheColourScreen() throws Exception {
		colourScreen();
		// Cancelling the picker saves no colour and opens no screen.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertNull(chosenColour());
		assertNull(started());
	}

	NestActive startScreen() {
		NestActive screen = Robolectric.buildActivity(NestActive.class).setup().get();
		assertEquals(View.VISIBLE, screen.waitScreen.getVisibility());
		assertEquals(View.INVISIBLE, screen.mainLayout.getVisibility());
		// NestActive starts with the wait screen over an invisible main layout and swaps them
		// after one second of main-looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, screen.waitScreen.getVisibility());
		assertEquals(View.VISIBLE, screen.mainLayout.getVisibility());
		return screen;
	}

	@Test
	public void playShowsTheLoadedAdLogsItReloadsItAndOpensTheColourScreen() throws Exception {
		// The Masterfld built first records hit 0 on the application's shared tracker.
		// NestActive's screen view is therefore hit 1 and the play click hit 2.
		Robolectric.buildActivity(Masterfld.class).setup();
		InterstitialAd ad = loadedAd();
		NestActive screen = startScreen();
		Tracker tracker = ((WaterMobileAna) app).getTracker();
		assertSame(tracker, screen.tracker);
		assertEquals("WaterMobileDrink", tracker.hits.get(0).get("screen"));
		Map<String, String> view = tracker.hits.get(1);
		assertEquals("iChocolateFreeSecondActivity", view.get("screen"));
		assertEquals("screenview", view.get("type"));

		screen.findViewById(R.id.load_interstitial_button).performClick();
		assertEquals(R.raw.data01, shadowOf(screen.mediaPlayer).getSourceResId());
		Map<String, String> click = tracker.hits.get(2);
		assertEquals("Action", click.get("category"));
		assertEquals("Click", click.get("action"));
		assertEquals("iChocolateFreeInterstitialButton", click.get("label"));
		// Showing an ad uses it up, so isLoaded being true here means a new ad was loaded after
		// the click.
		assertTrue(ad.isLoaded());
		assertOpened(ClrPk.class);
		Host.waitFor(() -> !backend.queries.isEmpty());
		assertEquals("khert=demopublisher66,mLoadInterstitialButton.setOnClickListener," + PACKAGE,
				backend.queries.get(0));
	}

	@Test
	public void playWithoutALoadedAdOpensTheColourScreen() throws Exception {
		NestActive screen = startScreen();
		// A never-loaded ad replaces the screen's ad, so play takes the path without an ad. It
		// still opens ClrPk, with the music stopped.
		screen.interstitialAd = new InterstitialAd(screen);
		screen.findViewById(R.id.load_interstitial_button).performClick();
		assertOpened(ClrPk.class);
		assertFalse(screen.mediaPlayer.isPlaying());
	}

	@Test
	public void resumingReloadsAnAdThatIsNotLoaded() {
		// An unloaded shared ad is set before the screen is built, and starting NestActive loads
		// it.
		InterstitialAdLoader.interstitialAd = new InterstitialAd(app);
		Robolectric.buildActivity(NestActive.class).setup();
		assertTrue(InterstitialAdLoader.getInterstitialAd().isLoaded());
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() {
		NestActive screen = startScreen();
		screen.findViewById(R.id.ratebutton).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, started().getDataString());
		screen.findViewById(R.id.moreapps).performClick();
		assertEquals(STORE_SEARCH, started().getDataString());
	}

	@Test
	public void theDrinkMenuTogglesBurpAndOffersTheUpgradeWithoutGrantingIt() {
		Masterfld drink = Robolectric.buildActivity(Masterfld.class).setup().get();
		SharedPreferences prefs = app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
		RoboMenu menu = new RoboMenu(drink);
		// Item 10801 flips the saved burp preference, and the menu prepared afterwards shows the
		// silent-mode icon on it.
		drink.onOptionsItemSelected(new RoboMenuItem(10801));
		assertFalse(prefs.getBoolean("burp_pref", true));
		drink.onPrepareOptionsMenu(menu);
		assertEquals(android.R.drawable.ic_lock_silent_mode,
				shadowOf(menu.findItem(10801).getIcon()).getCreatedFromResId());

		drink.onOptionsItemSelected(new RoboMenuItem(10802));
		assertEquals(STORE_SEARCH, started().getDataString());

		// Items 10798 and 10800 both open an upgrade dialog. Its positive button opens the store
		// search once the main looper idles. The negative button only closes it, and slime_pref is
		// never written.
		drink.onOptionsItemSelected(new RoboMenuItem(10798));
		AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Button Sound only available in full iMilk", shadowOf(upgrade).getTitle());
		upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(STORE_SEARCH, started().getDataString());
		drink.onOptionsItemSelected(new RoboMenuItem(10800));
		upgrade = ShadowAlertDialog.getLatestAlertDialog();
		upgrade.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(upgrade.isShowing());
		assertFalse(prefs.contains("slime_pref"));
	}

	@Test
	public void burpCannotBeToggledUnderSoundControl() {
		SharedPreferences prefs = app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
		// With sound_control saved as true, the burp item writes no burp_pref at all.
		prefs.edit().putBoolean("sound_control", true).commit();
		Robolectric.buildActivity(Masterfld.class).setup().get()
				.onOptionsItemSelected(new RoboMenuItem(10801));
		assertFalse(prefs.contains("burp_pref"));
	}

	@Test
	public void backOnEachScreenAsksBeforeExiting() {
		List<Object> destroyed = new ArrayList<>();
		// The proxy records every destroyed activity. The other lifecycle callbacks get null back,
		// which fits their void signatures.
		app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				Application.class.getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
				(proxy, method, args) -> {
					if (method.getName().equals("onActivityDestroyed")) {
						destroyed.add(args[0]);
					}
					return null;
				}));
		// For each screen, back must show a dialog whose exit button holds an ExitClickListener.
		// Only cancel is pressed, so no activity should be destroyed.
		for (Class<? extends Activity> screen : new Class[] {ClrPk.class, NestActive.class, Masterfld.class}) {
			Robolectric.buildActivity(screen).setup().get().onBackPressed();
			Dialog exit = ShadowDialog.getLatestDialog();
			assertTrue(exit.isShowing());
			assertTrue(shadowOf((View) exit.findViewById(R.id.exit)).getOnClickListener() instanceof ExitClickListener);
			exit.findViewById(R.id.cancel).performClick();
			assertFalse(exit.isShowing());
		}
		assertTrue(destroyed.isEmpty());
	}
}
