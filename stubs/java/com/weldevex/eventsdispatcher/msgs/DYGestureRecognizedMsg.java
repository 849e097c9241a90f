// Stand-in for com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg of the personalization SDK, which is not
// served: a gesture the SDK recognized.
package com.weldevex.eventsdispatcher.msgs;

public class DYGestureRecognizedMsg implements DYEventBaseMsgItf {

    public enum DYGesture {
        PREVIEW_EXP_GESTURE
    }

    private final DYGesture gesture;

    public DYGestureRecognizedMsg(DYGesture gesture) {
        this.gesture = gesture;
    }

    public DYGesture getGesture() {
        return gesture;
    }
}
