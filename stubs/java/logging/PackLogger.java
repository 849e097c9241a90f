// Stand-in for Play asset delivery's internal logger (not served): warnings to the Android log.
package logging;

import android.util.Log;

public class PackLogger {
    private final String tag;

    public PackLogger(String tag) {
        this.tag = tag;
    }

    public void warn(String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
