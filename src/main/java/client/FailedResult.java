/*
 * Pending result built without an API client that carries a fixed result supplied at construction.
 */
package client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

public final class FailedResult extends BasePendingResult {
    public final Result status;

    public FailedResult(Status status) {
        super((GoogleApiClient)null);
        this.status = status;
    }

    /**
     * Ignores the failure passed in and returns the stored status, so every failed-result request
     * yields the constructor's value.
     */
    @Override
    public final Result createFailedResult(Status failure) {
        return this.status;
    }
}
