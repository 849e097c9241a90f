/*
 * An immutable value holding a default wish-list id, with equality, hashing and toString all based
 * on that single int.
 */
package wishlist;

import util.StringUtils;

public final class FavoritesPreferences {
    public final int defaultWishListId;

    @Override
    public final String toString() {
        return StringUtils.appendValue(new StringBuilder("FavoritesPreferences(defaultWishListId="), this.defaultWishListId, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also returns false for null, so equals(null) is false.
        if (!(obj instanceof FavoritesPreferences)) {
            return false;
        }
        FavoritesPreferences favoritesPreferences = (FavoritesPreferences) obj;
        return this.defaultWishListId == favoritesPreferences.defaultWishListId;
    }

    @Override
    public final int hashCode() {
        // Using the id itself as the hash keeps hashCode consistent with equals; for example, two
        // instances with id 7 both hash to 7.
        return this.defaultWishListId;
    }

    public FavoritesPreferences(int defaultWishListId) {
        this.defaultWishListId = defaultWishListId;
    }
}
