/*
 * Builds two lookup tables at class load. $SwitchMap$app$toolbar$ToolbarAction is indexed by
 * NavigationAction ordinals and holds 1 to 4 for Back, Cart, Search and ScrollToTop.
 * $SwitchMap$app$country$Country gives 1 for MEXICO and 0 for every other country.
 */
package app.plp;

import country.settings.Country;
import app.home.sections.NavigationAction;

// Ordinal lookup tables for switches over these enums.
public abstract class NavigationSwitchMap {
    public static final int[] $SwitchMap$app$toolbar$ToolbarAction;
    public static final int[] $SwitchMap$app$country$Country;

    static {
        // Filled in a local array and assigned to the final field only after every slot is set.
        int[] toolbarOrdinals = new int[NavigationAction.values().length];
        try {
            toolbarOrdinals[NavigationAction.Back.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarOrdinals[NavigationAction.Cart.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarOrdinals[NavigationAction.Search.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarOrdinals[NavigationAction.ScrollToTop.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$toolbar$ToolbarAction = toolbarOrdinals;
        // Only MEXICO receives a case number, so a switch using this table reaches its default for
        // any other country.
        int[] countryOrdinals = new int[Country.values().length];
        try {
            countryOrdinals[Country.MEXICO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$country$Country = countryOrdinals;
    }
}
