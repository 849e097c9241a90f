/*
 * Handles taps on the catalog fragment's controls, with one listener class serving five actions
 * chosen by the kind given at construction. Kind 0 opens a sort-by bottom sheet built from the
 * presenter's sort options. Kind 1 opens a category filter dialog seeded from the presenter's
 * search selection. Kind 2 hides the back-to-top button and scrolls to the top, and kind 3 goes
 * back. Any other kind either opens search or scrolls the list to its start. All state is read
 * from and written to the fragment, including the reused bottom sheet and the new filter dialog.
 */
package cysadex;

import android.util.Pair;
import android.view.View;


import com.galnevik.android.R;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.SearchSelectionModel;
import com.galnevik.android.modules.cysadex.uiobjects.CysaDexFragment;

import app.adapters2.VariationAdapter;
import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.catalog3.CatalogListBuilder;
import app.events.BackToTopEvent;
import filters.CategoryFilterDialog;
import app.modal.VariantsBottomSheet;
import app.model3.SortOption;
import app.di.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class CysaDexClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; 0 to 3 map to fixed actions and every other value falls to
     * the default branch.
     */
    public final int kind;
    public final CysaDexFragment fragment;

    public CysaDexClickListener(final CysaDexFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final CysaDexFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // The bottom sheet is created once and kept on the fragment, so later taps reuse
                // it and only replace its adapter, header and scroll position.
                if (fragment.pendingAction == null) {
                    fragment.pendingAction = new VariantsBottomSheet();
                }
                // sort labels paired with the index of the selected option
                final CatalogListBuilder presenter = fragment.presenter5;
                Pair sortByOptions;
                if (presenter != null && presenter.sortOptions != null) {
                    final ArrayList labels = new ArrayList<>();
                    final List options = fragment.presenter5.sortOptions;
                    // Stays 0 when no option is selected, and if several are selected the last one
                    // wins. Example: options A, B (selected), C give labels [A, B, C] and index 1.
                    int selectedIndex = 0;
                    for (int i = 0; i < options.size(); i++) {
                        final SortOption option = (SortOption) options.get(i);
                        labels.add(option.getLabel());
                        if (option.isSelected()) {
                            selectedIndex = i;
                        }
                    }
                    sortByOptions = new Pair<>(labels, selectedIndex);
                } else {
                    // With no presenter or no sort options, nothing is shown and the tap does
                    // nothing beyond creating the sheet.
                    sortByOptions = null;
                }
                if (sortByOptions != null) {
                    // Picking a row calls SortMenuListener.bindText, which dismisses this same
                    // sheet through fragment.pendingAction.
                    final VariationAdapter adapter = new VariationAdapter((List)sortByOptions.first, fragment.getContext(), new SortMenuListener(fragment));
                    adapter.selectedPosition = (Integer)sortByOptions.second;
                    fragment.pendingAction.adapter = adapter;
                    fragment.pendingAction.headerText = fragment.getResources().getString(R.string.label_choose_sort_by);
                    // The scroll position matches the selected row, so the current choice is in
                    // view when the sheet opens.
                    fragment.pendingAction.scrollPosition = (Integer)sortByOptions.second;
                    fragment.pendingAction.show(fragment.requireActivity().getSupportFragmentManager(), "SORT_BY_FRAGMENT");
                    break;
                }
                break;
            }
            case 1: {
                final Integer listingType = fragment.listingType;
                // Only listing types 1 and 2 rename the filter root; type 2 uses the selected
                // slug, and type 1 then overrides it with the brand name when one is set.
                if (listingType != null && (listingType == 2 || fragment.listingType == 1)) {
                    final CatalogListBuilder presenter5 = fragment.presenter5;
                    CategoryNode filterRoot;
                    if ((filterRoot = presenter5.filterRoot) != null) {
                        filterRoot.setName(presenter5.adapter.searchSelection.getSelectedSlug());
                    }
                    if (fragment.listingType == 1 && fragment.presenter5.adapter.searchSelection.getBrandName() != null) {
                        String brandName = fragment.presenter5.adapter.searchSelection.getBrandName();
                        if (!brandName.isEmpty()) {
                            final char[] charArray = brandName.toCharArray();
                            // Capitalises only the first character, so "red shoes" becomes "Red
                            // shoes"; the empty check above keeps index 0 valid.
                            charArray[0] = Character.toUpperCase(charArray[0]);
                            brandName = new String(charArray);
                            fragment.presenter5.filterRoot.setName(brandName);
                        }
                    }
                }
                // The analytics event is posted even when the dialog is not shown below.
                AnalyticsTracker.getInstance().eventBus.post(AnalyticsEventType.ClickCategoryButton);
                final CategoryNode category = fragment.presenter5.filterRoot;
                final Integer type = fragment.listingType;
                // The dialog takes its query, brand and slug from the presenter's search state; a
                // list not loaded yet has none, so a fresh SearchSelectionModel stands for it.
                final SearchSelectionModel selection = fragment.presenter5.adapter != null ? fragment.presenter5.adapter.searchSelection : new SearchSelectionModel();
                // A new dialog is made on each tap and stored on the fragment, replacing any
                // previous one.
                fragment.categoryDialog = new CategoryFilterDialog();
                fragment.categoryDialog.searchCategoryQuery = selection.getSearchCategoryQuery();
                fragment.categoryDialog.brandName = selection.getBrandName();
                final CategoryFilterDialog dialog = fragment.categoryDialog;
                dialog.listingType = type;
                dialog.category = category;
                dialog.selectedSlug = selection.getSelectedSlug();
                // Without a filter root there is no category tree to show, so the dialog is
                // configured but not displayed.
                if (category != null) {
                    fragment.categoryDialog.show(fragment.getFragmentManager(), "c");
                }
                break;
            }
            case 2: {
                // The button is hidden first, then the fragment's back-to-top handler runs with a
                // fresh event.
                fragment.binding.flBackToTopContainer.setVisibility(View.GONE);
                fragment.onBackToTop(new BackToTopEvent());
                break;
            }
            case 3: {
                fragment.goBack();
                break;
            }
            default: {
                // Search opens when the filters hold a "q" query, the listing type is 2, or a
                // search category is set; otherwise the list just jumps to its first item.
                if ((!AppUtils.nonNullHashMap(fragment.filters).isEmpty() && fragment.filters.containsKey("q")) || (fragment.listingType != null && fragment.listingType == 2) || (fragment.searchCategory != null && !fragment.searchCategory.isEmpty())) {
                    // navigateToSearch runs only while the fragment is attached; a detached
                    // fragment ignores the tap and does not scroll either.
                    if (fragment.isAdded()) {
                        fragment.navigateToSearch();
                    }
                    break;
                }
                fragment.binding.rvGeneralContent.scrollToPosition(0);
                break;
            }
        }
    }
}
