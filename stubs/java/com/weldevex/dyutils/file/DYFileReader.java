// Stand-in for com.weldevex.dyutils.file.DYFileReader of the personalization SDK, which is not
// served: reads back what DYFileWriter wrote.
package com.weldevex.dyutils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class DYFileReader {

    private DYFileReader() {
    }

    public static Object deserializeObjectFromFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
