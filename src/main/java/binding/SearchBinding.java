package binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The search screen's binding. SearchFragment draws its content with Compose and keeps only the
 * field's type; the binding holds the root view.
 */
public final class SearchBinding {

    @NonNull
    public final View root;

    public SearchBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        return new SearchBinding(rootView);
    }
}
