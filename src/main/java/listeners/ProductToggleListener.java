package listeners;

import app.catalog2.ProductItem;

/** Told when a product's switch (for example a favorite) is turned on or off at a list position. */
public interface ProductToggleListener {
    void onToggle(ProductItem product, boolean checked, int position);
}
