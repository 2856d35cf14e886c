/*
 * Loader callbacks for SignInHubActivity. Creating a loader gives a SignInLoader on the hub, built
 * with com.google.android.gms.common.api.n.a(). A finished load hands the hub's stored resultCode
 * and resultData to setResult and then closes the hub.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class SignInLoaderCallbacks implements LoaderManager.LoaderCallbacks<Void> {
    final SignInHubActivity activity;
    SignInLoaderCallbacks(SignInHubActivity activity) {
        this.activity = activity;
    }

    public Loader<Void> onCreateLoader(int i, Bundle bundle) {
        return new SignInLoader(activity,
                    com.google.android.gms.common.api.n.a());
    }

    /**
     * Does nothing, since this class keeps nothing from the loader.
     */
    public void onLoaderReset(Loader<Void> loader) {
    }
    public void onLoadFinished(Loader<Void> loader, Void voidObj) {
        // Result is set before finish so the caller receives it.
        activity.setResult(activity.resultCode, activity.resultData);
        activity.finish();
    }
}
