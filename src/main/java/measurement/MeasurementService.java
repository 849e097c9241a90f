/*
 * Implements the measurement API on top of a measurement runtime and its event manager. Session
 * calls are stamped with elapsed realtime, while default parameters and events are stamped with
 * wall-clock time. The two property reads reject calls from the analytics worker thread and the
 * main thread. Otherwise they post a task to the scheduler, wait up to 5000 ms for it to fill an
 * AtomicReference, and fall back to an empty collection when it stays null. Screen and ID queries
 * read current state from the screen tracker and the event manager's cachedId.
 */
package measurement;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.collection.ArrayMap;
import androidx.fragment.app.g_2;

import com.google.android.gms.measurement.internal.zzkw;

import component.Component;

import fetch.FetchTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import measurementcore.EventManager;
import measurementcore.Logger;
import measurementcore.MeasurementRuntime;
import measurementcore.MeasurementUtils;
import measurementcore.Scheduler;
import measurementcore.ScreenInfo;
import measurementcore.ScreenTracker;

import util.ThreadUtil;

public final class MeasurementService extends MeasurementBase {
    public final MeasurementRuntime measurement;
    public final EventManager delegate;

    public MeasurementService(MeasurementRuntime runtimeContext) {
        com.google.android.play.core.appupdate.b_2.a0(runtimeContext);
        this.measurement = runtimeContext;
        this.delegate = runtimeContext.eventManager;
        // The event manager is passed to checkComponent once here; later methods use the cached
        // field without repeating that check, except setConditionalUserProperty, which reads the
        // manager again.
        MeasurementRuntime.checkComponent(delegate);
    }

    @Override
    public final void endSession(String name) {
        // Stamped with elapsedRealtime, so session timing is not shifted by wall-clock changes.
        this.measurement.sessionTracker().endSession(SystemClock.elapsedRealtime(), name);
    }

