/*
 * Singleton ValueSupplier whose get returns the Boolean from o8_2.a.b(); unboxing it means a null
 * there throws NullPointerException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o8_2;

import java.util.List;

public final class FlagSupplier implements ValueSupplier {

	/**
	 * Holds no state, so this one shared instance serves every caller.
	 */
	public static final FlagSupplier INSTANCE = new FlagSupplier();

	@Override
	public final Object get() {
		List flags = FeatureFlags.FLAGS;
		((o8_2) (n8_2) m8_2.e.d.zza()).getClass();
		return ((Boolean) o8_2.a.b()).booleanValue();
	}

}
