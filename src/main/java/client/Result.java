/*
 * Contract for any outcome that can report a Play services Status.
 */
package client;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
