/*
 * Click handler that ends the whole process with exit status 0.
 */
package com.garnobex.colacolddrinkvirtual;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			System.exit(0);
		}
	}
