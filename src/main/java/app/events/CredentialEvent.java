/*
 * Wraps one Play services Credential in a final field for the event's receiver.
 */
package app.events;

import com.google.android.gms.auth.api.credentials.Credential;

public final class CredentialEvent {
    public final Credential credential;

    public CredentialEvent(Credential credential) {
        this.credential = credential;
    }
}
