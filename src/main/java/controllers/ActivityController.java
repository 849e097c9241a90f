package controllers;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Views of the choose-collection sheet (mod_modal_add_collection): the add icon, the progress, the
 * collections list, the title and the empty state. ChooseCollectionFragment looks the views up
 * itself and builds the binding from them; the fields are read through casts.
 */
public final class ActivityController {

    @NonNull
    public final View root;
    @NonNull
    public final View ivActionAddCollection;
    @NonNull
    public final View progress;
    @NonNull
    public final View rvCollections;
    @NonNull
    public final View tvTitle;
    @NonNull
    public final Object vEmptyState;
    /** variant names the layout within the shared binding class; only the choose sheet is built here. */
    public final int variant;

    public ActivityController(@NonNull View root, @NonNull View ivActionAddCollection, @NonNull View progress,
            @NonNull View rvCollections, @NonNull View tvTitle, @NonNull Object vEmptyState, int variant) {
        this.root = root;
        this.ivActionAddCollection = ivActionAddCollection;
        this.progress = progress;
        this.rvCollections = rvCollections;
        this.tvTitle = tvTitle;
        this.vEmptyState = vEmptyState;
        this.variant = variant;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
