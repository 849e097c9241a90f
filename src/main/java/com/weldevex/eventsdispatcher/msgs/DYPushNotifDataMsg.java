/*
 * Carries push-notification data to the dispatcher: either a token with a report flag, or just a
 * subscribe choice.
 */
package com.weldevex.eventsdispatcher.msgs;

/**
 * This is a simple message containing push notification data
 */
public class DYPushNotifDataMsg implements DYEventBaseMsgItf {

    private String mToken;
    private boolean mToReport;
    private boolean mSubscribe;

    public DYPushNotifDataMsg(String token, boolean toReport) {

        mToken = token;
        mToReport = toReport;
    }

    /**
     * The token stays null and the report flag false here; the other constructor leaves subscribe
     * false.
     */
    public DYPushNotifDataMsg(boolean subscribe) {
        mSubscribe = subscribe;
    }

    public boolean getSubscribe() {
        return mSubscribe;
    }

    public String getToken() {
        return mToken;
    }

    public boolean toReport() {
        return mToReport;
    }

    @Override
    public String toString() {
        // Returns null for messages built with the subscribe-only constructor.
        return mToken;
    }
}
