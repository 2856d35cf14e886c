/*
 * Builds a plain Dialog on the given activity from the exit_dialog layout. The content view has to
 * be set before the two buttons are looked up in it. The exit button gets an ExitClickListener,
 * and cancel gets a DialogDismissListener bound to this same dialog instance.
 */
package com.garnobex.colacolddrinkvirtual;

import android.app.Activity;
import android.app.Dialog;

/**
 * Asks before leaving: Exit ends the process, Cancel closes the dialog.
 */
final class ExitDialog {

	static void show(Activity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.exit_dialog);
		dialog.setTitle(R.string.exit_question);
		dialog.findViewById(R.id.exit).setOnClickListener(new ExitClickListener());
		dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog));
		dialog.show();
	}
}
