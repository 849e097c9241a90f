package d.e.a.c;

import com.galnevik.android.R;

/**
 * The bottom-navigation tab that a tab host (HomeActivity, CategoriesActivity, FavoritesActivity,
 * MyAccountActivity) stands for; menuId is the tab's item in the bottom navigation, 0 where the
 * bottom navigation has no such tab.
 */
public enum NavigationItem {
    NAV_HOME(R.id.homeTabs),
    NAV_CATEGORIES(0),
    NAV_FAVORITES(0),
    NAV_MY_ACCOUNT(R.id.myAccount);

    public final int menuId;

    NavigationItem(int menuId) {
        this.menuId = menuId;
    }
}
