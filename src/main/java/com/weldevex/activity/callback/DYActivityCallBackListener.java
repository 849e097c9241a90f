/*
 * Tracks which activities are live by moving lifecycle callbacks onto a single-thread executor. On
 * that executor a WeakHashMap is updated and each change is reported to the events dispatcher. A
 * placeholder activity is re-added on every create, start or resume, so the map holds one entry
 * beyond the real activities. When the map is left with a single entry, a one-shot timer is armed,
 * and a change that leaves any other size cancels it. If the timer fires and one entry is still
 * left, the placeholder is removed and ALL_ACTIVITIES_REMOVED is dispatched.
 */
package com.weldevex.activity.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactory;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DYActivityCallBackListener implements Application.ActivityLifecycleCallbacks {
    private ExecutorService mSerialExecutor;
    /**
     * Replaced by configTimer each time a single entry is left, and cancelled whenever the map
     * size differs from one.
     */
    private DYTimer mTimer;
    private View mView;

    public enum DYActivityLifeCycle {
        ACTIVITY_CREATED, ACTIVITY_STARTED, ACTIVITY_RESUMED, ACTIVITY_PAUSED, ACTIVITY_STOPPED, ACTIVITY_SAVE_INSTANCE_STATE, ACTIVITY_DESTROYED, ACTIVITY_DY, ALL_ACTIVITIES_REMOVED
    }

    /**
     * This field holds the placeholder key strongly, so the weak map never drops it by itself. It
     * is the one entry left while no real activity is in the map.
     */
    private final Activity mActivity = new Activity();
    private final DYEventsDispatcher mDispacther;

    /**
     * Weak keys let garbage-collected activities vanish without a callback, which can shrink the
     * size. Every value put here is false.
     */
    private WeakHashMap<Activity, Boolean> mActivityList = new WeakHashMap<>();

    public DYActivityCallBackListener(DYEventsDispatcher dispatcher) {
        mDispacther = dispatcher;
        mSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactory("DYActivityCallBackListener"));
        mActivityList.put(mActivity, false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_CREATED, activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_DESTROYED, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_PAUSED, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_RESUMED, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_STARTED, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_STOPPED, activity);
    }

    /**
     * Only captures the state and activity on the caller's thread. All map and timer work runs
     * later on mSerialExecutor, one task at a time in submission order.
     */
    private void updateActivities(final DYActivityLifeCycle state, final Activity activity) {
        DYRunnable runnable = new DYRunnable("ActivityLifeCycle") {
            @Override
            public void onRun() {
                if (activity != null) {
                    DYLogger.v("activity callback: ", activity.getClass());
                }
                switch (state) {
                    case ACTIVITY_CREATED:
                    case ACTIVITY_RESUMED:
                    case ACTIVITY_STARTED:

                        // Example: with only the placeholder in the map, re-adding it leaves size
                        // 1 and arms the timer without dispatching. Adding activity A then makes
                        // size 2, which cancels the timer and dispatches the state.
                        addActivityToList(mActivity, DYActivityLifeCycle.ACTIVITY_DY);
                        addActivityToList(activity, state);

                        break;
                    case ACTIVITY_DESTROYED:
                    case ACTIVITY_PAUSED:
                    case ACTIVITY_STOPPED:

                        // Example: pausing A when the map is {placeholder, A} leaves size 1 and
                        // arms the removal timer. A resume before it fires restores size 2 and
                        // cancels it.
                        removeActivityFromList(activity, state);

                        break;
                }
            }
        };

        mSerialExecutor.execute(runnable);
    }

    private void addActivityToList(Activity activity, DYActivityLifeCycle state) {
        mActivityList.put(activity, false);
        listChanged(state, activity);
    }

    private void removeActivityFromList(Activity activity, DYActivityLifeCycle state) {
        mActivityList.remove(activity);
        listChanged(state, activity);
    }

    private void listChanged(DYActivityLifeCycle state, Activity activity) {
        // only the placeholder activity is left: start the removal timer
        if (mActivityList.size() == 1) {
            DYLogger.d("creating timer");
            // Cancelling first means only the newest timer can fire when a single entry is reached
            // again.
            if (mTimer != null)
                mTimer.cancelTimer();

            configTimer();
            mTimer.startOneTimeWithDelay(4);

        } else {
            if (mTimer != null) {
                DYLogger.d("canceling timer");
                mTimer.cancelTimer();
            }
        }

        if (activity != null) {
            DYLogger.d("Activity has been changed: ", state.toString(), " : ", activity.getClass().getSimpleName());
        }
        // ACTIVITY_DY marks the internal placeholder re-add, so it updates the timer but is never
        // sent to the dispatcher.
        if (state != DYActivityLifeCycle.ACTIVITY_DY) {
            updateDispatcher(state, activity);
        }
    }

    private void updateDispatcher(DYActivityLifeCycle state, Activity activity) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // The message gets a weak reference to the activity together with the mActivityList field.
        DYActivityLifeCycleChangedMsg msg = new DYActivityLifeCycleChangedMsg(state, activityRef, mActivityList);
        mDispacther.onEvent(new DYEventMsgHolder(DYEvents.DY_ACTIVITY_LIFE_CYCLE_CHANGED, msg));

    }


    private void configTimer() {
        mTimer = new DYTimer("removeDYActivityTimer", new TimerTask() {
            @Override
            public void run() {
                // The timer thread only queues this work, so the check runs in order with pending
                // lifecycle updates.
                DYRunnable runnable = new DYRunnable("removeDYActivity") {
                    @Override
                    public void onRun() {
                        DYLogger.d("mActivityList.size() = ", mActivityList.size());
                        // Checked again because a start or resume queued after the timer fired may
                        // have grown the map.
                        if (mActivityList.size() == 1) {
                            // Removing the placeholder leaves size zero, so listChanged cancels
                            // the spent timer and dispatches ALL_ACTIVITIES_REMOVED with the
                            // placeholder as the activity. The next create, start or resume
                            // re-adds it.
                            removeActivityFromList(mActivity, DYActivityLifeCycle.ALL_ACTIVITIES_REMOVED);
                        }
                    }
                };

                mSerialExecutor.execute(runnable);
            }
        });
    }
}
