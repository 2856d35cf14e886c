/*
 * Dialog button handler that cancels the dialog it belongs to; the stored owner is never read
 * here.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final Masterfld owner;

    CancelClickListener(Masterfld owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
