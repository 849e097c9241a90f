/*
 * Fans each event out to every registered listener. onEvent first drops tracking and reporting
 * types unless consent is OPT_IN, then queues a loop on one serial pausable executor. That loop
 * copies the listener deque and submits the event to each listener's own executor. startWorking
 * resumes the serial executor. pauseAndClear pauses it, clears it and unregisters all listeners.
 */
package com.weldevex.eventsdispatcher;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactory;
import com.weldevex.dyutils.threads.PausableExecutorService;
import com.weldevex.state.DYOptConsent;
import com.weldevex.state.DYStateHandler;
import com.weldevex.state.DYStateItf;

import java.util.ArrayDeque;

public class DYEventsDispatcher {
    /**
     * push adds at the head, so each loop visits the most recently registered listener first.
     */
    private ArrayDeque<DYAbstractEventsDispatcher> mListeners = new ArrayDeque<>();
    private PausableExecutorService mSerialExecutor = new PausableExecutorService(
            1, new DYThreadFactory("DYEventsDispatcherThread"), true);

    public void onEvent(final DYEventMsgHolder eventMsg) {

        if (!shouldSubmit(eventMsg)) {
            return;
        }

        // Loops run one at a time on the serial executor, so each listener's executor receives
        // events in the order onEvent accepted them.
        DYRunnable dispatcherLoop = new DYRunnable("dispatcherLoop") {
            @Override
            public void onRun() {
                // register may push from another thread and ArrayDeque is not thread safe, so a
                // copy taken under the deque's lock is iterated instead.
                final ArrayDeque<DYAbstractEventsDispatcher> listeners;
                synchronized (mListeners) {
                    listeners = new ArrayDeque<>(mListeners);
                }
                for (final DYAbstractEventsDispatcher listener : listeners) {
                    DYLogger.v("Notifying ", listener.getName(), " for ", eventMsg.getEventType().toString());
                    DYRunnable task = new DYRunnable("dispatcherTask") {
                        @Override
                        public void onRun() {
                            listener.onEvent(eventMsg);
                        }
                    };
                    // May build a fresh executor if the listener was shut down.
                    listener.getExecutor().execute(task);
                }
            }
        };

        mSerialExecutor.schedule(dispatcherLoop);
    }


    /**
     * Afterwards no listeners remain, so events reach no one until register is called again.
     */
    public void pauseAndClear(){
        if (mSerialExecutor != null) {
            mSerialExecutor.pause();
            mSerialExecutor.clear();
        }

        if (mListeners != null) {
            synchronized (mListeners) {
                mListeners.clear();
            }
        }
    }

    public void register(DYAbstractEventsDispatcher listener){
        // The size is read outside the lock and used only for logging.
        DYLogger.d("DYTime: ", DYLogger.getTimeSinceStartImMillis(), ",size: ", mListeners.size());
        // The back reference is set before the push, so the listener has it before any loop can
        // see the listener.
        listener.setEventDispatcher(this);
        synchronized (mListeners) {
            mListeners.push(listener);
        }
    }

    public void startWorking() {
        if (mSerialExecutor != null) {
            mSerialExecutor.resume();
        }
    }

    // Without opt-in consent, tracking and reporting events are dropped
    private boolean shouldSubmit(DYEventMsgHolder eventMsg) {
        boolean mShouldSubmit = true;
        DYStateItf state = DYStateHandler.getState();

        // A null state counts as not opted in.
        if (state != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_IN) {
            return true;
        }

        DYEvents eventType = eventMsg.getEventType();
        // For example, DY_PAGE_VIEW_CALLED with no state or without OPT_IN returns false, while
        // types not in this list always pass.
        if (eventType == DYEvents.DY_TRACK_SMART_ACTION
                || eventType == DYEvents.DY_REPORT_SCRIPT_DATA_TO_SERVER
                || eventType == DYEvents.DY_PUSH_NOTIFICATION_ID
                || eventType == DYEvents.DY_PUSH_NOTIFICATION_SUBSCRIPTION
                || eventType == DYEvents.DY_SET_AFFINITIES
                || eventType == DYEvents.DY_SEND_MSGS_TO_SERVER
                || eventType == DYEvents.DY_TRACK_EVENT_CALLED
                || eventType == DYEvents.DY_PAGE_VIEW_CALLED
                || eventType == DYEvents.DY_TRACK_RCOM_EVENT) {
            mShouldSubmit = false;
        }
        return mShouldSubmit;
    }


    public String getName() {
        return "DYEventsDispatcher";
    }
}
