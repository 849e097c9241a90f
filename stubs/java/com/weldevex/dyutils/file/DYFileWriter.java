// Stand-in for com.weldevex.dyutils.file.DYFileWriter of the personalization SDK, which is not
// served: writes the SDK's backups, downloads and log.
package com.weldevex.dyutils.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public final class DYFileWriter {

    private DYFileWriter() {
    }

    public static boolean serializeToFile(Serializable object, File file) {
        if (file == null) {
            return false;
        }
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean writeToFile(String data, String path) {
        return write(data, path, false);
    }

    public static boolean appendToEOF(String path, String data) {
        return write(data, path, true);
    }

    private static boolean write(String data, String path, boolean append) {
        if (data == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
