package com.weldevex.eventsdispatcher.msgs;

import android.app.Activity;

import com.weldevex.activity.callback.DYActivityCallBackListener;
import com.weldevex.settings.DYSettingsHandler;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * This is a simple wrapper to the Activity state message (on, pause, destroy..)
 * It holds referenced to the activity, in a WeakReference so there's no leak
 */
public class DYActivityLifeCycleChangedMsg implements DYEventBaseMsgItf {

    private WeakHashMap<Activity, Boolean> mActivitiesList;
    private WeakReference<Activity> mActivity;
    private DYActivityCallBackListener.DYActivityLifeCycle mState;

    // flag to allow automatic page views
    private boolean mAutoSendPageViews;

    /**
     * Page-view-only form: state, activity and activity map stay null, so getState, getActivity
     * and getActivitiesList return null for messages built this way.
     */
    public DYActivityLifeCycleChangedMsg(boolean autoSendPageViews) {
        mAutoSendPageViews = autoSendPageViews;
    }

    /**
     * Holds only a weak reference to the activity, so the message does not keep it alive; callers
     * must expect get() to return null.
     */
    public DYActivityLifeCycleChangedMsg(DYActivityCallBackListener.DYActivityLifeCycle state, WeakReference<Activity> activity,
                                         WeakHashMap<Activity, Boolean> activitiesList) {
        mActivitiesList = activitiesList;
        this.mState = state;
        this.mActivity = activity;
        // The auto page-view flag is read from the current settings when the message is built, so
        // a later settings change does not alter this message.
        mAutoSendPageViews = DYSettingsHandler.getSettings().getAutoSendPageViews();
    }

    public WeakHashMap<Activity, Boolean> getActivitiesList() {
        return mActivitiesList;
    }

    public WeakReference<Activity> getActivity() {
        return mActivity;
    }

    public boolean getAutoSendPageViews() { return mAutoSendPageViews; }

    public DYActivityCallBackListener.DYActivityLifeCycle getState() {
        return mState;
    }
}
