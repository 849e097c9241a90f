// Stand-in for com.weldevex.ui.implhelper.DY_CALL_TYPE of the personalization SDK, which is not
// served: the calls the implementation helper makes.
package com.weldevex.ui.implhelper;

public enum DY_CALL_TYPE {
    AUDIENCE_CALL,
    VALIDATE_EVENTS_CALL,
    IS_AUTHORIZED_CALL
}
