package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.support.v4.app.ay;

class b implements ay {
    final SignInHubActivity a;
    b(SignInHubActivity activity) {
        this.a = activity;
    }

    public android.support.v4.b.e a(int i, Bundle bundle) {
        d loader =
                new d(a,
                    com.google.android.gms.common.api.n.a());
        return loader;
    }

    /**
     * The Void cast selects the other overload; without it this call would recurse into itself.
     */
    public void a(android.support.v4.b.e loader, Object data) {
        a(loader, (Void) data);
    }

    public void a(android.support.v4.b.e loader) {
    }
    public void a(android.support.v4.b.e loader, Void voidObj) {
        // Result is set before finish so the caller receives it.
        a.setResult(a.s_2, a.t);
        a.finish();
    }
}
