// Stand-in for AndroidX Security's androidx.security.crypto.EncryptedSharedPreferences
// (security-crypto is not served): the preferences file is a plain private one, unencrypted.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedSharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private EncryptedSharedPreferences() {}

    public static SharedPreferences create(String fileName, String masterKeyAlias, Context context,
            PrefKeyEncryptionScheme prefKeyEncryptionScheme, PrefValueEncryptionScheme prefValueEncryptionScheme)
            throws java.security.GeneralSecurityException, java.io.IOException {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
