package app.model4;

import result.Result;

/**
 * Single-method callback taking a Result, so a lambda can implement it.
 */
public interface ResultCallback {
    void onResult(Result result);
}
