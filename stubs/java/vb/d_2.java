// Stand-in for Play core split installer's per-zip step (not served).
package vb;

import java.io.IOException;
import java.util.HashSet;
import java.util.zip.ZipFile;

public interface d_2 {
    void b(ZipFile file, HashSet<?> set) throws IOException;
}
