package cy;

import org.json.JSONObject;

/**
 * Told the outcome of one of the SDK's requests.
 */
public interface RequestCallback {
    void onResponse(JSONObject response);

    void onError(Exception error);
}
