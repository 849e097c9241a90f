/*
 * Receives loaded form data as a raw list or a raw map, or receives an Exception when loading
 * fails.
 */
package app.form;

import java.util.ArrayList;
import java.util.Map;

public interface FormDataCallback {

    void onListLoaded(ArrayList arrayList);

    void onError(Exception exception);

    void onMapLoaded(Map map);
}
