// Stand-in for the support library's loader callbacks: create a loader, take its result, reset it.
package android.support.v4.app;

import android.os.Bundle;

public interface ay {
    android.support.v4.b.e a(int id, Bundle args);

    void a(android.support.v4.b.e loader, Object data);

    void a(android.support.v4.b.e loader);
}
