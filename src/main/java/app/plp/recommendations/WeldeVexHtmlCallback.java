/*
 * Turns a dynamic JSON response into a coroutine result. onEnd reads the params object,
 * deserializes it with the serializer's Gson into a WeldeVexResponseModel, and resumes the waiting
 * continuation with the model's HTML string or with a failure. A null response, a parse error and
 * a missing HTML field each resume it with an exception.
 */
package app.plp.recommendations;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;

import com.weldevex.dyapi.DYApiResults.DYJsonObjectResult;
import com.galnevik.android.modules.plp.data.models.WeldeVexResponseModel;

import app.coroutines.CoroutineUtils;

import org.json.JSONObject;

import kotlin.Result;

public final class WeldeVexHtmlCallback extends DYJsonObjectResult {
    public final Continuation resultContinuation;
    public final WeldeVexSource serializer;

    public WeldeVexHtmlCallback(CancellableContinuation cancellableContinuation, WeldeVexSource weldeVexSource) {
        this.resultContinuation = cancellableContinuation;
        this.serializer = weldeVexSource;
    }

    @Override
    public final void onEnd(JSONObject dynamicResponseObject) {
        Continuation resultContinuation = this.resultContinuation;
        if (dynamicResponseObject == null) {
            resultContinuation.resumeWith(CoroutineUtils.createFailure(new IllegalStateException("Dynamic object is null")));
            return;
        }

        WeldeVexSource serializer = this.serializer;
        Object result;
        // getJSONObject throws when params is absent or is not an object; that error and any Gson
        // error are caught and wrapped as a failure value.
        try {
            JSONObject parameters = dynamicResponseObject.getJSONObject("params");
            result = (WeldeVexResponseModel) serializer.getGson().fromJson(parameters.toString(), new WeldeVexResponseTypeToken().getType());
        } catch (Throwable error) {
            result = CoroutineUtils.createFailure(error);
        }

        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception != null) {
            resultContinuation.resumeWith(CoroutineUtils.createFailure(exception));
        }

        // A failure maps to null here, so this return ends the call after the single resume above.
        WeldeVexResponseModel weldeVexResponseModel = (WeldeVexResponseModel) (result instanceof Result.Failure ? null : result);
        if (weldeVexResponseModel == null) {
            return;
        }

        if (weldeVexResponseModel.getHtml() != null) {
            resultContinuation.resumeWith(weldeVexResponseModel.getHtml());
        } else {
            resultContinuation.resumeWith(CoroutineUtils.createFailure(new IllegalStateException("Dynamic Html object is null")));
        }
    }
}
