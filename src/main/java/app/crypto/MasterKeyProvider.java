package app.crypto;

import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.MasterKeys;

/** The master key that SecurePreferences encrypts with: its alias, created on first use. */
public final class MasterKeyProvider {
    public static final KeyGenParameterSpec DEFAULT_SPEC = MasterKeys.AES256_GCM_SPEC;

    private MasterKeyProvider() {}

    public static String getOrCreate(KeyGenParameterSpec spec) throws java.security.GeneralSecurityException, java.io.IOException {
        return MasterKeys.getOrCreate(spec);
    }
}
