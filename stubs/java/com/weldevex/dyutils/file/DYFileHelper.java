// Stand-in for com.weldevex.dyutils.file.DYFileHelper of the personalization SDK, which is not
// served: small file helpers.
package com.weldevex.dyutils.file;

import java.io.File;
import java.util.ArrayList;

public final class DYFileHelper {

    private DYFileHelper() {
    }

    public static boolean removeFile(File file) {
        return file != null && file.delete();
    }

    public static long getSizeInKB(File file) {
        return file == null ? 0 : file.length() / 1024;
    }

    public static ArrayList<String> getFolderContent(File folder) {
        ArrayList<String> names = new ArrayList<>();
        String[] list = folder == null ? null : folder.list();
        if (list != null) {
            for (String n : list) {
                names.add(n);
            }
        }
        return names;
    }

    public static String appendPath(String path, String name) {
        return new File(path, name).getPath();
    }
}
