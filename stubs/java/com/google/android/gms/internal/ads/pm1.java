// Stands in for the mobile ads SDK's small callback roles (no ads SDK is served here): the extension extractor
// constructor lookup, releasing an ad, and a flag.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

public interface pm1 {
    Constructor<? extends sm1> zza_6() throws Exception;

    void zza_3(Object ad);

    boolean a();
}
