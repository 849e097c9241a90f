// Stands in for the measurement SDK's flags (the measurement SDK is not served here): k.b() and q.b() are long flags,
// 0 here.
package com.google.android.gms.internal.measurement;

public class u6_2 {
    public static final Flag k = new Flag();
    public static final Flag q = new Flag();

    public static final class Flag {
        public Object b() {
            return 0L;
        }
    }
}
