// Part of the backend stand-in (see BackendServer): one answer of an endpoint, its HTTP status and
// JSON body, as the server and its parts (Accounts, Checkout, AfterSale) give them.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Answer {
    final int status;
    final JsonElement body;

    Answer(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    static Answer error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        o.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(message);
        JsonObject messages = new JsonObject();
        messages.add("errors", errors);
        o.add("messages", messages);
        return new Answer(status, o);
    }
}
