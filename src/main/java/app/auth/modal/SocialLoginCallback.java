package app.auth.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Kotlin one-argument callback. It casts the argument to Integer and always returns Unit; the
 * cast value is not used.
 */
public final class SocialLoginCallback implements Function1 {
	@Override
	public final Object invoke(Object argument) {
		Integer value = (Integer) argument;
		return Unit.INSTANCE;
	}
}
