// Stands in for the UI toolkit's internal magnifier factory (internal to the foundation library).
package magnifier;

import android.view.View;
import androidx.compose.ui.unit.Density;

public interface MagnifierFactory {
    PlatformMagnifierHandle createMagnifier(MagnifierStyle style, View view, Density density, float initialZoom);
}
