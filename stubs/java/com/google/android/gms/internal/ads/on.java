// Stands in for the mobile ads SDK's task with its source (no ads SDK is served here): d.e is the source's value.
package com.google.android.gms.internal.ads;

public class on extends px_2 {
    public final Source d = new Source();

    public static final class Source {
        public Object e;
    }
}
