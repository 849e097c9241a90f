/*
 * Marker interface that adds nothing beyond the connection callbacks it extends.
 */
package client;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

public interface ApiClient extends ConnectionCallbacks {
}
