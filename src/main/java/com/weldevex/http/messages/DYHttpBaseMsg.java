/*
 * Describes one outgoing server request and records context when it is created. The constructor
 * captures the creation time, the experiments, audiences and session load sequence from
 * DYJSHandler, the current page-view counter and the engine dispatcher. DYMsgProcessor later reads
 * these snapshots to build the request body, so the values reflect the moment the message was
 * queued, not when it is sent. Subclasses supply the message type and HTTP method. getFullUrl maps
 * the type to an endpoint, and completeFunc reports the server response as an event. The class is
 * Serializable because DYMsgProcessor places the message itself into a broadcast Intent extra.
 */
package com.weldevex.http.messages;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.settings.DYSettingsGetterItf;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * The base class for all http messages. 
 */
public abstract class DYHttpBaseMsg implements Serializable
{
    /**
     * Returned by getCompletionHandler. This class never assigns it, so it stays null unless a
     * subclass sets it.
     */
    protected DYCompletionHandler mCompletionHandler;
    protected DYEventsDispatcher mDispatcher;
    /**
     * Protected, so a subclass can assign it. When non-null it replaces the settings-based URL
     * that getFullUrl would otherwise build.
     */
    protected String mFullUrl;
    private JSONArray mAudiences;
    private   String  mExperiments;
    private String mSesLoadSeq;
    /**
     * Epoch milliseconds at construction. DYMsgProcessor uses it to drop messages older than the
     * delay tolerance and to report "createdBefore".
     */
    private long mTimeCreated;

    /**
     * Stays 0 when no inner user data exists at construction time.
     */
    private int mPageViewsCounter = 0;

    public DYHttpBaseMsg()
    {
        mTimeCreated = System.currentTimeMillis();
        setExpsAndAudiences();
        // The dispatcher is fetched once here, and completeFunc posts through this same instance
        // even if the engine's dispatcher changes later.
        mDispatcher = DYEngine.getDispatcher();
        if (DYUserDataHandler.getInnerUserData() != null) {
            mPageViewsCounter = DYUserDataHandler.getInnerUserData().getPageViewCounter();
        }
    }

    /**
     * Reads all three values from the same DYJSHandler instance at creation, so a message keeps
     * the experiment state it was queued under.
     */
    private void setExpsAndAudiences() {
        mExperiments = DYJSHandler.getInstance().getExperiments();
        mAudiences = DYJSHandler.getInstance().getAudiences();
        mSesLoadSeq = DYJSHandler.getInstance().getSesLoadSeq();
    }

    public abstract DYHttpMsgType getMsgType();
    public abstract int getHTTPMethod();

    /**
     * The URL is built from settings on every call and is not cached. Only a preset mFullUrl
     * short-circuits the lookup.
     */
    public String getFullUrl() {
        if(mFullUrl != null){
            return mFullUrl;
        }

        String url;
        String baseUrl;
        String scheme;

        DYSettingsGetterItf settings = DYSettingsHandler.getSettings();


        // Most types use the REST host. Only MSG_GET_RECOMMENDATION swaps in the recommendation
        // host below.
        baseUrl = settings.getRestHost();
        scheme = settings.getBackendScheme();

        switch (getMsgType()) {
            case MSG_INIT:
                url = "/services/customer/init";
                break;
            case MSG_SETTINGS:
                url = settings.getSettingsAddress();
                break;
            case MSG_CUSTOM_EVENT:
            case MSG_PAGE_VIEW:
            case MSG_EVENTS:
                url = settings.getEventsAddress();
                break;
            case MSG_USER_IDENTIFIER:
                url = settings.getIdentifyUserAddress();
                break;
            case MSG_ERROR_LOG:
                url = settings.getErrorLogAddress();
                break;
            case MSG_TRACK_SMART_OBJECT:
            case MSG_TRACK_SMART_ACTION:
            case MSG_REPORT_DATA_TO_SERVER:
                url = settings.getLogVariationAddress();
                break;
            case MSG_TRACK_RCOM:
                url = settings.getRcomEventAddress();
                break;
            case MSG_GET_RECOMMENDATION:
                baseUrl = settings.getRcomHost();
                url = settings.getRecommendationAddress();
                break;
            case MSG_OPT_CONSENT:
                url = settings.getOptConsentAddress();
                break;

            // Types with no case here, such as MSG_GET_SCRIPTS, MSG_GET_DATA, MSG_CUSTOM_MSG and
            // MSG_PRODUCT_ACTIVITY_DATA, pass a null path to buildStr unless the subclass sets
            // mFullUrl or overrides this method.
            default:
                url = null;
                break;
        }

        url =  DYStrUtils.buildStr(scheme,baseUrl,url);
        return url;
    }

    /**
     * Wraps the raw response in a DY_ON_SERVER_RESPONSE event so that listeners on the dispatcher,
     * not the message itself, handle the result.
     */
    public void completeFunc(DYHttpResponse response) {
        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_SERVER_RESPONSE,new DYServerResponseEventMsg(response)));
    }

    public JSONArray getAudiences() {
        return mAudiences;
    }

    public DYCompletionHandler getCompletionHandler() {
        return mCompletionHandler;
    }

    public String getExperiments() {
        return mExperiments;
    }

    public int getPageViews() {
        return mPageViewsCounter;
    }

    public String getSesLoadSeq() {
        return mSesLoadSeq;
    }

    public long getTimeCreated() {
        return mTimeCreated;
    }

    /**
     * DYMsgProcessor switches on this value to pick a body builder, and getFullUrl switches on it
     * to pick an endpoint.
     */
    public enum DYHttpMsgType
    {
        MSG_INIT,
        MSG_CUSTOM_EVENT,
        MSG_USER_IDENTIFIER,
        MSG_SETTINGS,
        MSG_PAGE_VIEW,
        MSG_EVENTS,
        MSG_ERROR_LOG,
        MSG_GET_SCRIPTS,
        MSG_GET_DATA,
        MSG_CUSTOM_MSG,
        MSG_TRACK_SMART_OBJECT,
        MSG_UNDEFINED,
        MSG_GET_RECOMMENDATION,
        MSG_TRACK_RCOM,
        MSG_TRACK_SMART_ACTION,
        MSG_REPORT_DATA_TO_SERVER,
        MSG_PRODUCT_ACTIVITY_DATA,
        MSG_OPT_CONSENT
    }
}
