/*
 * Click handler for the colour button on ClrPk that opens the colour picker.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.ActivityNotFoundException;
import android.view.View;

class ColorButtonClickListener implements View.OnClickListener{

	final ClrPk activity;
	ColorButtonClickListener(ClrPk activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only ActivityNotFoundException is caught; its trace is printed, and the click has no
		// other effect. Other exceptions propagate.
		try {
			activity.showColorPicker();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
