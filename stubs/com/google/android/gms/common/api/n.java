// Stand-in for Google Play services' API client registry: no clients are signed in here.
package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.Set;

public class n {
    public static Set<Object> a() {
        return Collections.emptySet();
    }
}
