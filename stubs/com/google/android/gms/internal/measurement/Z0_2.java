// Stand-in for com.google.android.gms.internal.measurement.zzgz (Gservices settings cache over the gservices
// content provider, a): e = cached values, d = invalidated, j = generation token; f..i further caches.
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Z0_2 {
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean d = new AtomicBoolean();
    public static HashMap<String, String> e;
    public static final HashMap f = new HashMap();
    public static final HashMap g = new HashMap();
    public static final HashMap h = new HashMap();
    public static final HashMap i = new HashMap();
    public static Object j;
    public static final String[] k = new String[0];

    /** Caches the value read for key, unless the cache was cleared since the read began. */
    public static synchronized void a(Object token, String key, String value) {
        if (token == j) {
            e.put(key, value);
        }
    }
}
