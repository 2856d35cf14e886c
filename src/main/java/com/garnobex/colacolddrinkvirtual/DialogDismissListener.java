/*
 * Click handler that dismisses the dialog given at construction.
 */
package com.garnobex.colacolddrinkvirtual;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener{

	final Dialog dialog;
	DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
