/*
 * Persists serialized events as separate UTF-8 files under per-type directories of the storage
 * object and caps how many each type directory keeps. writeEvent encodes the event with the shared
 * encoder and names the file from a per-instance counter plus an optional priority suffix. It
 * writes the file, then lists the type directory and deletes from the front of the sorted listing
 * until the count fits the configured limit. listCachedFiles gathers files from three storage
 * directories, and readFile and writeFile read and write file contents as UTF-8.
 */
package app.eventlog;

import filters.InvoiceDataModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import report.ActionSheetFragment;

import m1.CardItemBinding;
import common.FileComparator;

public final class EventLogWriter {
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public static final int maxFiles = 15;

    public static final serialization.SerializerHolder serializerHolder = new serialization.SerializerHolder();

    public static final FileComparator byNameComparator = new FileComparator(5);
    /**
     * The counter belongs to this writer instance and starts at 0, so a newly created writer
     * begins numbering again.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final ActivityController cacheStorage;
    public final CardItemBinding config;

    public EventLogWriter(ActivityController storage, CardItemBinding config) {
        this.cacheStorage = storage;
        this.config = config;
    }

    /**
     * The result of each delete is ignored, so a file that cannot be removed stays without any
     * signal.
     */
    public static void deleteFiles(List<File> events) {
        for (File event : events) {
            event.delete();
        }
    }

    /**
     * Primary and secondary files are merged and sorted together, while sortedDir files are sorted
     * separately and appended, so they always follow the others in the result.
     */
    public ArrayList<File> listCachedFiles() {
        ArrayList<File> files = new ArrayList<>();
        ActivityController storage = this.cacheStorage;

        files.addAll(ActivityController.toFileList(((File) storage.primaryDir).listFiles()));
        files.addAll(ActivityController.toFileList(((File) storage.secondaryDir).listFiles()));
        Collections.sort(files, byNameComparator);

        List<File> sortedFiles = ActivityController.toFileList(((File) storage.sortedDir).listFiles());
        Collections.sort(sortedFiles, byNameComparator);
        files.addAll(sortedFiles);

        return files;
    }

    public void writeEvent(ActionSheetFragment event, String type, boolean priority) {
        ActivityController storage = this.cacheStorage;
        // The limit is read on each call, so a settings change applies to the next write.
        int limit = this.config.getSettings().eventLog.maxEventFiles;

        // Codificar evento
        StringWriter writer = new StringWriter();
        // An IOException while encoding is swallowed, and whatever text the writer holds at that
        // point is still written.
        try {
            serialization.SerializerHolder.encoder.encode(event, writer);
        } catch (IOException ignore) {}
        String data = writer.toString();

        // Generar nombre de archivo
        String prefixPriority = priority ? "_" : "";
        // Padding to ten digits keeps names the same width so they compare by text in counter
        // order, e.g. counter 42 gives "event0000000042", or "event0000000042_" when priority is
        // set.
        String counter = String.format(Locale.US,"%010d", eventCounter.getAndIncrement());
        String fileName = "event" + counter + prefixPriority;

        // Escribir archivo, suprimir excepciones
        try {
            // A failed write is suppressed, and pruning below still runs.
            File dstFile = storage.eventFile(type, fileName);
            writeFile(dstFile, data);
        } catch (IOException ignore) {}

        // Borrar excedentes
        InvoiceDataModel filter = new InvoiceDataModel(1);
        File typeDir = new File((File) storage.rootDir, type);
        // Creates rootDir/type if it is missing, because File.listFiles returns null rather than a
        // list for a path that is not a directory.
        typeDir.mkdirs();
        List<File> events = ActivityController.toFileList(typeDir.listFiles(filter));
        Collections.sort(events, new FileComparator(4));

        // Deletes from the start of the FileComparator(4) order until at most limit remain, e.g.
        // 18 files with a limit of 15 removes the first three. The file just written is counted
        // too and can itself be deleted.
        int num = events.size();
        for (File event1 : events) {
            if (num <= limit) break;
            ActivityController.deleteFile(event1);
            num -= 1;
        }
    }

    public static final InvoiceDataModel fileFilter = new InvoiceDataModel(2);

    public static String readFile(File fileInstance) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (FileInputStream inputStream = new FileInputStream(fileInstance)) {
            int bytesRead = 0;
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // never returns 0.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                baos.write(buffer, 0, bytesRead);
            }
            byte[] byteArray = baos.toByteArray();
            // Decoding the whole byte array at once keeps multibyte UTF-8 characters intact when
            // they straddle a chunk boundary.
            return new String(byteArray, utf8Charset);
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        // FileOutputStream without append truncates an existing file, and try-with-resources
        // flushes and closes the writer even when write throws.
        try (OutputStreamWriter outputStream = new OutputStreamWriter(new FileOutputStream(file), utf8Charset)) {
            outputStream.write(content);
        }
    }
}
