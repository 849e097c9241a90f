/*
 * Watches scrolling of the fragment's product grid, with kind choosing the role. Kind 0 reacts to
 * scroll-state changes by hiding the back-to-top button. When scrolling stops on the last item and
 * more pages remain, it requests the next page. Kind 1 reacts to each scroll step by asking the
 * presenter for a shipping estimate for every product currently on screen.
 */
package cysadex;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.model.entities.ProductSummary;
import com.galnevik.android.modules.cysadex.uiobjects.CysaDexFragment;

import app.di.AppUtils;

import java.util.ArrayList;

public final class CysaDexScrollListener extends RecyclerView.OnScrollListener
{
    public final int kind;
    public final CysaDexFragment fragment;

    public CysaDexScrollListener(final CysaDexFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
        // Only kind 0 handles state changes.
        if (this.kind != 0) {
            return;
        }
        final CysaDexFragment fragment = this.fragment;
        fragment.binding.flBackToTopContainer.setVisibility(View.GONE);
        AppUtils.hasScrolledPastThreshold(recyclerView);
        // Paging is checked only once scrolling has stopped.
        if (n == RecyclerView.SCROLL_STATE_IDLE) {
            // pendingLoad is set before loading, so later idle events skip this branch until
            // something clears it. Pages are compared as integers: page 3 of 5 loads more, page 5
            // of 5 does not.
            if (AppUtils.isLastItemVisible(recyclerView) && Integer.valueOf(fragment.presenter5.currentPage) < Integer.valueOf(fragment.presenter5.pageCount) && !fragment.pendingLoad) {
                fragment.pendingLoad = true;
                // Records the cell count before new cells arrive; DelayedLoadRunnable uses it to
                // find the last existing item at currentPage - 1.
                fragment.currentPage = fragment.presenter5.cells.size();
                // The offset is incremented first, and the new value is passed to loadProducts.
                final int currentOffset = ++fragment.currentOffset;
                fragment.presenter5.loadProducts(currentOffset, false);
            }
            // Back-to-top visibility is decided again after each stop, because it was hidden at
            // the start of this method.
            fragment.updateBackToTopVisibility(recyclerView);
        }
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        // Other kinds keep only the default behaviour.
        if (this.kind != 1) {
            super.onScrolled(recyclerView, n, n2);
            return;
        }
        super.onScrolled(recyclerView, n, n2);
        if (recyclerView.getLayoutManager() != null) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
            // The range starts at the first fully visible item but ends at the last partly visible
            // one; with nothing visible the start is -1, cells.get throws, and the catch below
            // absorbs it.
            final int firstVisiblePosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            final int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            final CysaDexFragment fragment = this.fragment;
            final ArrayList cells = fragment.presenter5.cells;
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; ++i) {
                // A failure for one cell, such as an index beyond cells, is printed and skipped,
                // so the rest of the visible range is still processed.
                try {
                    final Object value = cells.get(i);
                    if (value instanceof ProductSummary) {
                        fragment.presenter5.loadShippingEstimate((ProductSummary)value);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
