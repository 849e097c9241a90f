/*
 * Holds app-supplied engine options: a notification channel name and description, and which server
 * to use. The server starts as not set until useEuropeanServer picks one.
 */
package com.weldevex.engine;

public class DYCustomSettings {

    public final static int USE_EU_SERVER = 0;
    public final static int USE_OTHER_SERVER = 1;
    /**
     * Set by the constructor and kept until useEuropeanServer is called.
     */
    public final static int SERVER_NOT_SETED = 2;

    private String mNotifChannelName;
    private String mNotifChannelDescription;
    private int mServerType;

    public DYCustomSettings() {
        this.mServerType = SERVER_NOT_SETED;
    }

    /**
     * A null name leaves both fields unchanged, so a description is only stored together with a
     * non-null name.
     */
    public void setDYNotificationChannelName(String channelName, String channelDescription) {
        if (channelName != null) {
            this.mNotifChannelName = channelName;
            this.mNotifChannelDescription = channelDescription;
        }
    }

    /**
     * Either argument sets a definite choice, so after any call getServerType no longer returns
     * SERVER_NOT_SETED.
     */
    public void useEuropeanServer(boolean use) {
        if (use)
            this.mServerType = USE_EU_SERVER;
        else
            this.mServerType = USE_OTHER_SERVER;
    }

    public String getNotifChannelDescription() {
        return this.mNotifChannelDescription;
    }

    public String getNotifChannelName() {
        return this.mNotifChannelName;
    }

    /**
     * Returns one of the three constants declared above.
     */
    public int getServerType(){
        return this.mServerType;
    }

}
