// Stand-in for Play asset delivery's pack service (not served): its storage, a provider of its
// connection, its extractor, and the session states it keeps with the calls that read them.
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class q0_2 {
    public final n_2 storage;
    public final sb.r_2 provider;
    public final i0_2 extractor;
    public static final Log f = new Log();
    /** Session states by session id. */
    public final Map<Integer, n0_2> d = new HashMap<>();
    /** The provider of the service connection that hears of finished packs. */
    public support.CancellationReasonsCallback b;
    /** The pack storage's clean-up of a finished pack. */
    public final PackCleaner c = new PackCleaner();

    public q0_2(n_2 storage, sb.r_2 provider, i0_2 extractor) {
        this.storage = storage;
        this.provider = provider;
        this.extractor = extractor;
    }

    /** The state of a known session. */
    public n0_2 b(int session) {
        return d.get(session);
    }

    /** Runs a task on the state under the manager's lock. */
    public synchronized Object c(p0_2 task) {
        return task.zza();
    }

    /** The pack named in an update bundle: the first of its pack names. */
    public static String d(Bundle bundle) {
        ArrayList<String> names = bundle.getStringArrayList("pack_names");
        return names == null || names.isEmpty() ? "" : names.get(0);
    }

    public static final class Log {
        public void a(String format, Object... args) {
            android.util.Log.i("AssetPackManager", String.format(format, args));
        }
    }

    public static final class PackCleaner {
        public void a(String packName) {
        }
    }
}
