/*
 * Marker interface that adds nothing beyond the connection-failed listener it extends.
 */
package client;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public interface ResultHolder extends OnConnectionFailedListener {
}
