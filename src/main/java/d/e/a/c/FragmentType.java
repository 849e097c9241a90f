package d.e.a.c;

import app.ui.enums.ScreenName;

/**
 * The screens the tab hosts (HomeActivity, CategoriesActivity, FavoritesActivity, MyAccountActivity)
 * show; each is shown through the ScreenName that BaseActivity.navigateTo opens. A host saves the
 * type under "FragmentType" and finds the restored fragment by its name.
 */
public enum FragmentType {
    TOP_BAR_HOME(ScreenName.HOME_TABS),
    CATEGORIES(ScreenName.CATEGORIES),
    FAVORITES_MAIN(ScreenName.FAVORITES_MAIN),
    TOP_BAR_MY_ACCOUNT(ScreenName.MY_ACCOUNT),
    MY_ORDERS(ScreenName.MY_ORDERS);

    public final ScreenName screenName;

    FragmentType(ScreenName screenName) {
        this.screenName = screenName;
    }
}
