// Stand-in for one of an SDK's helpers (not served), bound to the application context and the
// SDK's executor.
package i5;

import android.content.Context;

public class b_2 {
    public final Context context;
    public final a_2 executor;

    public b_2(Context context, a_2 executor) {
        this.context = context;
        this.executor = executor;
    }
}
