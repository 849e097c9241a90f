/*
 * Immutable pair of a status-to-exception mapper and a looper, plus a shared default that pairs an
 * ApiExceptionMapper with the main thread's looper.
 */
package client;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;


public final class ClientHolder {

    /**
     * Named dispatcher but typed as a StatusExceptionMapper; set only in the constructor.
     */
    public final StatusExceptionMapper dispatcher;
    public final Looper looper;

    public static final ClientHolder DEFAULT = new ClientHolder(new ApiExceptionMapper(), Looper.getMainLooper());


    public ClientHolder(StatusExceptionMapper dispatcher, Looper looper) {
        this.dispatcher = dispatcher;
        this.looper = looper;
    }
}
