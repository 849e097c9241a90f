/*
 * Gives each grid position its span. Product, product detail, recommendation item and
 * recommendation cell entries take one column. Every other entry, and any position whose lookup
 * throws, spans the full row width of itemsPerRow.
 */
package cysadex;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galnevik.android.model.cms.ProductRecommendationItem;
import com.galnevik.android.model.entities.ProductSummary;
import com.galnevik.android.modules.cysadex.uiobjects.CysaDexFragment;

public final class CysaDexSpanLookup extends GridLayoutManager.SpanSizeLookup
{
    public final CysaDexFragment fragment;

    public CysaDexSpanLookup(final CysaDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(final int n) {
        final CysaDexFragment fragment = this.fragment;
        try {
            // The item is fetched once per type test; a null adapter or an out-of-range n throws
            // and goes to the catch below.
            if (!(fragment.presenter5.adapter.items.get(n) instanceof ProductSummary) && !(fragment.presenter5.adapter.items.get(n) instanceof com.galnevik.android.model.recommendation.ProductDetails) && !(fragment.presenter5.adapter.items.get(n) instanceof ProductRecommendationItem)) {
                if (!(fragment.presenter5.adapter.items.get(n) instanceof com.galnevik.android.model.recommendation.RecommendationCell)) {
                    return fragment.itemsPerRow;
                }
            }
            return 1;
        }
        catch (Exception ex) {
            ex.getLocalizedMessage();
            // On failure the row is filled, so a broken lookup never leaves a partial row.
            return fragment.itemsPerRow;
        }
    }
}
