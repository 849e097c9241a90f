/*
 * A two-argument callback that forwards its stored text, checked flag, onChange, modifier and
 * defaults, together with the composer it receives. For variant 0 it forwards them to x9.g_2.k,
 * and for any other variant to u6.m_2.m.
 */
package app.ui2;

import com.facebook.login.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import s0.m_2;

public final class RenderLambda extends Lambda implements Function2 {
	public final int variant;
	public final String text;
	public final boolean checked;
	public final Function1 onChange;
	public final m_2 modifier;
	public final int changed;
	public final int defaults;

	public RenderLambda(String text, boolean checked, Function1 onChange, m_2 modifier, int changed, int defaults, int variant) {
		super(2);
		this.variant = variant;
		this.text = text;
		this.checked = checked;
		this.onChange = onChange;
		this.modifier = modifier;
		this.changed = changed;
		this.defaults = defaults;
	}

	/**
	 * flags is not used here; the changed value passed on is z_2.c1(changed | 1), which sets the
	 * lowest bit first, e.g. changed 6 gives 7 and 7 stays 7.
	 */
	public final void render(g0.i_2 composer, int flags) {
		switch (this.variant) {
			case 0:
				x9.g_2.k(this.text,
					this.checked,
					this.onChange,
					this.modifier,
					composer,
					z_2.c1(this.changed | 1),
					this.defaults);
				return;
			default:
				u6.m_2.m(this.text,
					this.checked,
					this.onChange,
					this.modifier,
					composer,
					z_2.c1(this.changed | 1),
					this.defaults);
				return;
		}
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		switch (this.variant) {
			case 0:
				// The casts throw ClassCastException if composer is not a g0.i_2 or flags is not a
				// Number.
				render((g0.i_2) composer, ((Number) flags).intValue());
				return Unit.INSTANCE;
			default:
				render((g0.i_2) composer, ((Number) flags).intValue());
				return Unit.INSTANCE;
		}
	}
}
