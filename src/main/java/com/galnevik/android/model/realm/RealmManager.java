/*
 * Opens and deletes the app's named Realm files. getRealmNamed builds an encrypted configuration
 * from a 64-byte key. The key is decrypted from preferences once per session and cached in
 * StoreSessionCache, and the file is opened at SCHEMA_VERSION with RealmMigrator. When opening
 * throws, it marks the database unencrypted, deletes the file and retries, returning null after
 * three attempts. deleteRealm chooses an encrypted or plain configuration from the
 * isDatabaseEncrypted preference and closes any instance before deleting.
 */
package com.galnevik.android.model.realm;

import android.content.Context;

import com.galnevik.android.utils.GalnevikApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import timber.log.Timber;
import app.di.AppUtils;
import app.di.StoreSessionCache;

public final class RealmManager {

    public static final String TAG = "k";

    private static final String REALM_EXTENSION = ".realm";
    private static final String ENCRYPT = "encryption";
    /**
     * Realm calls RealmMigrator.migrate when a file on disk has a lower stored version than this.
     */
    public static final int SCHEMA_VERSION = 9;
    private static final String IV = "abcdefgh";
    /**
     * One shared migrator instance goes into every configuration built here.
     */
    private static final RealmMigrator migrator = new RealmMigrator();

    /**
     * Deletes, in this order, the six named Realm files the app uses.
     */
    public static void cleanDatabase() {
        deleteRealm("AppCacheRealm");
        deleteRealm("AppSettingsRealm");
        deleteRealm("AppSellerReviewRealmName");
        deleteRealm("AppUserPreferencesRealm");
        deleteRealm("RateAppReminderRealm");
        deleteRealm("SearchHistoryRealm");
    }

    private static void deleteRealm(String path) {
        Context context = GalnevikApplication.appContext;
        boolean encrypted = AppUtils.getSharedPreferenceBoolean(context, "galnevikPreferences", "isDatabaseEncrypted");
        RealmConfiguration oldConfig;
        if (encrypted) {
            // A failure to build the encrypted configuration falls back to the plain configuration
            // for the same file name. This includes the IllegalArgumentException thrown for a
            // missing or wrongly sized key.
            try {
                oldConfig = getRealmConfiguration(path);
            } catch (RuntimeException e) {
                oldConfig = getRealmConfigurationUnencrypted(path);
            }
        } else {
            oldConfig = getRealmConfigurationUnencrypted(path);
        }

        try {
            // Realm counts open instances per thread, so close is repeated until the instance
            // reports closed; only then will Realm.deleteRealm accept the file.
            io.realm.BaseRealm realm = Realm.getInstance(oldConfig);
            while (!realm.isClosed()) {
                realm.close();
            }
            Realm.deleteRealm(realm.getConfiguration());
        } catch (Exception e_1) {
            // If the file cannot be opened, for example with a wrong key or no key, it is deleted
            // using the configuration alone.
            Realm.deleteRealm(oldConfig);
        }
    }

