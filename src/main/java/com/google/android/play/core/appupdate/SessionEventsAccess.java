package com.google.android.play.core.appupdate;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.SessionEventsState;

/**
 * SessionEventsState is internal to the Facebook SDK's Kotlin, so Kotlin callers cannot reach its
 * public addEvent; Java sees the public method and calls it for them.
 */
final class SessionEventsAccess {
    private SessionEventsAccess() {
    }

    static void addEvent(Object state, AppEvent event) {
        ((SessionEventsState) state).addEvent(event);
    }
}
