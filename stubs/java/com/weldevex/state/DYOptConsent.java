// Stand-in for com.weldevex.state.DYOptConsent of the personalization SDK, which is not served:
// the values of the user's tracking consent, as the SDK's state keeps it (an int).
package com.weldevex.state;

public final class DYOptConsent {

    public static final int OPT_OUT = 0;
    public static final int OPT_IN = 1;

    private DYOptConsent() {
    }
}
