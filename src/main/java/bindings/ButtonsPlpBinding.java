package bindings;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of the product list's button bar (categories, filter and sort) inside fragment_general_content.
 * CysaDexFragment builds it from the views it looks up; the fields are read through casts.
 */
public final class ButtonsPlpBinding {

    @NonNull
    public final View rootView;
    @NonNull
    public final View buttonsContainer;
    @NonNull
    public final View categoriesButton;
    /** The filter button. */
    @NonNull
    public final View secondaryButton;
    /** The sort button. */
    @NonNull
    public final View primaryButton;
    @NonNull
    public final View guideline1;
    @NonNull
    public final View guideline2;
    @NonNull
    public final View tvCategories;
    @NonNull
    public final View tvFilter;
    @NonNull
    public final View tvFilterAlert;
    @NonNull
    public final View tvSortBy;
    @NonNull
    public final View vDivider1;
    @NonNull
    public final View vDivider2;

    public ButtonsPlpBinding(@NonNull View rootView, @NonNull View buttonsContainer, @NonNull View categoriesButton,
            @NonNull View secondaryButton, @NonNull View primaryButton, @NonNull View guideline1,
            @NonNull View guideline2, @NonNull View tvCategories, @NonNull View tvFilter,
            @NonNull View tvFilterAlert, @NonNull View tvSortBy, @NonNull View vDivider1, @NonNull View vDivider2) {
        this.rootView = rootView;
        this.buttonsContainer = buttonsContainer;
        this.categoriesButton = categoriesButton;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.tvCategories = tvCategories;
        this.tvFilter = tvFilter;
        this.tvFilterAlert = tvFilterAlert;
        this.tvSortBy = tvSortBy;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
