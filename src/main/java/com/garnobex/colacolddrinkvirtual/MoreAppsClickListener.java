/*
 * A view click handler that reaches the activity through its InitViewsRunnable parent and starts a
 * view intent for a fixed store search address. The clicked view is not used.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's apps in the store.
 */
class MoreAppsClickListener implements View.OnClickListener {

    final InitViewsRunnable parent;

    MoreAppsClickListener(InitViewsRunnable parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/search?q=examplestudio")));
    }
}
