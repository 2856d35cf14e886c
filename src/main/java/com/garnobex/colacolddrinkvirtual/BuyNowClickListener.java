/*
 * A dialog button handler that ignores which dialog and which button fired it, and has the owning
 * Masterfld screen start a view intent for a fixed store search address.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the maker's apps in the store; nothing is bought or unlocked here.
 */
class BuyNowClickListener implements DialogInterface.OnClickListener {

    final Masterfld owner;

    BuyNowClickListener(Masterfld owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/search?q=examplestudio")));
    }
}
