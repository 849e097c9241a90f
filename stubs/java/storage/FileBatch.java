// Stand-in for Play asset delivery's file batch (not served): the files collected and whether all
// succeeded.
package storage;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileBatch {
    public final Set<Object> collected = new HashSet<>();
    public final AtomicBoolean succeeded = new AtomicBoolean(true);
}
