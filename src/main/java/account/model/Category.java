/*
 * Defines three category constants, each holding a display name that is fixed at construction and
 * returned unchanged by getCategoryName.
 */
package account.model;

import org.jetbrains.annotations.NotNull;

public enum Category {

    FAN("Fan"),
    ELITE("Elite"),
    PREMIUM("Premium");

    @NotNull
    private final String categoryName;

    private Category(String displayName) {
        categoryName = displayName;
    }

    @NotNull
    public final String getCategoryName() {
        return this.categoryName;
    }

}
