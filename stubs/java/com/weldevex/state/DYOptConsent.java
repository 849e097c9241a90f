// Stand-in for com.weldevex.state.DYOptConsent of the personalization SDK, which is not served:
// the user's tracking consent.
package com.weldevex.state;

public enum DYOptConsent {
    OPT_IN,
    OPT_OUT
}
