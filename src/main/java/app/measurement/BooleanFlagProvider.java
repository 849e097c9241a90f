/*
 * Gives a boolean flag value through the shared ValueSupplier interface, using one stateless
 * instance; get reads the shared flags list and returns the Boolean result of e8_2.c.b(), boxed
 * again as an Object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.c8_2;
import com.google.android.gms.internal.measurement.e8_2;

import java.util.List;

public final class BooleanFlagProvider implements ValueSupplier {
    public static final BooleanFlagProvider INSTANCE = new BooleanFlagProvider();

    @Override
    public final Object get() {
        List list = FeatureFlags.flags;
        ((e8_2) c8_2.e.zza()).getClass();
        return ((Boolean) e8_2.c.b()).booleanValue();
    }
}
