package searchdata;

import android.content.Context;

/**
 * What the search screen is given on injection: the application context it works in.
 */
public final class SearchDelegate {
    public final Context context;

    public SearchDelegate(Context context) {
        this.context = context;
    }
}
