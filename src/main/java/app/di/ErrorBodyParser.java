package app.di;

import com.google.gson.Gson;
import com.galnevik.android.model.utils.ApiErrorModel;

import okhttp3.ResponseBody;

/**
 * Reads the message of an API error body: {"message": ..., "error": ..., "context": ...}. A
 * missing, empty or unreadable body gives "", a body without a message gives its error field.
 * The other names are the same reading under the names its callers use.
 */
public final class ErrorBodyParser {

    private ErrorBodyParser() {}

    public static String parse(ResponseBody body) {
        if (body == null) {
            return "";
        }
        try {
            ApiErrorModel model = new Gson().fromJson(body.string(), ApiErrorModel.class);
            if (model == null) {
                return "";
            }
            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                return model.getMessage();
            }
            return model.getError() == null ? "" : model.getError();
        } catch (Exception e) {
            return "";
        }
    }

    public static String parseError(ResponseBody body) {
        return parse(body);
    }

    public static String parseErrorBody(ResponseBody body) {
        return parse(body);
    }

    public static String parseErrorMessage(ResponseBody body) {
        return parse(body);
    }

    public static String getErrorMessage(ResponseBody body) {
        return parse(body);
    }

    public static String getErrorDesc(ResponseBody body) {
        return parse(body);
    }
}
