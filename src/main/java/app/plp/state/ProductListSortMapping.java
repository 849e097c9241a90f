/*
 * Fills, at class load, a table of case numbers 1 to 3 per SortOrder ordinal.
 */
package app.plp.state;

import app.catalog2.SortOrder;

public abstract class ProductListSortMapping {
    // Maps SortOption ordinals to switch case numbers.
    public static final int[] $SwitchMap$sorting$SortOption;

    static {
        // Sized from SortOrder.values(), so any constant not assigned below keeps case 0.
        int[] ordinals = new int[SortOrder.values().length];
        // Separate try blocks let a missing constant skip only its own entry.
        try {
            ordinals[SortOrder.RELEVANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SortOrder.LOWER_PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SortOrder.HIGHER_PRICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sorting$SortOption = ordinals;
    }
}
