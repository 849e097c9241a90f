package app.measurement;

import android.view.View;

import app.di.StoreSessionCache;

/**
 * A product's part in the store's tax-free ("taxless") event: whether the product is in it, its
 * price before the event and its offer price. The event's views are shown only when the product is
 * in the event and the store has the event on (eventActive).
 */
public final class TaxlessEventInfo {

    public final boolean taxlessEnabled;
    public final Double beforePrice;
    public final Double offerPrice;
    public final boolean useShortLabel;
    public final boolean eventActive;

    public TaxlessEventInfo(boolean taxlessEnabled, Double beforePrice, Double offerPrice) {
        this(taxlessEnabled, beforePrice, offerPrice, 0);
    }

    /**
     * shortLabel: non-zero for the short offer-price label.
     */
    public TaxlessEventInfo(boolean taxlessEnabled, Double beforePrice, Double offerPrice, int shortLabel) {
        this.taxlessEnabled = taxlessEnabled;
        this.beforePrice = beforePrice;
        this.offerPrice = offerPrice;
        this.useShortLabel = shortLabel != 0;
        this.eventActive = StoreSessionCache.getInstance().isTaxlessEventEnabled();
    }

    private boolean isShown() {
        return taxlessEnabled && eventActive;
    }

    /** Shows the "price before the event" container when the event applies, hides it otherwise. */
    public void bindBeforePrice(View container) {
        if (container != null) {
            container.setVisibility(isShown() ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the event's price label when the event applies, hides it otherwise. */
    public void bindPriceLabel(View label) {
        if (label != null) {
            label.setVisibility(isShown() ? View.VISIBLE : View.GONE);
        }
    }
}