    @Override
    public final void beginSession(String name) {
        this.measurement.sessionTracker().beginSession(SystemClock.elapsedRealtime(), name);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String namespace) {
        EventManager delegate = this.delegate;
        Scheduler taskChecker = ((MeasurementRuntime) delegate.runtime).scheduler;
        MeasurementRuntime.checkService(taskChecker);
        // Calls from the scheduler's worker thread or from the main thread are rejected before any
        // task is posted: an error is logged and an empty list is returned, so callers cannot tell
        // a rejection from having no properties.
        if(taskChecker.isWorkerThread())  {
            Logger logger = ((MeasurementRuntime) delegate.runtime).logger;
            MeasurementRuntime.checkService(logger);
            logger.error.log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        } else if(ThreadUtil.isMainThread())  {
            Logger logger = ((MeasurementRuntime) delegate.runtime).logger;
            MeasurementRuntime.checkService(logger);
            logger.error.log("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        } else {
            // Starts out null; the FetchTask gets it to fill, and a null value after runAndWait is
            // treated as a timeout.
            AtomicReference reference = new AtomicReference();
            Scheduler taskChecker2 = ((MeasurementRuntime) delegate.runtime).scheduler;
            MeasurementRuntime.checkService(taskChecker2);
            // Blocks the calling thread for up to 5000 ms while the scheduler runs the FetchTask
            // with the given origin and namespace.
            taskChecker2.runAndWait(reference, 5000L, "get conditional user properties", new FetchTask(delegate, reference, origin, namespace));
            List results = (List)reference.get();
            if(results == null) {
                Logger logger2 = ((MeasurementRuntime) delegate.runtime).logger;
                MeasurementRuntime.checkService(logger2);
                // A null result is logged as a timeout with no extra value and answered with a
                // new, empty, mutable list.
                logger2.error.logWithValue("Timed out waiting for get conditional user properties", null);
                return new ArrayList();
            } else {
                // Only a non-null result list reaches the conversion.
                return MeasurementUtils.convertList(results);
            }
        }
    }

    @Override
    public final Map getUserProperties(String origin, String namespace, boolean debug) {
        EventManager delegate = this.delegate;
        Scheduler tas2kChecker = ((MeasurementRuntime) delegate.runtime).scheduler;
        MeasurementRuntime.checkService(tas2kChecker);
        if(tas2kChecker.isWorkerThread()) {
            Logger logger = ((MeasurementRuntime) delegate.runtime).logger;
            MeasurementRuntime.checkService(logger);
            logger.error.log("Cannot get user properties from analytics worker thread");
            // Same thread guards as the conditional-property read, but the answer is the shared
            // immutable empty map, so callers cannot write to it.
            return Collections.emptyMap();
        } else if(ThreadUtil.isMainThread()) {
            Logger logger2 = ((MeasurementRuntime) delegate.runtime).logger;
            MeasurementRuntime.checkService(logger2);
            logger2.error.log("Cannot get user properties from main thread");
            return Collections.emptyMap();
        } else {
            AtomicReference reference = new AtomicReference();
            Scheduler tas2kChecker2 = ((MeasurementRuntime) delegate.runtime).scheduler;
            MeasurementRuntime.checkService(tas2kChecker2);
            // The g_2 task gets the debug flag as well, and the timeout log below records that
            // flag as its value.
            tas2kChecker2.runAndWait(reference, 5000L, "get user properties", new g_2(delegate, reference, origin, namespace, debug));
            List results = (List)reference.get();
            if(results == null) {
                Logger logger3 = ((MeasurementRuntime) delegate.runtime).logger;
                MeasurementRuntime.checkService(logger3);
                logger3.error.logWithValue("Timed out waiting for handle get user properties, includeInternal", Boolean.valueOf(debug));
                return Collections.emptyMap();
            } else {
                // Sized to the full result count, but entries with null values are dropped, so the
                // map can end up smaller.
                ArrayMap mapx = new ArrayMap(results.size());
                Iterator iterator = results.iterator();

                while(iterator.hasNext()) {
                    zzkw property = (zzkw)iterator.next();
                    Object value = property.b();
                    // Skips entries whose value is null, and a later entry with the same e
                    // overwrites an earlier one; for example, entries sharing one e with values 1,
                    // null and 2 leave that key mapped to 2.
                    if(value != null) {
                        mapx.put(property.e, value);
                    }
                }

                // A successful read returns a mutable ArrayMap, unlike the immutable empty maps
                // returned on rejection or timeout.
                return mapx;
            }
        }
    }

    @Override
    public final void setDefaultParameters(Bundle bundle) {
        EventManager manager = this.delegate;
        ((MeasurementRuntime)manager.runtime).clock.getClass();
        // The getClass call above only throws if the runtime's clock is null; the timestamp passed
        // here comes from System.currentTimeMillis, not from that clock.
        manager.applyDefaultParameters(bundle, System.currentTimeMillis());
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        EventManager manager = this.delegate;
        ((MeasurementRuntime) manager.runtime).clock.getClass();
        // Both boolean flags are always passed as true, and the event is stamped with wall-clock
        // time, not the runtime clock.
        manager.logEvent(origin, name, params, true, true, System.currentTimeMillis());
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle params) {
        // Reads the event manager from the runtime again rather than using the cached field, and
        // runs checkComponent on it before forwarding.
        EventManager delegate = this.measurement.eventManager;
        MeasurementRuntime.checkComponent(delegate);
        delegate.setConditionalProperty(origin, name, params);
    }

    @Override
    public final String getCurrentScreenName() {
        ScreenTracker tracker = ((MeasurementRuntime)delegate.runtime).screenTracker;
        MeasurementRuntime.checkComponent(tracker);
        // Reads the tracker's current screen directly; if none is set, the name is null.
        ScreenInfo screen = tracker.currentScreen;
        return screen != null?screen.screenName:null;
    }

    @Override
    public final String getGmpAppId() {
        // Returns the event manager's cachedId cast to String, which is the same value
        // getAppInstanceId returns.
        return (String)this.delegate.cachedId.get();
    }

    @Override
    public final String getCurrentScreenClass() {
        ScreenTracker tracker = ((MeasurementRuntime)delegate.runtime).screenTracker;
        MeasurementRuntime.checkComponent(tracker);
        // If no current screen is set, the class is null.
        ScreenInfo screen = tracker.currentScreen;
        return screen != null?screen.screenClass:null;
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        Component component = this.delegate;
        com.google.android.play.core.appupdate.b_2.X(origin);
        ((MeasurementRuntime)component.runtime).getClass();
        // Returns the constant 25 for any origin that gets past the preceding calls; the getClass
        // line only throws when the runtime is null.
        return 25;
    }

    @Override
    public final long getLastLogTime() {
        MeasurementUtils utils = this.measurement.utils;
        MeasurementRuntime.checkPresent(utils);
        // The runtime's utils must first pass checkPresent; the value is whatever lastLogTime
        // reports, unchanged.
        return utils.lastLogTime();
    }

    @Override
    public final String getAppInstanceId() {
        // Reads the same cachedId as getGmpAppId, so the two methods always return the same
        // string.
        return (String)this.delegate.cachedId.get();
    }
}
