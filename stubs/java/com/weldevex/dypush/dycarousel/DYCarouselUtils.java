// Stand-in for the personalization SDK's DYCarouselUtils (a missing part of com.weldevex): the
// carousel's images are kept as PNG files in one folder of the app's cache.
package com.weldevex.dypush.dycarousel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DYCarouselUtils {
    private static final String FOLDER = "dy_carousel";

    private DYCarouselUtils() {
    }

    private static File folder(Context context) {
        return new File(context.getCacheDir(), FOLDER);
    }

    /** Writes the bitmap as name in the carousel folder; returns the folder's path, or null. */
    public static String SaveBitmapToStorage(Context context, Bitmap bitmap, String name) {
        File dir = folder(context);
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return dir.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** The bitmap saved as name in the folder at path, or null. */
    public static Bitmap carousalLoadImageFromStorage(String path, String name) {
        if (path == null || name == null) return null;
        File file = new File(path, name);
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public static String carousalGetApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        int labelRes = info.labelRes;
        return labelRes == 0 ? String.valueOf(info.nonLocalizedLabel) : context.getString(labelRes);
    }

    /** Deletes the saved carousel images. */
    public static void deleteCacheData(Context context) {
        File[] files = folder(context).listFiles();
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }
}
