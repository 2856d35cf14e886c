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
    
    /**
     * Exponential smoothing: each sample adds 5% of the new value, e.g. previous 0 and reading 10
     * give 0.5.
     */
    public void onSensorChanged(SensorEvent event) {
        owner.accelZ = event.values[0] * 0.05f + owner.accelZ * 0.95f;
        owner.shakeLevel = event.values[1] * 0.05f + owner.shakeLevel * 0.95f;
        // Raw reading minus a smoothed term, so steady tilt contributes less than sudden changes.
        owner.accelX = event.values[0] - (event.values[0] * 0.1f + owner.accelX * 0.9f);
        owner.accelY = event.values[1] - (event.values[1] * 0.1f + owner.accelY * 0.9f);
        boolean shaking = false;
        if (owner.shakeLevel * owner.shakeLevel - event.values[1] * event.values[1] > 10.55) {
            shaking = true;
        }
        // Readings are smoothed on every event but passed to gameState only while wasShaking is
        // set.
        if (owner.wasShaking) {
            owner.gameState.tiltX = owner.accelZ;
            owner.gameState.tiltY = owner.shakeLevel;
            owner.gameState.motionX = owner.accelX;
            owner.gameState.motionY = owner.accelY;
            owner.gameState.shakeDetected = shaking;
        }
    }
}
