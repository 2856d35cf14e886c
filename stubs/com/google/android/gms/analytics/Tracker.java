// Stand-in for Google Analytics' tracker: a(String) sets the screen name, a(Map) keeps the hit with
// that screen name in hits, so a run can read what the app sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(hit);
        kept.put("screen", screenName);
        hits.add(kept);
    }
}
