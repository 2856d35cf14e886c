/*
 * Robolectric tests of the drink screen Masterfld, driven without a real surface or sensor. A
 * recording GL10 from Host takes the surface's place, and frames come from calling the renderer's
 * onDrawFrame directly. Touches go straight to the surface view, and accelerometer readings are
 * sent through Robolectric's sensor manager. Every test first saves opaque green as the chosen
 * colour, must call open before anything else, and reads the drawn drink back from the recorded GL
 * calls.
 */
package com.garnobex.colacolddrinkvirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class DrinkTest {
	final List<Object[]> calls = new ArrayList<>();
	/**
	 * Every GL call from every frame builds up here for the whole test, so drawnHeight always
	 * finds the latest box in a colour.
	 */
	final GL10 gl = Host.gl(calls);
	Sensor accelerometer;
	ShadowSensorManager sensors;
	ActivityController<Masterfld> controller;
	Masterfld drink;
	ShadowSoundPool sounds;

	@Before
	public void chooseGreen() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
				.putString("colorvalpref", "#FF00FF00").commit();
		// The accelerometer is added before open builds the activity, so the screen can find one
		// when it registers its listener.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
	}

	void open() throws Exception {
		controller = Robolectric.buildActivity(Masterfld.class).setup();
		drink = controller.get();
		sounds = Host.sounds(drink.soundPlayer);
		// The surface callbacks are called by hand with the recording GL, so init runs before the
		// first frames() call and every drawn frame is recorded.
		drink.renderer.onSurfaceCreated(gl, null);
		drink.renderer.onSurfaceChanged(gl, 480, 800);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			drink.renderer.onDrawFrame(gl);
		}
	}

	void touch(int action, long heldMillis) {
		// The event's time minus its down time (0) is the hold length, which
		// aPressHeldPastTwoSecondsDoesNotPour relies on.
		drink.surfaceView.onTouchEvent(MotionEvent.obtain(0, heldMillis, action, 0, 0, 0));
	}

	void tap() {
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_UP, 100);
	}

	/** Holds the phone at this many degrees from upright, long enough for the smoothing to follow. */
	void tilt(double degrees) {
		// Gravity is split by the angle: 0 degrees gives (0, 9.81), 90 gives (9.81, 0), and 45
		// gives two equal parts. 45 is where GameState's test |tiltX| > tiltY starts to hold.
		float x = (float) (9.81 * Math.sin(Math.toRadians(degrees)));
		float y = (float) (9.81 * Math.cos(Math.toRadians(degrees)));
		for (int i = 0; i < 200; i++) {
			sense(x, y);
		}
	}

	void sense(float x, float y) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {x, y, 0}).setTimestamp(0).build());
	}

	/** The height of the last box drawn in the given colour. */
	float drawnHeight(float... rgba) {
		float height = -1;
		// Walks the whole record. For each glColor4f with exactly these channels, it takes the
		// second argument of the next glScalef, which box passes as the height. The last match
		// wins, and -1 means no such box was drawn. Opaque green arrives as 0, 1, 0, 1.
		for (int i = 0; i < calls.size(); i++) {
			Object[] call = calls.get(i);
			if (call[0].equals("glColor4f") && call.length == 5) {
				float[] color = {(Float) call[1], (Float) call[2], (Float) call[3], (Float) call[4]};
				if (java.util.Arrays.equals(color, rgba)) {
					for (int j = i + 1; ; j++) {
						if (calls.get(j)[0].equals("glScalef")) {
							height = (Float) calls.get(j)[2];
							break;
						}
					}
				}
			}
		}
		return height;
	}

	void fill() {
		// One tap, then 200 frames: one frame to leave stage 0 and about 120 to fill, with room to
		// spare.
		tap();
		frames(200);
	}

	@Test
	public void drinkFillsFizzesEmptiesBurpsAndOpensTheStartScreen() throws Exception {
		open();
		frames(2);
		// Before any touch, level is 0, so the green box is drawn with height 0.
		assertEquals(0, drawnHeight(0, 1, 0, 1), 0);

		fill();
		assertTrue(sounds.wasResourcePlayed(R.raw.ch_fill));
		assertTrue(drink.gameState.fillComplete);
		assertEquals(300, drawnHeight(0, 1, 0, 1), 0.01);
		assertTrue(drink.timerActive);
		assertEquals(R.raw.ch_bubbles, drink.timerSound);

		// A run of upright readings and then a single (0, 0) reading make up the shake this test
		// uses. Two frames later the foam shows as a white box and the fizz has played.
		tilt(0);
		sense(0, 0);
		frames(2);
		assertTrue(sounds.wasResourcePlayed(R.raw.shakefizz));
		assertTrue(drawnHeight(1, 1, 1, 1) > 0);

		// At 1/180 per frame, 90 frames at 90 degrees leave about half the glass, a height near
		// 150. The next 100 frames pass the 180 needed to empty it.
		tilt(90);
		frames(90);
		float half = drawnHeight(0, 1, 0, 1);
		assertTrue(half > 0 && half < 300);
		assertTrue(drink.pendingStop);
		frames(100);
		assertEquals(0, drawnHeight(0, 1, 0, 1), 0);
		assertTrue(sounds.wasResourcePlayed(R.raw.burp));
		assertEquals(3, drink.gameState.stage);

		// No screen has opened yet; the tap after the burp is what opens NestActive.
		assertEquals(null, shadowOf(drink).getNextStartedActivity());
		tap();
		frames(1);
		assertTrue(drink.gameState.finished);
		assertEquals(NestActive.class.getName(),
				shadowOf(drink).getNextStartedActivity().getComponent().getClassName());

		controller.pause();
		assertTrue(drink.isFinishing());
		assertFalse(drink.timerActive);
		assertEquals(0, drink.gameState.stage);
		controller.stop().destroy();
		assertFalse(sensors.hasListener(drink.sensorListener));
	}

	@Test
	public void preferencesAndTheBurpMenuSilenceTheDrink() throws Exception {
		// fill and fizz are turned off in saved preferences before open, and burp through menu
		// item 10801 after it. The drink still reaches stage 3 without any of the three sounds.
		RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
				.edit().putBoolean("fill_pref", false).putBoolean("fizz_pref", false).commit();
		open();
		drink.onOptionsItemSelected(new RoboMenuItem(10801));
		fill();
		tilt(0);
		sense(0, 0);
		frames(1);
		tilt(90);
		frames(200);
		assertEquals(3, drink.gameState.stage);
		assertFalse(sounds.wasResourcePlayed(R.raw.ch_fill));
		assertFalse(sounds.wasResourcePlayed(R.raw.shakefizz));
		assertFalse(sounds.wasResourcePlayed(R.raw.burp));
	}

	@Test
	public void onlyATiltPast45DegreesDrinks() throws Exception {
		open();
		fill();
		// At 40 degrees, |x| = 6.31 is under y = 7.51, so nothing is drunk. At 50 degrees, x =
		// 7.51 passes y = 6.31.
		tilt(40);
		frames(50);
		assertEquals(300, drawnHeight(0, 1, 0, 1), 0.01);
		tilt(50);
		frames(50);
		assertTrue(drawnHeight(0, 1, 0, 1) < 300);
	}

	@Test
	public void aPressHeldPastTwoSecondsDoesNotPour() throws Exception {
		open();
		// With a down time of 0, this ACTION_DOWN reads as held for 2500 ms, over the two-second
		// limit, so nothing pours. The next one, at 1500 ms, pours.
		touch(MotionEvent.ACTION_DOWN, 2500);
		frames(5);
		assertEquals(0, drink.gameState.stage);
		touch(MotionEvent.ACTION_DOWN, 1500);
		frames(5);
		assertEquals(1, drink.gameState.stage);
	}
}
