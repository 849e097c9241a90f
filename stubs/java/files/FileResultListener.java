// Stand-in for Play asset delivery's per-file result callback (not served).
package files;

import java.io.File;

public interface FileResultListener {
    void onResult(FileTask task, File file, boolean success);
}
