/*
 * Base class for event listeners. Each listener gets its own single-thread executor, named after
 * getName, so its events run one at a time in the order they were submitted. The central
 * dispatcher sets itself on the listener when the listener registers.
 */
package com.weldevex.eventsdispatcher;

import com.weldevex.dyutils.threads.DYThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DYAbstractEventsDispatcher {
    protected DYEventsDispatcher mEventsDispatcher;
    private ExecutorService mSerialExecutor;

    public abstract void onEvent(DYEventMsgHolder event);

    public abstract String getName();

    /**
     * Created on first use, and created again after a shutdown, so a listener stopped by
     * shutDownNow still accepts later events.
     */
    public ExecutorService getExecutor() {
        if(mSerialExecutor == null || mSerialExecutor.isShutdown()) {
            mSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactory(getName()));
        }
        return mSerialExecutor;
    }
    
    public void shutDownNow(){
        if (mSerialExecutor != null) {
            mSerialExecutor.shutdownNow();
        }
    }

    public void setEventDispatcher(DYEventsDispatcher dispatcher){
        mEventsDispatcher = dispatcher;
    }
}
