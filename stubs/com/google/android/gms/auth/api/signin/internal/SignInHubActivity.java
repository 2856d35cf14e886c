// Stand-in for Google Sign-In's hub activity: holds the result code (s_2) and data (t) that b returns.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    int s_2;
    Intent t;
}
