package app.plp.recommendations;

import cancellation.CancellableContinuation;
import cancellation.ResultContinuation;

import com.weldevex.dyapi.DYApiResults.DYJsonObjectResult;
import com.galnevik.android.modules.plp.data.models.WeldeVexResponseModel;

import app.coroutines.CoroutineUtils;

import org.json.JSONObject;

import results.Failure;
import results.Result;

/**
 * Resumes a suspended caller with the html string from a recommendation response, or with an
 * exception.
 */
public final class WeldeVexHtmlCallback extends DYJsonObjectResult {
    public final ResultContinuation resultContinuation;
    public final WeldeVexSource serializer;

    public WeldeVexHtmlCallback(CancellableContinuation cancellableContinuation, WeldeVexSource weldeVexSource) {
        this.resultContinuation = cancellableContinuation;
        this.serializer = weldeVexSource;
    }

    @Override
    public final void onEnd(JSONObject dynamicResponseObject) {
        ResultContinuation resultContinuation = this.resultContinuation;
        // A null response resumes with an error and stops here.
        if (dynamicResponseObject == null) {
            resultContinuation.resumeWithException(new IllegalStateException("Dynamic object is null"));
            return;
        }

        WeldeVexSource serializer = this.serializer;
        Object result;
        try {
            Result.ResultCompanion companion = Result.Companion;
            JSONObject parameters = dynamicResponseObject.getJSONObject("params");
            // Any parse failure, including a missing params key, is caught and wrapped as a
            // Failure.
            result = (WeldeVexResponseModel) serializer.gson.fromJson(parameters.toString(), new WeldeVexResponseTypeToken().getType());
        } catch (Throwable error) {
            Result.ResultCompanion failureCompanion = Result.Companion;
            result = CoroutineUtils.createFailure(error);
        }

        Throwable exception = Result.exceptionOrNull(result);
        // On failure the continuation resumes with the exception; the next cast then gives null,
        // so the method returns without resuming again.
        if (exception != null) {
            resultContinuation.resumeWithException(exception);
        }

        WeldeVexResponseModel weldeVexResponseModel = (WeldeVexResponseModel) (result instanceof Failure ? null : result);
        if (weldeVexResponseModel == null) {
            return;
        }

        // A parsed model with no html is reported as an error, not passed on as null.
        if (weldeVexResponseModel.getHtml() != null) {
            resultContinuation.resumeWith(weldeVexResponseModel.getHtml());
        } else {
            resultContinuation.resumeWithException(new IllegalStateException("Dynamic Html object is null"));
        }
    }
}
