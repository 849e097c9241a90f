/*
 * Callback that receives a Status directly rather than a wrapped result.
 */
package client;

import com.google.android.gms.common.api.Status;

public interface ResultCallback {
    void onResult(Status status);
}
