package app.crypto;

import androidx.security.crypto.EncryptedSharedPreferences;

/** How SecurePreferences encrypts its keys. */
public enum KeyEncryptionScheme {
    AES256_SIV(EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV);

    public final EncryptedSharedPreferences.PrefKeyEncryptionScheme scheme;

    KeyEncryptionScheme(EncryptedSharedPreferences.PrefKeyEncryptionScheme scheme) {
        this.scheme = scheme;
    }
}
