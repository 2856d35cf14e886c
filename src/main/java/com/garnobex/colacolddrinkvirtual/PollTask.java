/*
 * Timer task that plays the owner's timer sound on each tick until timerActive is cleared or
 * pendingStop is set.
 */
package com.garnobex.colacolddrinkvirtual;

import java.util.TimerTask;

class PollTask extends TimerTask {
    final Masterfld owner;

    PollTask(Masterfld owner) {
        this.owner = owner;
    }

    public void run() {
        // On stop, an active timer is cancelled and timerActive is cleared, so later ticks stop.
        if (!owner.timerActive | owner.pendingStop) {
            if (owner.timerActive) {
                owner.timer.cancel();
            }
            owner.timerActive = false;
        } else {
            // timerSound is a raw sound id; loop 0 plays once.
            owner.soundPlayer.playSound(owner.timerSound, 0);
        }
    }
}
