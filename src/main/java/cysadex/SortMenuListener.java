/*
 * Serves two roles for the fragment: it takes row picks from the sort-by sheet through bindText
 * and toolbar menu clicks through onMenuItemClick. A sort pick dismisses the sheet, marks the
 * chosen option as selected and shows its label. It then clears the loader and restarts the list
 * with the new sort value under a fresh offset. Menu clicks open the cart or search.
 */
package cysadex;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.ProductSearchBuilder;
import com.galnevik.android.modules.cysadex.uiobjects.CysaDexFragment;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsTracker;
import app.catalog3.CatalogListBuilder;
import app.events.QueryEvent;
import app.model3.SortOption;

import callbacks.TextViewBinder;

import java.util.stream.Collectors;

import java.util.List;

public final class SortMenuListener implements TextViewBinder, Toolbar.OnMenuItemClickListener
{
    public final CysaDexFragment fragment;

    public SortMenuListener(final CysaDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bindText(final String s, final TextView textView, final int n) {
        final CysaDexFragment fragment = this.fragment;
        // pendingAction is the sheet created by CysaDexClickListener and must still be set when a
        // row is picked.
        fragment.pendingAction.dismiss();
        final CatalogListBuilder presenter5 = fragment.presenter5;
        // n is the tapped row; it matches the option index because the sheet's labels were built
        // from sortOptions in the same order.
        final SortOption sortOption = presenter5.sortOptions.get(n);
        // Rebuilds the list, marking the picked option as the only selected one.
        presenter5.sortOptions = (List)presenter5.sortOptions.stream().peek(option -> option.setSelected(option == sortOption)).collect(Collectors.toList());
        if (fragment.getView() != null) {
            ((TextView)fragment.getView().findViewById(R.id.tvSortBy)).setText(sortOption.getLabel());
        }
        fragment.clearScreenLoader();
        // The offset is bumped so the reset request carries a new number, as paging does.
        final int currentOffset = ++fragment.currentOffset;
        final CatalogListBuilder presenter6 = fragment.presenter5;
        final String value = sortOption.getValue();
        // The existing filter builder is reused, so the current filters stay and only the sort
        // changes.
        final ProductSearchBuilder productSearchBuilder = presenter6.filterState.getFilterBuilder();
        productSearchBuilder.sorterBy(value);
        presenter6.resetWithSort(currentOffset, productSearchBuilder);
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final CysaDexFragment fragment = this.fragment;
        fragment.getClass();
        // Items other than cart and search are ignored, but the click is still reported as handled
        // by returning true.
        if (menuItem.getItemId() == R.id.cart) {
            if (fragment.getActivity() != null && fragment.getActivity() != null) {
                ((BaseActivity)fragment.getActivity()).openMainOrCart(1);
            }
            final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.getClass();
            // The cart tap is tracked even when there is no activity to open.
            final QueryEvent event = new QueryEvent("Cart");
            tracker.eventBus.post(event);
        }
        else if (menuItem.getItemId() == R.id.search) {
            fragment.navigateToSearch();
        }
        return true;
    }
}
