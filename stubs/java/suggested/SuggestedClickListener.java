// Stands in for the events SDK's suggested-events click listener (its constructor is internal to the SDK):
// records the views it is attached to.
package suggested;

import android.view.View;
import java.util.HashSet;

public final class SuggestedClickListener implements View.OnClickListener {
    public static final HashSet<Integer> attachedViewIds = new HashSet<>();
    private final View hostView;
    private final View rootView;
    private final String activityName;

    public SuggestedClickListener(View hostView, View rootView, String activityName) {
        this.hostView = hostView;
        this.rootView = rootView;
        this.activityName = activityName;
    }

    @Override
    public void onClick(View view) {
    }
}
