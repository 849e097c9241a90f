// Stands in for the UI toolkit's internal handle around a platform Magnifier (internal to the foundation library).
package magnifier;

import android.widget.Magnifier;

public class MagnifierHandleImpl implements PlatformMagnifierHandle {
    private final Magnifier magnifier;

    public MagnifierHandleImpl(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    public Magnifier getMagnifier() {
        return magnifier;
    }
}
