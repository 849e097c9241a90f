// Stands in for the SDK behind the shrunk name d.d.a.b, which the older home host (HomeActivity)
// configures with the activity, the country's telephone dialing code, a COLLECT mode and the value
// 2; no served library holds it and nothing names it. It only keeps what it is given.
package d.d.a;

import android.app.Activity;

public final class b {

    /** The mode the home host sets. */
    public enum f_2 {
        COLLECT
    }

    private static final b INSTANCE = new b();

    public Activity activity;
    public int dialingCode;
    public f_2 mode;
    public int value;

    private b() {
    }

    public static b q() {
        return INSTANCE;
    }

    public void t(Activity activity) {
        this.activity = activity;
    }

    public void w(int dialingCode) {
        this.dialingCode = dialingCode;
    }

    public void v(f_2 mode) {
        this.mode = mode;
    }

    public void u(int value) {
        this.value = value;
    }
}
