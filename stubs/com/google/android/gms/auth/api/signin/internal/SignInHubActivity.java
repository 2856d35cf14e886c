// Stand-in for Google Sign-In's hub activity: holds the result code and data that
// SignInLoaderCallbacks returns.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    int resultCode;
    Intent resultData;
}
