// Stand-in for com.weldevex.eventsdispatcher.msgs.DYOnNewLocationEventMsg of the personalization SDK, which is not
// served: the device location that was reported.
package com.weldevex.eventsdispatcher.msgs;

import android.location.Location;

public class DYOnNewLocationEventMsg implements DYEventBaseMsgItf {
    private final Location location;

    public DYOnNewLocationEventMsg(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
