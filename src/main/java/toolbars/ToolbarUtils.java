package toolbars;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.di.ColorRole;
import app.di.NavigationIcon;

/**
 * Toolbar helpers: the navigation icon in a color of the palette.
 */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    public static void setNavigationIcon(NavigationIcon icon, ColorRole color, Toolbar toolbar) {
        toolbar.setNavigationIcon(icon.getValue());
        Drawable drawable = toolbar.getNavigationIcon();
        if (drawable != null) {
            drawable.mutate().setTint(ContextCompat.getColor(toolbar.getContext(), color.getValue()));
        }
    }
}
