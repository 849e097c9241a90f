/*
 * Runs a fixed set of root checks once, stores each outcome as a Boolean flag indexed by check
 * value, and returns the flags encoded as a string. buildRootReport walks each index below
 * rootFlagCount and maps it to a check type. Depending on the type, it runs a Build.TAGS test, a
 * file-existence test on a path from readProperty, an installed-app lookup, or a binary search
 * through hasBinary. Once the cache is set, later calls skip the checks and encode the stored
 * flags.
 */
package device.telemetry;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import dy.FragmentResults;
import logging.ErrorLogger;

public abstract class RootDetector {

    /**
     * Number of flag slots, taken from NUMBER_OF_ROOTED_FLAGS. The loop treats indexes 0 up to
     * this value minus one as check values.
     */
    public static final int rootFlagCount = RootCheckType.NUMBER_OF_ROOTED_FLAGS.getValue();

    /**
     * Null until the first buildRootReport call. The field is public and static, so every caller
     * shares it.
     */
    public static Boolean[] rootFlagCache = null;

    public static String buildRootReport(Context context) {
        if (rootFlagCache == null) {
            rootFlagCache = new Boolean[rootFlagCount];
            for (int i = 0; i < rootFlagCount; i++) {
                // Each index is turned into a check type. A type with no branch in the switch
                // keeps result false.
                RootCheckType e = RootCheckType.fromValue(i);
                if (e != null) {
                    boolean result = false;
                    switch (e) {
                        case IS_TEST_KEYS_FOUND:
                            String tag = Build.TAGS;
                            result = tag != null && tag.contains("test-keys");
                            break;
                        case IS_SU_FOUND:
                            try {
                                // The path comes from readProperty. Any exception is logged and
                                // leaves the flag false; a missing key, for example, would pass
                                // null to the File constructor, which throws.
                                File f = new File(readProperty("suFileName"));
                                result = f.exists();
                            } catch (Exception ex) {
                                ErrorLogger.log(RootDetector.class, ex);
                            }
                            break;
                        case IS_SUPER_USER_APK_FOUND:
                            try {
                                File f = new File(readProperty("superUserApk"));
                                result = f.exists();
                            } catch (Exception ex) {
                                ErrorLogger.log(RootDetector.class, ex);
                            }
                            break;
                        case DETECT_ROOT_MANAGEMENT_APPS:
                            // detect root management apps
                            result = com.google.android.play.core.assetpacks.l0_2.h(context,
                                    new ArrayList<>(Arrays.asList(RootPaths.KNOWN_ROOT_APPS_PACKAGES.getValues())));
                            break;
                        case CHECK_FOR_BINARY_SU:
                            result = hasBinary(RootBinary.SU.toString());
                            break;
                        case CHECK_FOR_BINARY_BUSYBOX:
                            result = hasBinary(RootBinary.BUSYBOX.toString());
                            break;
                        case CHECK_FOR_BINARY_MAGISK:
                            result = hasBinary(RootBinary.MAGISK.toString());
                            break;

                    }
                    // Stored even when the check threw, so an error counts the same as not found.
                    rootFlagCache[i] = result;
                } else {
                    // An index with no matching check type ends the call with null instead of an
                    // encoded string.
                    return null;
                }

            }
        }

        // Passes the cached flags to CardSaver.encodeFlags and returns its string.
        return CardSaver.encodeFlags(rootFlagCache);
    }

    /**
     * detect root binaries
     */
    public static boolean hasBinary(String filename) {
        // Returns what FragmentResults.existsInPaths reports for this name against the SU_PATHS
        // list. The same list is used for su, busybox and magisk.
        return FragmentResults.existsInPaths(filename, RootPaths.SU_PATHS.getValues());
    }

    /**
     * read properties
     *
     * @param prop property to read
     */
    public static String readProperty(String prop) throws IOException {
        // Parses built-in property text rather than a file, so only suFileName, superUserApk and
        // emptyIp resolve, and any other name returns null.
        Properties properties = new Properties();
        InputStream inputStream = new ByteArrayInputStream("suFileName=/system/xbin/su\nsuperUserApk=/system/app/Superuser.apk\nemptyIp=0.0.0.0"
                .getBytes("UTF-8"));
        try {
            properties.load(inputStream);
        } catch (Exception ex) {
            ErrorLogger.log(RootDetector.class, ex);
        } finally {
            // Closed in finally, whether or not load succeeded.
            inputStream.close();
        }
        // For example, readProperty("suFileName") returns /system/xbin/su.
        return properties.getProperty(prop);
    }


}
