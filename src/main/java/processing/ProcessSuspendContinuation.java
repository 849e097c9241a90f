/*
 * Saved frame for a suspending call to InvoiceDataModel.process. It holds the resume label, the
 * last result and the working locals between suspensions.
 */
package processing;

import kotlin.coroutines.Continuation;

import flows.ValueCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessSuspendContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public Object first;
	public Object second;
	public ValueCollector flow;
	public final InvoiceDataModel dataModel;

	public ProcessSuspendContinuation(InvoiceDataModel dataModel,Continuation continuation) {
		super(continuation);
		this.dataModel = dataModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Sets the sign bit of the label to mark a resumed call.
		label = (label | Integer.MIN_VALUE);
		// Re-enters process with this same frame, so the call continues from the stored label and
		// fields rather than starting over.
		return dataModel.process(null,this);
	}
}
