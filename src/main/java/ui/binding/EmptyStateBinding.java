/*
 * Holds a FrameLayout container and a TextView label built elsewhere; getRoot hands back the
 * container so callers can attach or show the whole view.
 */
package ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class EmptyStateBinding {

    public final FrameLayout container;
    public final TextView label;

    public EmptyStateBinding(
            final FrameLayout container,
            final TextView label,
            final int variant) {
        this.container = container;
        this.label = label;
    }

    public FrameLayout getRoot() {
        return container;
    }

}
