package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

/**
 * The app's encrypted preferences file (the push token lives there), opened with the master key
 * alias and the key and value schemes.
 */
public final class SecurePreferences {
    public static final String FILE_NAME = "secure_preferences";

    private SecurePreferences() {}

    public static SharedPreferences create(String masterKeyAlias, Context context, KeyEncryptionScheme keyScheme,
            ValueEncryptionScheme valueScheme) throws java.security.GeneralSecurityException, java.io.IOException {
        return EncryptedSharedPreferences.create(FILE_NAME, masterKeyAlias, context, keyScheme.scheme, valueScheme.scheme);
    }
}
