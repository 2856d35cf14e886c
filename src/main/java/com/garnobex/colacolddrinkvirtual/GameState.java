/*
 * Holds the drink screen's state and draws it with OpenGL ES 1.0. init must run once the GL
 * surface exists, because box draws from the square buffer that init makes. After that,
 * updateScene and drawScene are called each frame, and reset starts a new glass. updateScene
 * advances a stage machine from fields that only code outside this class sets, such as idle,
 * shakeDetected and the tilts. It calls back into the owning Masterfld for sounds, the bubbles
 * timer and the next screen. drawScene draws the glass, the drink at a height proportional to
 * level, and foam while counter is positive.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.Context;
import android.graphics.Color;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The drink. Stage 0: an empty glass that a touch starts filling. Stage 1: filling. Stage 2: full;
 * a shake fizzes, tilting past 45 degrees drinks it. Stage 3: emptied; the next tap opens
 * NestActive.
 */
class GameState {
	// Share of a full glass poured in, or drunk, per update.
	private static final float FILL_STEP = 1 / 120f;
	private static final float DRINK_STEP = 1 / 180f;
	// Updates that the foam of one shake lasts.
	private static final int FOAM_UPDATES = 90;

	private final Masterfld owner;
	int stage;
	int frame;
	int counter;
	boolean running;
	boolean touchReleased;
	boolean filling;
	boolean fillComplete;
	boolean finished;
	boolean glReady;
	boolean longPressEnabled;
	boolean idle = true;
	boolean shakeDetected;
	float scale = 1;
	float tiltX;
	float tiltY;
	float motionX;
	float motionY;

	private float level;
	private int drinkColor;
	private FloatBuffer square;

	GameState(Masterfld owner) {
		this.owner = owner;
	}

	/**
	 * An empty glass, in the colour chosen on ClrPk.
	 */
	void reset() {
		// counter, frame, the tilts and shakeDetected are left as they were, so foam that is still
		// counting down carries over into the new glass.
		stage = 0;
		idle = true;
		running = false;
		touchReleased = false;
		filling = false;
		fillComplete = false;
		finished = false;
		level = 0;
		// The colour is read again on every reset, so the latest saved colour applies to the next
		// glass. If no colour is saved, the default string is used. A malformed saved string makes
		// parseColor throw IllegalArgumentException.
		drinkColor = Color.parseColor(owner.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
				.getString("colorvalpref", "#60170A"));
	}

	void init(GL10 gl) {
		// A unit square with its corner at the origin; box moves and stretches it into each shape.
		square = owner.toFloatBuffer(new float[] {0, 0, 1, 0, 1, 1, 0, 1});
	}

	void drawScene(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Plain colours: GameRenderer turns on textures, which these shapes have no coordinates for.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glScalef(scale, scale, 1);
		// level runs from 0 to 1, so the drink is 0 to 300 units tall; at level 0.5 it is 150.
		// Boxes are drawn glass first, then the drink inset by 8 units, then the foam.
		float height = 300 * level;
		box(gl, 0xFFB0BEC5, -100, -180, 200, 330);
		box(gl, drinkColor, -92, -172, 184, height);
		if (counter > 0) {
			// The foam is a 24-unit band resting on the drink's surface. At full level the surface
			// is at -172 + 300 = 128, so the foam spans 128 to 152, just over the glass top at
			// 150.
			box(gl, Color.WHITE, -92, -172 + height, 184, 24);
		}
	}

	/**
	 * Splits an ARGB int into 0 to 1 channels. It then scales the unit square into the rectangle
	 * from (x, y) to (x + width, y + height). The push and pop stop the translate and scale from
	 * adding up across boxes. DrinkTest reads each box's height from the glScalef that follows its
	 * glColor4f, so keep that order.
	 */
	private void box(GL10 gl, int color, float x, float y, float width, float height) {
		gl.glColor4f(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f,
				Color.alpha(color) / 255f);
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(width, height, 1);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, square);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
		gl.glPopMatrix();
	}

	void updateScene(GL10 gl) {
		frame++;
		// counter drops by one before the stage logic runs, with a floor of 0. A counter set to 90
		// here therefore shows foam for 90 draws.
		if (counter > 0) {
			counter--;
		}
		switch (stage) {
		case 0:
			if (!idle) {
				stage = 1;
				running = true;
				filling = true;
				if (owner.fillPref) {
					owner.playSound(owner.fillSound);
				}
			}
			break;
		case 1:
			// At 1/120 per update, a glass fills in about 120 updates. The cap at 1 keeps float
			// overshoot out of the drawn height.
			level += FILL_STEP;
			if (level >= 1) {
				level = 1;
				filling = false;
				fillComplete = true;
				stage = 2;
				// SensorListener hands its readings on from now.
				owner.forwardReadings = true;
				owner.startTimer(owner.bubblesSound);
			}
			break;
		case 2:
			// A shake starts foam only once the previous foam has run out. A shake that keeps
			// being reported therefore restarts the foam and the fizz at most every 90 updates.
			if (shakeDetected && counter == 0) {
				counter = FOAM_UPDATES;
				if (owner.fizzPref) {
					owner.playSound(owner.fizzSound);
				}
			}
			// Past 45 degrees the sideways pull outweighs the downward one.
			if (Math.abs(tiltX) > tiltY) {
				// Any drinking update sets pendingStop, which PollTask checks to stop repeating
				// the bubbles sound. Drinking takes about 180 updates from full. Tilting back
				// under 45 degrees pauses at the current level. If tiltY is negative, the test
				// always holds, so a phone turned upside down keeps drinking.
				owner.pendingStop = true;
				level -= DRINK_STEP;
				if (level <= 0) {
					level = 0;
					if (owner.burpPref) {
						owner.playSound(owner.burpSound);
					}
					stage = 3;
					// Cleared on entering stage 3, so a release from before the glass emptied does
					// not count; only a touch released afterwards opens NestActive.
					touchReleased = false;
				}
			}
			break;
		case 3:
			if (touchReleased) {
				finished = true;
				owner.openNestActive();
			}
		}
	}
}
