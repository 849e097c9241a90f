package app.di;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

/**
 * Reads the message of an API error body: {"message": ..., "error": ..., "context": ...} (ApiErrorModel's fields). A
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
            // Read field by field: an order's error body carries "error" as its messages object
            // (OrderModel), which must not hide the message beside it.
            JsonObject model = JsonParser.parseString(body.string()).getAsJsonObject();
            String message = text(model, "message");
            return message.isEmpty() ? text(model, "error") : message;
        } catch (Exception e) {
            return "";
        }
    }

    /** The field as text when it is a string, else "". */
    private static String text(JsonObject model, String name) {
        JsonElement e = model.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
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
