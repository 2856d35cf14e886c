/*
 * Checks SignInLoaderCallbacks on a Robolectric-built SignInHubActivity. With resultCode and
 * resultData set on the hub, a finished load must pass exactly that code and the same Intent
 * object to setResult, and leave the hub finishing.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void aFinishedLoaderReturnsTheHubsResultAndClosesIt() {
		SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class).setup().get();
		hub.resultCode = Activity.RESULT_OK;
		hub.resultData = new Intent("signed-in");
		SignInLoaderCallbacks callbacks = new SignInLoaderCallbacks(hub);
		// onCreateLoader is called only to get a real Loader to pass in; onLoadFinished uses
		// neither of its arguments.
		callbacks.onLoadFinished(callbacks.onCreateLoader(0, null), null);
		assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
		assertSame(hub.resultData, shadowOf(hub).getResultIntent());
		assertTrue(hub.isFinishing());
	}
}
