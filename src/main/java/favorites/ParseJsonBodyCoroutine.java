/*
 * Suspend lambda that reads an okhttp ResponseBody as a string and parses it into a JSONObject.
 * invoke builds a fresh copy through create and runs invokeSuspend once with Unit; the body has no
 * suspension point, so it either returns the parsed object directly or throws.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutines.CoroutineUtils;

public final class ParseJsonBodyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResponseBody body;

    public ParseJsonBodyCoroutine(ResponseBody body, Continuation completion) {
        super(2, completion);
        this.body = body;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // The value argument is ignored, and every copy made here reads the same body object.
        return new ParseJsonBodyCoroutine(this.body, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke starts from a new instance, so separate calls share the body but no other
        // state.
        return ((ParseJsonBodyCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            // A failed result passed in is thrown before the body is read.
            CoroutineUtils.throwOnFailure(result);
            // okhttp lets a body be read only once, so a second run on the same body cannot parse
            // it again; text that is not a JSON object throws JSONException.
            return new JSONObject(this.body.string());
        } catch (Throwable error) {
            // Every throwable, including IOException and JSONException, is passed on unchanged
            // instead of being wrapped.
            throw rethrow(error);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
