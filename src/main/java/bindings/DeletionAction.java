package bindings;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Views of the edit-collection sheet (mod_modal_edit_collection): the delete and save buttons, the
 * title field and its container, the scroll content, the snackbar container and the toolbar.
 * EditCollectionFragment looks the views up itself and builds the binding from them; the fields
 * are read through casts.
 */
public final class DeletionAction {

    @NonNull
    public final View root;
    @NonNull
    public final View btnDeleteCollection;
    @NonNull
    public final View btnSaveCollection;
    @NonNull
    public final View container;
    @NonNull
    public final View etCollectionTitle;
    @NonNull
    public final View etContainer;
    @NonNull
    public final View scrollContent;
    @NonNull
    public final View snackContainer;
    @NonNull
    public final View toolbar;
    /** variant names the layout within the shared binding class; only the edit sheet is built here. */
    public final int variant;

    public DeletionAction(@NonNull View root, @NonNull View btnDeleteCollection, @NonNull View btnSaveCollection,
            @NonNull View container, @NonNull View etCollectionTitle, @NonNull View etContainer,
            @NonNull View scrollContent, @NonNull View snackContainer, @NonNull View toolbar, int variant) {
        this.root = root;
        this.btnDeleteCollection = btnDeleteCollection;
        this.btnSaveCollection = btnSaveCollection;
        this.container = container;
        this.etCollectionTitle = etCollectionTitle;
        this.etContainer = etContainer;
        this.scrollContent = scrollContent;
        this.snackContainer = snackContainer;
        this.toolbar = toolbar;
        this.variant = variant;
    }
}
