package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class b implements LoaderManager.LoaderCallbacks<Void> {
    final SignInHubActivity a;
    b(SignInHubActivity activity) {
        this.a = activity;
    }

    public Loader<Void> onCreateLoader(int i, Bundle bundle) {
        return new d(a,
                    com.google.android.gms.common.api.n.a());
    }

    public void onLoaderReset(Loader<Void> loader) {
    }
    public void onLoadFinished(Loader<Void> loader, Void voidObj) {
        // Result is set before finish so the caller receives it.
        a.setResult(a.s_2, a.t);
        a.finish();
    }
}
