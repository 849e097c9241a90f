/*
 * Wraps one of two deferred jobs in a Runnable; the constructor used sets kind, and the other four
 * fields change meaning with it. Kind 0 applies or removes a zzkw through a PropertySetter's
 * binder, then flushes; kind 1 passes files to m0_2.a.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.play.core.appupdate.b_2;

import io.realm.m0_2;
import io.realm.p0_2;
import io.realm.internal.i_2;

import java.io.File;

public final class DeferredAction implements Runnable {

	public final int kind;

	public final Object target;
	public final Object subject;
	public final boolean bool;
	public final Object payload;

	public DeferredAction(PropertySetter setter, zzq appInfo, boolean remove, zzkw value) {
		this.kind = 0;
		this.target = setter;
		this.subject = appInfo;
		this.bool = remove;
		this.payload = value;
	}

	@Override
	public final void run() {
		switch (kind) {

		case 0: {
			PropertySetter setter = (PropertySetter) target;
			AppMeasurementBinder binder = setter.binder;
			// With no binder the update is logged as discarded and dropped, not retried.
			if (binder == null) {
				RuntimeContext context = (RuntimeContext) setter.context;
				RuntimeContext.assertInit(context.logger);
				context.logger.error.log("Discarding data. Failed to set user property");
			} else {
				zzq appInfo = (zzq) subject;
				b_2.a0(appInfo);

				// A true remove flag sends null to apply in place of the value.
				zzkw value = bool ? null : (zzkw) payload;

				setter.apply(binder, value, appInfo);
				setter.flush();
			}
			break;
		}

		case 1: {
			File file = (File) subject;
			if (file != null) {
				m0_2.a(file, ((p0_2) payload).d);
			}

			// When bool is set, a second m0_2.a call runs on a File built from the path in target,
			// with null as its second argument.
			if (bool) {
				((p0_2) payload).getClass();
				i_2 instance = i_2.a;
				m0_2.a(new File((String) target), null);
			}
			break;
		}

		}
	}

	public DeferredAction(File file, p0_2 config, boolean delete, String path) {
		this.kind = 1;
		this.subject = file;
		this.payload = config;
		this.bool = delete;
		this.target = path;
	}

}
