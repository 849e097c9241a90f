/*
 * Adapts an InvoiceReason to its name as a raw java.util.Function, keeping the interface's default
 * andThen and compose behaviour.
 */
package app.adapters;

import java.util.function.Function;

import com.galnevik.android.model.customer.InvoiceReason;

public final class CustomerNameMapper implements Function {
   public CustomerNameMapper(int type) {
	this.type = type;
}
	public final int type;

	@Override
	public final Function andThen(Function function) {
		switch (type) {
			case 0:
				return Function.super.andThen(function);
			default:
				return Function.super.andThen(function);
		}
	}

	/**
	 * Casts the argument to InvoiceReason and returns reason.getName(), taking the same path
	 * whatever the type value is.
	 */
	@Override
	public final Object apply(Object obj) {
		switch (type) {
			default:
				InvoiceReason reason = (InvoiceReason) obj;
				return reason.getName();
		}
	}

	@Override
	public final Function compose(Function function) {
		switch (type) {
			case 0:
				return Function.super.compose(function);
			default:
				return Function.super.compose(function);
		}
	}

}
