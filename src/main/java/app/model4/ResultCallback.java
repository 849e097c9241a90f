/*
 * Single-method callback that is handed a Result from the common API package.
 */
package app.model4;

import com.google.android.gms.common.api.Result;

public interface ResultCallback {
    void onResult(Result result);
}
