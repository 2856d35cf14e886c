/*
 * A view click handler that builds the store details address from the running app's package name,
 * so it follows whatever package it is built into. It starts the address through the parent's
 * activity.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store.
 */
class RateClickListener implements View.OnClickListener {

    final InitViewsRunnable parent;

    RateClickListener(InitViewsRunnable parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + parent.activity.getPackageName())));
    }
}
