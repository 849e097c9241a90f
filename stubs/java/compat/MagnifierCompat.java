// Stands in for the UI toolkit's internal platform magnifier helper (internal to the foundation library).
package compat;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierCompat {
    private MagnifierCompat() {
    }

    public static void prepare() {
    }

    public static Magnifier newMagnifier(View view) {
        return new Magnifier(view);
    }
}
