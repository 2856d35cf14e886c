// Stand-in for Google Sign-In's loader that waits for the API clients to finish signing in.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.support.v4.content.Loader;

import java.util.Set;

class SignInLoader extends Loader<Void> {
    SignInLoader(Context context, Set<Object> clients) {
        super(context);
    }
}
