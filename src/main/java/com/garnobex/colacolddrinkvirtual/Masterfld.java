/*
 * Main drink screen. onCreate reads the feature flags from "myAppPrefs", records the first-open
 * time, loads the banner ad, connects the GL surface, GameRenderer and a shared GameState, creates
 * the SoundManager and registers the accelerometer. onPause cancels the poll timer, releases the
 * sounds, clears the game state and finishes the activity. A later visit therefore comes through a
 * fresh onCreate, which must have created soundPlayer before onResume loads the sounds. The
 * options menu toggles the burp sound or opens a store search.
 */
package com.garnobex.colacolddrinkvirtual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class Masterfld extends Activity {
	
	/**
	 * Feature flags read from "myAppPrefs" in onCreate; each defaults to true except soundControl,
	 * which defaults to false.
	 */
	boolean fillPref;
	boolean fizzPref;
	boolean burpPref;
	boolean buttonPref;
	boolean soundControl;
	public boolean slimePref;
	public boolean sessionFlag;
	
	int surfaceHeight;
	int surfaceWidth;
	
	private Tracker tracker;
    private AdView adView;
    
    public boolean firstRun;
	public long timeOpened;
	/**
	 * Set in onCreate to 1000·60·60·24 = 86,400,000 ms, which fits in an int.
	 */
	int oneDayMillis;
	public int timerSound;

	long lastPauseTime;
	long lastResumeTime;

	SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd_HH-mm-ss_SSS");

	String lastTimestamp = "";

	GameRenderer renderer;
	Surfacemaster surfaceView;
	/**
	 * Created with this activity and passed to the surface in onCreate, so touches and the
	 * activity's resets act on the same object.
	 */
	GameState gameState = new GameState(this);

	float[] gravity = new float[3];

	/**
	 * Replaced on each startTimer, because a cancelled Timer cannot schedule new tasks.
	 */
	Timer timer;
	public boolean pendingStop;
	
	public SoundManager soundPlayer;
	public int servoSound;
	public int data01Sound;
	boolean soundsLoaded;
	SensorEventListener sensorListener;
	public boolean initialized;
	public boolean timerActive;
	public boolean paused = false;
	public boolean animating = true;
	
	float accelX;
	float accelY;
	float tiltX;

	float tiltY;
	boolean forwardReadings;
	public int fillSound;
	public int bubblesSound;
	public int fizzSound;
	public int burpSound;

	boolean resumed = true;

	boolean slimeActive = true;
	boolean fizzActive = true;

	SharedPreferences prefs;

	/**
	 * Uses the first accelerometer found. With none, the listener is still created but never
	 * registered. onDestroy unregisters it.
	 */
	final void registerSensorListener() {
		SensorManager mng = (SensorManager) getSystemService(SENSOR_SERVICE);

		List<Sensor> sensors = mng.getSensorList(Sensor.TYPE_ACCELEROMETER);
		Sensor accel = sensors.isEmpty() ? null : sensors.get(0);
		sensorListener = new SensorListener(this);
		if (accel != null) {
			mng.registerListener(sensorListener, accel,
					SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	final void openNestActive() {

		Intent nestIntent = new Intent(this, NestActive.class);
		startActivity(nestIntent);

	}

	/**
	 * Copies the floats into a direct buffer in native byte order, the form OpenGL ES needs for
	 * client arrays. For example, 3 floats allocate 12 bytes. The position is reset to 0 so that
	 * readers start at the first value.
	 */
	FloatBuffer toFloatBuffer(float[] a) {
		ByteBuffer bb = ByteBuffer.allocateDirect(a.length * 4); // 4 bytes per float
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(a);
		fb.position(0);
		return fb;
	}

	/**
	 * Unloads each sound and recreates the player's pool, then loads the sounds again on the same
	 * player.
	 */
	public void loadAllSounds() {

		soundPlayer.unload(R.raw.servo);
		soundPlayer.unload(R.raw.data01);
		soundPlayer.unload(R.raw.ch_fill);
		soundPlayer.unload(R.raw.ch_bubbles);
		soundPlayer.unload(R.raw.shakefizz);
		soundPlayer.unload(R.raw.burp);
		soundPlayer.unload(R.raw.breakglasss);
		soundPlayer.unload(R.raw.moocompress);
		soundPlayer.unload(R.raw.floop);

		soundPlayer.resume();

		soundPlayer.load(R.raw.servo);
		soundPlayer.load(R.raw.data01);
		soundPlayer.load(R.raw.ch_fill);
		soundPlayer.load(R.raw.ch_bubbles);
		soundPlayer.load(R.raw.shakefizz);
		soundPlayer.load(R.raw.burp);
		soundPlayer.load(R.raw.breakglasss);
		soundPlayer.load(R.raw.moocompress);
		soundPlayer.load(R.raw.floop);

	}

	public void playSound(int sound) {
		// Every sound is played with the same fixed second argument, 0.
		soundPlayer.playSound(sound, 0);
	}

	public void initSounds() {
		// The soundsLoaded guard makes repeated calls create the SoundManager and load the sounds
		// only once.
		if (!soundsLoaded) {
			soundsLoaded = true;

			soundPlayer = new SoundManager(this);

			// The fields hold the raw resource IDs themselves, the same values passed to load and
			// later to playSound. The last three sounds are loaded but have no field.
			servoSound = R.raw.servo;
			soundPlayer.load(R.raw.servo);

			data01Sound = R.raw.data01;
			soundPlayer.load(R.raw.data01);
			
			fillSound = R.raw.ch_fill;
			soundPlayer.load(R.raw.ch_fill);
			
			bubblesSound = R.raw.ch_bubbles;
			soundPlayer.load(R.raw.ch_bubbles);
			
			fizzSound = R.raw.shakefizz;
			soundPlayer.load(R.raw.shakefizz);
			
			burpSound = R.raw.burp;
			soundPlayer.load(R.raw.burp);
			
			soundPlayer.load(R.raw.breakglasss);
			
			soundPlayer.load(R.raw.moocompress);
			
			soundPlayer.load(R.raw.floop);
			
		}
	}

	/**
	 * The first poll runs 2.8 s after this call, then every 1.8 s at a fixed rate. Each poll plays
	 * the raw sound given, which does not set the period.
	 */
	public void startTimer(int sound) {
		pendingStop = false;
		timerSound = sound;
		// timerActive tells onPause that this timer exists and must be cancelled.
		timer = new Timer();
		timerActive = true;
		timer.scheduleAtFixedRate(new PollTask(Masterfld.this), 2800, 1800);

	}

	@Override
	public void onBackPressed() {
		ExitDialog.show(this);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		lastTimestamp = dateFormat.format(new Date());
		Log.i("onCreateMaster", lastTimestamp);
		super.onCreate(savedInstanceState);
        
        // Get tracker. 
        tracker = ((WaterMobileAna) getApplication()).getTracker();
        tracker.a("WaterMobileDrink");
        tracker.a(new com.google.android.gms.analytics.s().a());
        
		// 86,400,000 ms.
		oneDayMillis = 1000 * 60 * 60 * 24;

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getApplicationContext().getSharedPreferences("myAppPrefs", MODE_PRIVATE);
		// Defaults to 1 when nothing has been stored yet; on first run it is overwritten below.
		timeOpened = prefs.getLong("timeOpened", 1);
		firstRun = prefs.getBoolean("first_run_flag", true);
		buttonPref = prefs.getBoolean("button_pref", true);
		fillPref = prefs.getBoolean("fill_pref", true);
		fizzPref = prefs.getBoolean("fizz_pref", true);
		burpPref = prefs.getBoolean("burp_pref", true);
		slimePref = prefs.getBoolean("slime_pref", true);
		// When true, the burp menu item no longer changes burpPref.
		soundControl = prefs.getBoolean("sound_control", false);

		Time now = new Time();
		now.setToNow();
		// Current wall-clock time in milliseconds.
		long milli = now.toMillis(true);

		// Runs only once per install: the open time is stored and the flag is cleared, so later
		// launches keep the first value.
		if (firstRun) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putLong("timeOpened", milli);
			edit.putBoolean("first_run_flag", false);
			edit.commit();
			timeOpened = milli;
		}

		initialized = true;
        setContentView(R.layout.main); 
        
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        
		renderer = new GameRenderer(this);
		surfaceView = (Surfacemaster) findViewById(R.id.BasicScreen);
        // RGBA 8 bits each with a 16-bit depth buffer and no stencil. GLSurfaceView requires the
        // config chooser to be set before setRenderer.
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);// depth buffer
		surfaceView.setRenderer(renderer);
		surfaceView.setGameState(gameState);
		renderer.setSurface(surfaceView);
		// soundPlayer must exist before onResume, which loads sounds on it right after onCreate.
		initSounds();
		registerSensorListener();
		resumed = true;
	}

	@Override
	protected void onDestroy() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorListener);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The editor and the upsell dialog are built for every selection; the dialog is shown only
		// for 10798–10800, and the editor is used only for 10801.
		SharedPreferences.Editor edit = prefs.edit();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("Get full Milk with no ads!");
		alertDialogBuilder.setPositiveButton("Buy Now", new BuyNowClickListener(this));
		alertDialogBuilder.setNegativeButton("Cancel", new CancelClickListener(this));
		switch (item.getItemId()) {
		
		case 10798:
			{
        	alertDialogBuilder.setTitle("Button Sound only available in full iMilk"); 	   
        	alertDialogBuilder.show();
			return true;
			}
		case 10799:
			{
    	alertDialogBuilder.setTitle("Fill Sound only available in full iMilk"); 	   
    	alertDialogBuilder.show();
			return true;
			}
		case 10800:
			{
		    	alertDialogBuilder.setTitle("Slime Disable only available in full iMilk"); 	   
		    	alertDialogBuilder.show();
				return true;
			}
		case 10801:
			// Flips and persists burpPref; for example, true becomes false, is stored, and the
			// next menu shows the silent icon.
			if (!soundControl) {
			burpPref = !burpPref;
			edit.putBoolean("burp_pref", burpPref);
			edit.commit();
			}
			return true;
		case 10802:
			// Opens a store search through the VIEW action; the URI's handler decides what
			// appears.
			startActivity(new Intent("android.intent.action.VIEW", 
			Uri.parse("https://play.google.com/store/apps/search?q=examplestudio")));
			return true;
		default:
			// Unknown IDs go to the default handling, which returns false.
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		// timer is null until the first startTimer, so it is cancelled only while a timer is
		// running.
		if (timerActive) {
			timer.cancel();
		}
		timerActive = false;
		soundPlayer.load(R.raw.servo);
		soundPlayer.load(R.raw.data01);
		soundPlayer.unload(R.raw.ch_fill);
		soundPlayer.unload(R.raw.ch_bubbles);
		soundPlayer.unload(R.raw.shakefizz);
		soundPlayer.unload(R.raw.burp);
		soundPlayer.unload(R.raw.breakglasss);
		soundPlayer.unload(R.raw.moocompress);
		soundPlayer.unload(R.raw.floop);

		// The player is released after the unloads, so it must be recreated before it can be used
		// again.
		soundPlayer.release();

		// Clears the fill progress so that a new session starts from stage 0.
		gameState.stage = 0;
		gameState.running = false;
		gameState.frame = 0;
		gameState.touchReleased = false;
		gameState.filling = false;
		gameState.fillComplete = false;
		surfaceView.onPause();
    	if (adView != null) {
            adView.pause();
          }
		super.onPause();
		
		// Ends the activity on every pause, so the screen does not stay alive in the background.
		finish();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt every time it opens, so the burp icon follows the current burpPref.
		// The two ifs below are complementary, so exactly one burp item is added.
		menu.clear();
		menu.add(0, 10802, 0, R.string.action_drinks)
				                       .setIcon(android.R.drawable.ic_menu_search);
				
		if (burpPref) {
			menu.add(0, 10801, 0, R.string.action_burp)
					             .setIcon(android.R.drawable.ic_lock_silent_mode_off);
		}
		if (!burpPref) {
			menu.add(0, 10801, 0, R.string.action_burp)
					                      .setIcon(android.R.drawable.ic_lock_silent_mode);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		surfaceView.onResume();
		// The game starts again from its reset state with the counter at 0 on each resume.
		gameState.reset();
		gameState.counter = 0;
		// Reloads every sound unloaded in onPause.
		soundPlayer.load(R.raw.servo);
		soundPlayer.load(R.raw.data01);
		soundPlayer.load(R.raw.ch_fill);
		soundPlayer.load(R.raw.ch_bubbles);
		soundPlayer.load(R.raw.shakefizz);
		soundPlayer.load(R.raw.burp);
		soundPlayer.load(R.raw.breakglasss);
		soundPlayer.load(R.raw.moocompress);
		soundPlayer.load(R.raw.floop);
		
		surfaceView.onResume();
        if (adView != null) {
            adView.resume();
          }
	}

}
