/*
 * Pairs an event type with its message payload and exposes one getter per message class, each
 * casting the same stored payload. A handler reads getEventType and then calls the getter that
 * matches. The holder never checks that the type and the payload agree, so calling a getter for a
 * different class throws ClassCastException at runtime. A null payload casts to null with no
 * error. The dispatcher hands one holder instance to every listener, and each listener runs on its
 * own executor thread.
 */
package com.weldevex.eventsdispatcher;

import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYClearSiteVarsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYDelegetaSetEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.eventsdispatcher.msgs.DYEventBaseMsgItf;
import com.weldevex.eventsdispatcher.msgs.DYExperimentsReadyMsg;
import com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYLoadSmartObjectMsg;
import com.weldevex.eventsdispatcher.msgs.DYMobileBridgeMsg;
import com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYOnNewLocationEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYPushNotifDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.eventsdispatcher.msgs.DYReportScriptDataToServerMsg;
import com.weldevex.eventsdispatcher.msgs.DYRunJSEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSendMsgsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetAffinitiesMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetSiteVarsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartActionLoadedMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartObjFinishLoadingMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;

public class DYEventMsgHolder {
    /**
     * The dispatcher compares this against its consent list in shouldSubmit and calls toString on
     * it when logging each notification. Because of that log call, a null type fails inside the
     * dispatch loop.
     */
    private DYEvents mEventType;

    /**
     * Held through the common message interface, so the concrete class is only known to whoever
     * chose the event type.
     */
    private DYEventBaseMsgItf mMsg;


    /**
     * Neither argument is validated, and the type comes first.
     */
    public DYEventMsgHolder(DYEvents eventType, DYEventBaseMsgItf msg) {
        mMsg = msg;
        mEventType = eventType;
    }

    /**
     * Like every getter below, this does an unchecked downcast and returns the stored reference,
     * not a copy.
     */
    public DYActivityLifeCycleChangedMsg getDYActivityLifeCycleChangedMsg() {
        return (DYActivityLifeCycleChangedMsg) mMsg;
    }

    public DYBatteryChangeMsg getDYBatteryChangeMsg() {
        return (DYBatteryChangeMsg) mMsg;
    }

    public DYClearSiteVarsEventMsg getDYClearSiteVarsEventMsg() {
        return (DYClearSiteVarsEventMsg) mMsg;
    }

    public DYCustomHttpMsg getDYCustomHttpMsg() {
        return (DYCustomHttpMsg) mMsg;
    }

    public DYDelegetaSetEventMsg getDYDelegetaSetMsg() {
        return (DYDelegetaSetEventMsg) mMsg;
    }

    public DYErrorLogMsg getDYErrorLogEventMsg() {
        return (DYErrorLogMsg) mMsg;
    }

    public DYExperimentsReadyMsg getDYExperimentsReadyMsg() {
        return (DYExperimentsReadyMsg) mMsg;
    }

    public DYGestureRecognizedMsg getDYGestureRecognized() {
        return (DYGestureRecognizedMsg) mMsg;
    }

    /**
     * The returned message object is the same one every other listener receives for this event.
     * Changes a handler makes to it are therefore visible to listeners running on other threads.
     */
    public DYGetRecommendationMsg getDYGetRecommendationMsg() {
        return (DYGetRecommendationMsg) mMsg;
    }

    public DYInitEventMsg getDYInitEventMsg() {
        return (DYInitEventMsg) mMsg;
    }

    public DYLoadSmartObjectMsg getDYLoadSmartObjject() {
        return (DYLoadSmartObjectMsg) mMsg;
    }

    public DYMobileBridgeMsg getDYMobileBridgeMsg() {
        return (DYMobileBridgeMsg) mMsg;
    }

    public DYNetworkTypeChangeMsg getDYNetworkTypeChangeMsg() {
        return (DYNetworkTypeChangeMsg) mMsg;
    }

    public DYOnNewLocationEventMsg getDYOnNewLocationEventMsg() {
        return (DYOnNewLocationEventMsg) mMsg;
    }

    public DYOptConsentMsg getDYOptConsentMsg() {
        return (DYOptConsentMsg) mMsg;
    }

    public DYPageViewEventMsg getDYPageViewEventMsg() {
        return (DYPageViewEventMsg) mMsg;
    }

    public DYProductActivityDataMsg getDYProductActivityDataMsg() {
        return (DYProductActivityDataMsg) mMsg;
    }

    public DYPushNotifDataMsg getDYPushNotifIdMsg() {
        return (DYPushNotifDataMsg) mMsg;
    }

    /**
     * Behaves exactly like the multi-line getters and casts the same single field.
     */
    public DYRCOMResponseMsg getDYRCOMResponseMsg() { return (DYRCOMResponseMsg) mMsg; }

    public DYReportScriptDataToServerMsg getDYReportScriptDataToServerMsg() {
        return (DYReportScriptDataToServerMsg) mMsg;
    }

    public DYRunJSEventMsg getDYRunJSEventMsg() {
        return (DYRunJSEventMsg) mMsg;
    }

    public DYSendMsgsEventMsg getDYSendMsgsEventMsg() {
        return (DYSendMsgsEventMsg) mMsg;
    }

    /**
     * Only the cast target differs between getters. Adding a message class means adding one more
     * getter of this shape.
     */
    public DYServerResponseEventMsg getDYServerResponseEventMsg() {
        return (DYServerResponseEventMsg) mMsg;
    }

    public DYSetAffinitiesMsg getDYSetAffinitiesMsg() {
        return (DYSetAffinitiesMsg) mMsg;
    }

    public DYSetEvaluatorMsg getDYSetEvaluatorMsg() { return (DYSetEvaluatorMsg) mMsg; }

    public DYSetSiteVarsEventMsg getDYSetSiteVarsEventMsg() {
        return (DYSetSiteVarsEventMsg) mMsg;
    }

    public DYSetUserDataEventMsg getDYSetUserDataEventMsg() {
        return (DYSetUserDataEventMsg) mMsg;
    }

    public DYSmartActionLoadedMsg getDYSmartActionLoaded() {
        return (DYSmartActionLoadedMsg) mMsg;
    }

    public DYSmartObjFinishLoadingMsg getDYSmartObjFinishLoadingMsg() {
        return (DYSmartObjFinishLoadingMsg) mMsg;
    }

    public DYStateChangedMsg getDYStateChanged() {
        return (DYStateChangedMsg) mMsg;
    }

    public DYTrackCustomEventMsg getDYTrackCustomEventMsg() {
        return (DYTrackCustomEventMsg) mMsg;
    }

    public DYTrackRcomEvent getDYTrackRcomEvent() {
        return (DYTrackRcomEvent) mMsg;
    }

    /**
     * If the payload is of a different class, this throws ClassCastException just like the other
     * getters.
     */
    public DYTrackSmartTypeMsg getDYTrackSmartTypeMsg() { return (DYTrackSmartTypeMsg) mMsg; }

    /**
     * Returns the type exactly as it was passed to the constructor.
     */
    public DYEvents getEventType() {
        return mEventType;
    }
}
