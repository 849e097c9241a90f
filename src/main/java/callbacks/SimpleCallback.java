/*
 * Single-method callback with no arguments or result that signals one completion.
 */
package callbacks;

public interface SimpleCallback {
    void onDone();
}
