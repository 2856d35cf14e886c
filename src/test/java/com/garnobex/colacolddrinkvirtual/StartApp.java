/*
 * Finds the launcher activity through the package manager, then repeatedly builds the activity
 * named by the current intent. For each one it prints the class name and every shown TextView's
 * text, then waits for that screen to start another. The loop ends once a screen starts nothing
 * within waitFor's limit of about 10 s, because getNextStartedActivity then returns null.
 */
package com.garnobex.colacolddrinkvirtual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: its launcher activity, then each activity a screen starts, printing
 * every screen reached with the texts it shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Host.media();
		// The returned backend is not kept: its server runs for the rest of the JVM's life, and
		// only the proxy properties are needed.
		Host.backend();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The first matching launcher activity of this package is taken. get(0) throws if the
		// manifest declares none.
		intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0)
				.activityInfo.name);
		while (intent != null) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView());
			Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
			intent = shadowOf(app).getNextStartedActivity();
		}
		System.out.println("No screen opens another without a touch.");
	}

	static void print(View view) {
		// isShown is false when the view or any ancestor is not visible, so hidden texts are left
		// out. Child views are visited depth first, in layout order.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
