package app.crypto;

import androidx.security.crypto.EncryptedSharedPreferences;

/** How SecurePreferences encrypts its values. */
public enum ValueEncryptionScheme {
    AES256_GCM(EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

    public final EncryptedSharedPreferences.PrefValueEncryptionScheme scheme;

    ValueEncryptionScheme(EncryptedSharedPreferences.PrefValueEncryptionScheme scheme) {
        this.scheme = scheme;
    }
}
