/*
 * Gives script code setTimeout and clearTimeout backed by one scheduler thread. JS_setTimeout
 * marks a handle pending and schedules an alarm, and JS_clearTimeout marks it cancelled. When the
 * alarm fires, it drops a cancelled handle or calls the scope's timeoutCallback function with the
 * handle. Script and scheduler threads share the handle map, so every access locks on this
 * instance.
 */
package com.weldevex.dyjshandler;

import android.util.SparseIntArray;

import com.weldevex.dyutils.threads.DYRunnable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DYJSTimeoutUtils {
	/**
	 * Maps each handle to its state: 0 is pending and -1 is cancelled; an absent handle reads as
	 * the -2 default.
	 */
	private SparseIntArray mTimeoutHandles = new SparseIntArray();
	private Scriptable mScope;
	private ScheduledExecutorService mScheduler;

	public DYJSTimeoutUtils(Scriptable scope) {
		mScope = scope;
		mScheduler = Executors.newScheduledThreadPool(1);
	}

	private void callLater(final int handle, int timeout) {
		Runnable runTimeoutHandle = new DYRunnable("DYJSTimeoutUtils") {
			@Override
			public void onRun() {
				timeoutAlarm(handle);
			}
		};
		mScheduler.schedule(runTimeoutHandle, timeout, TimeUnit.MILLISECONDS);
	}

	private Object exec(Function func, final Object[] args) {
		Object ret = null;

		Context jsContext = openJsContext();
		try {
			ret = func.call(jsContext, mScope, mScope, args);
		} catch (RhinoException re) {
			// JS errors in this part are ignored, so just return null.
		} finally {
			Context.exit();
		}

		return ret;
	}

	private Context openJsContext() {
		Context jsContext = Context.enter();
		// -1 selects Rhino's interpreter mode rather than bytecode compilation, and unwrapped
		// primitives let Java strings and numbers reach script as JS values.
		jsContext.setOptimizationLevel(-1);
		jsContext.getWrapFactory().setJavaPrimitiveWrap(false);
		return jsContext;
	}

	private void timeoutAlarm(int handle) {
		synchronized (this) {
			if (-2 == mTimeoutHandles.get(handle, -2)) {
				return;
			}

			int nTmp = mTimeoutHandles.get(handle);
			mTimeoutHandles.delete(handle);

			if (nTmp < 0) {
				mTimeoutHandles.delete(handle);
			} else {
				// The callback runs while the lock is held, so set or clear calls from other
				// threads wait until it returns.
				Function callback = (Function) mScope.get("timeoutCallback", mScope);
				exec(callback, new Object[] { handle });
			}
		}
	}

	public void JS_clearTimeout(int handle) {
		synchronized (this) {
			if (-2 != mTimeoutHandles.get(handle, -2)) {
				mTimeoutHandles.put(handle, -1);
			}
		}
	}

	public void JS_setTimeout(int timeout, int handle) {
		synchronized (this) {
			mTimeoutHandles.put(handle, 0);
			callLater(handle, timeout);
		}
	}
}
