/*
 * Keeps the splash screen up for four seconds, then starts ClrPk in a fresh task.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.Intent;

class SplashThread extends Thread {
    final SplashActivity activity;

    SplashThread(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
    
    public void run() {
        try {
            sleep(4000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // start application
            Intent intent = new Intent(activity, ClrPk.class);
            // The finally block launches even if the sleep is interrupted. NEW_TASK with
            // CLEAR_TASK clears the existing task, so Back does not return to the splash screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
