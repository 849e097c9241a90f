// Stand-in for the measurement SDK's statement evaluator (not served): a statement's value.
package k7;

import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.n_2;

public final class k_2 {
    private k_2() {
    }

    public static n_2 X(c3_2 statement) {
        return statement.value;
    }
}
