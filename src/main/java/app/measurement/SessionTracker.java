/*
 * Keeps session parameters in SessionStorage as one URI string plus the time it was written, and
 * reports whether that time is older than a configured timeout. storeSessionParams writes both
 * values, while hasStoredTimestamp and isSessionExpired only read the timestamp. A zero timestamp
 * therefore means nothing was stored and the session never counts as expired.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class SessionTracker {

	public final RuntimeContext service;

	public SessionTracker(RuntimeContext service) {
		this.service = service;
	}

	public final void storeSessionParams(Bundle params, String origin) {
		RuntimeContext service = this.service;
		RuntimeContext.assertInit(service.taskChecker);
		service.taskChecker.check();
		// Nothing is stored when isMeasurementEnabled() reports true.
		if (service.isMeasurementEnabled()) {
			return;
		}

		// the params are kept as query parameters on the origin path
		final String uri;
		if (params.isEmpty()) {
			uri = null;
		} else {
			// For example, origin "" with params {a: "1"} gives the string "auto?a=1".
			if (origin.isEmpty()) {
				origin = "auto";
			}
			Uri.Builder builder = new Uri.Builder();
			builder.path(origin);
			for (String key : params.keySet()) {
				String value = params.getString(key);
				builder.appendQueryParameter(key, value);
			}

			uri = builder.build().toString();
		}

		// An empty bundle leaves uri null, so earlier stored values stay untouched.
		if (!TextUtils.isEmpty(uri)) {
			SessionStorage storage = service.sessionStorage;
			RuntimeContext.assertStorage(storage);
			storage.storedParams.write(uri);

			RuntimeContext.assertStorage(storage);
			service.clock.getClass();
			long now = System.currentTimeMillis();
			storage.timestamp.write(now);
		}
	}

	public final boolean hasStoredTimestamp() {
		SessionStorage storage = service.sessionStorage;
		RuntimeContext.assertStorage(storage);
		return storage.timestamp.read() > 0L;
	}

	public final boolean isSessionExpired() {
		if (!hasStoredTimestamp()) {
			return false;
		}

		RuntimeContext service = this.service;

		service.clock.getClass();
		long now = System.currentTimeMillis();

		SessionStorage storage = service.sessionStorage;
		RuntimeContext.assertStorage(storage);
		// A stored 1000 and a now of 5000 give 4000, which counts as expired only when the timeout
		// is below 4000.
		long elapsed = now - storage.timestamp.read();

		return elapsed > service.config.get(null, FeatureFlags.SESSION_PARAMS_TIMEOUT);
	}

}
