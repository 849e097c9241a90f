// Stand-in for Play core split installer's native library extractor (not served).
package vb;

import java.util.HashSet;
import java.util.regex.Pattern;

public class g_2 {
    public static final Pattern b = Pattern.compile("lib/([^/]+)/(.*\\.so)$");

    /** Extracts the given split's libraries; this stand-in has none to extract. */
    public void c(b_2 split, HashSet<?> set, Object callback) {
    }
}
