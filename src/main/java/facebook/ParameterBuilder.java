package facebook;

import android.os.Bundle;
import android.view.View;

import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.codeless.internal.EventBinding;

/**
 * The parameters of a codeless event, read from the views that its binding names; Facebook's own
 * codeless matcher builds them.
 */
public final class ParameterBuilder {

    private ParameterBuilder() {
    }

    public static Bundle build(EventBinding mapping, View rootView, View hostView) {
        return CodelessMatcher.Companion.getParameters(mapping, rootView, hostView);
    }
}