    /**
     * Reuses the key cached for this session; otherwise decrypts the stored key from preferences
     * and caches it. Decryption errors are logged, leaving the key null.
     */
    private static RealmConfiguration getRealmConfiguration(String path) {
        byte[] key = null;
        if (StoreSessionCache.getInstance().cachedBytes != null) {
            key = StoreSessionCache.getInstance().cachedBytes;
        } else {
            byte[] decryptedKey;
            // The stored key bytes are passed hex-encoded to AppUtils.decryptBlowfish together
            // with the realmKey preference, and the hex result is converted into the raw Realm
            // key.
            byte[] storedIV = AppUtils.getRealmKeyBytes();
            String localRealmKey = AppUtils.getSharedPreferenceString(GalnevikApplication.appContext, "galnevikPreferences", "realmKey");
            // An empty realmKey preference skips decryption and leaves key null, so the check
            // below throws.
            if (!localRealmKey.isEmpty()) {
                try {
                    String keyHex = AppUtils.bytesToHex(storedIV);
                    decryptedKey = AppUtils.hexToBytes(AppUtils.decryptBlowfish(localRealmKey, keyHex));
                    key = decryptedKey;
                    // The key is cached only after a successful decryption, so a failed attempt is
                    // tried again on the next call.
                    StoreSessionCache.getInstance().cachedBytes = decryptedKey;
                } catch (InvalidKeyException e) {
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = "";
                    }
                    Timber.d("InvalidKeyException: ".concat(message));
                } catch (NoSuchPaddingException e) {
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = "";
                    }
                    Timber.d("NoSuchPaddingException: ".concat(message));
                } catch (InvalidAlgorithmParameterException e) {
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = "";
                    }
                    Timber.d("InvalidAlgorithmParameterException: ".concat(message));
                } catch (BadPaddingException e) {
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = "";
                    }
                    Timber.d("BadPaddingException: ".concat(message));
                } catch (IllegalBlockSizeException e) {
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = "";
                    }
                    Timber.d("IllegalBlockSizeException: ".concat(message));
                } catch (NoSuchAlgorithmException e) {
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = "";
                    }
                    Timber.d("NoSuchAlgorithmException: ".concat(message));
                }
            }
        }

        RealmConfiguration.Builder configuration = new RealmConfiguration.Builder();

        // Both checks throw IllegalArgumentException, a RuntimeException. deleteRealm catches it
        // to fall back to the plain configuration, and getRealmNamed catches it to delete the file
        // and retry.
        if (key == null) {
            throw new IllegalArgumentException("A non-null key must be provided");
        }

        // Realm accepts only 64-byte encryption keys; a 32-byte key, for example, is rejected here
        // with a message that names both sizes.
        if (key.length != 64) {
            String message = String.format(Locale.US, "The provided key must be %s bytes. Yours was: %s", 64, key.length);
            throw new IllegalArgumentException(message);
        }
        configuration.encryptionKey(key);

        configuration.name(path + REALM_EXTENSION);

        configuration.schemaVersion(SCHEMA_VERSION);

        if (migrator == null) {
            throw new IllegalArgumentException("A non-null migration must be provided");
        }
        configuration.migration(migrator);

        // Allows synchronous writes on the UI thread, such as those in RealmCacheManager.add; the
        // plain configuration does not set this.
        configuration.allowWritesOnUiThread(true);

        final RealmConfiguration config = configuration.build();

        return config;
    }

    private static RealmConfiguration getRealmConfigurationUnencrypted(String path) {
        RealmConfiguration.Builder configuration = new RealmConfiguration.Builder();


        configuration.name(path + REALM_EXTENSION);


        configuration.schemaVersion(SCHEMA_VERSION);

        if (migrator == null) {
            throw new IllegalArgumentException("A non-null migration must be provided");
        }
        configuration.migration(migrator);

        final RealmConfiguration config = configuration.build();

        return config;
    }

    public static Realm getRealmNamed(String path) {
        return getRealmNamed(path, 0);
    }

    /**
     * Opens without a key or any preference check; an exception is logged and becomes a null
     * return.
     */
    public static Realm getRealmNamedUnencrypted(String path) {
        try {
            RealmConfiguration config = getRealmConfigurationUnencrypted(path);
            return Realm.getInstance(config);
        } catch (Exception e) {
            String message = e.getLocalizedMessage();
            Object[] args = new Object[]{};
            if (message == null) {
                message = "";
            }
            Timber.d(message, args);
        }

        return null;
    }

    /**
     * numtries counts the open attempts made so far; the public overload starts it at 0.
     */
    private static Realm getRealmNamed(String path, Integer numtries) {
        Realm realm = null;
        try {
            String parameterSpecKey = "";
            parameterSpecKey = AppUtils.getSharedPreferenceString(GalnevikApplication.appContext, "galnevikPreferences", "parameterSpecKey");
            boolean isEncrypted = AppUtils.getSharedPreferenceBoolean(GalnevikApplication.appContext, "galnevikPreferences", "isDatabaseEncrypted");
            // With the flag unset, a missing parameterSpecKey is filled from a random UUID
            // stripped of dashes, keeping its first 8 of 32 hex characters, and
            // AppUtils.resetRealmDatabase runs. With the flag set, a missing parameterSpecKey gets
            // the IV constant.
            if (!isEncrypted) {
                if (parameterSpecKey.isEmpty()) {
                    String key = UUID.randomUUID().toString().replace("-", "");
                    String parameterSpecKey1 = key.substring(0, Math.min(key.length(), 8));
                    AppUtils.putStringPreference(GalnevikApplication.appContext, "galnevikPreferences", "parameterSpecKey", parameterSpecKey1);
                }

                AppUtils.resetRealmDatabase(GalnevikApplication.appContext);
            } else {
                if (parameterSpecKey.isEmpty()) {
                    AppUtils.putStringPreference(GalnevikApplication.appContext, "galnevikPreferences", "parameterSpecKey", IV);
                }
            }

            // At most three attempts; each failure below deletes the realm and retries
            if (++numtries <= 3) {
                RealmConfiguration config = getRealmConfiguration(path);
                realm = Realm.getInstance(config);
            } else {
                String message = "More than three attempts";
                Object[] args = new Object[]{};
                Timber.d(message, args);
            }
        } catch (Exception e) {
            String multiLog = "Exception: " + path + ": error: " + e.getLocalizedMessage();
            Timber.d(multiLog, new Object[]{});

            // With the flag cleared, the deleteRealm call below goes straight to the plain
            // configuration, and the retry takes the unencrypted branch above.
            AppUtils.putBooleanPreference(GalnevikApplication.appContext, "galnevikPreferences", "isDatabaseEncrypted", false);
            deleteRealm(path);
            // Worked trace: the first call raises numtries to 1 and fails, and the retry raises it
            // to 2, then 3. The call entered with 3 reaches 4, skips the open, logs and returns
            // null.
            realm = getRealmNamed(path, numtries);
        }

        return realm;
    }

}
