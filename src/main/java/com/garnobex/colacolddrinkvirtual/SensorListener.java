/*
 * Smooths the first two sensor axes into the owner's tilt and motion values, and hands them with a
 * shake flag to the game state.
 */
package com.garnobex.colacolddrinkvirtual;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorListener implements SensorEventListener {
    final Masterfld owner;
    SensorListener(Masterfld owner) {
        this.owner = owner;
    }
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    
    public void onSensorChanged(SensorEvent event) {
        // Low-pass filter: each event moves tilt 5% toward the reading, so from 0 a reading of 10
        // gives 0.5.
        owner.tiltX = event.values[0] * 0.05f + owner.tiltX * 0.95f;
        owner.tiltY = event.values[1] * 0.05f + owner.tiltY * 0.95f;
        // The reading minus a 10/90 blend of reading and the previous value; from 0 with a reading
        // of 10 this gives 10 - 1 = 9.
        owner.accelX = event.values[0] - (event.values[0] * 0.1f + owner.accelX * 0.9f);
        owner.accelY = event.values[1] - (event.values[1] * 0.1f + owner.accelY * 0.9f);
        boolean shaking = false;
        // Shake is flagged when smoothed Y squared exceeds raw Y squared by more than 10.55.
        if (owner.tiltY * owner.tiltY - event.values[1] * event.values[1] > 10.55) {
            shaking = true;
        }
        // Readings are smoothed on every event but passed to gameState only while forwardReadings
        // is set.
        if (owner.forwardReadings) {
            owner.gameState.tiltX = owner.tiltX;
            owner.gameState.tiltY = owner.tiltY;
            owner.gameState.motionX = owner.accelX;
            owner.gameState.motionY = owner.accelY;
            owner.gameState.shakeDetected = shaking;
        }
    }
}
