package app.ui3;

import android.view.MenuItem;

import app.action.AnalyticsTracker;
import app.action.MenuOptionClickEvent;
import app.events.QueryEvent;

import bus.EventBus;

import com.galnevik.android.views.MainActivity;

import navhelper.NavigationEntryHelper;

import navigation.BackStackEntry;
import navigation.NavigationOptions;

/**
 * Handles bottom-navigation item selection: reports the chosen label, then navigates to the item's
 * destination.
 */
public final class MainNavigationListener
        implements com.google.android.material.navigation.j_2, com.google.android.material.navigation.i_2 {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity menuActivity = activity;
        // The label comes from menuItemLabels by item id; an id without an entry yields null and
        // that null is posted.
        String string = (String)menuActivity.menuItemLabels.get(menuItem.getItemId());
        EventBus.getDefault().post(new MenuOptionClickEvent(string));
        AnalyticsTracker trackingManager = AnalyticsTracker.getInstance();
        trackingManager.getClass();
        QueryEvent queryEvent = new QueryEvent(string);
        trackingManager.eventBus.post(queryEvent);

        BackStackEntry backEntry = null;
        boolean bl = true;
        int backEntryId = -1;
        boolean afterPopUpTo = false;
        // Items outside the secondary menu category pop back to the graph's start entry
        boolean navOptions = (menuItem.getOrder() & 196608) == 0;
        if (navOptions) {
            backEntry = menuActivity.navController.getGraph();
            int popUpToIdx = BackStackEntry.DEFAULT_INDEX;
            backEntryId = NavigationEntryHelper.findStartEntry(backEntry).id;
            afterPopUpTo = true;
        }
        try {
            boolean inclusive = false;
            // Any failure while navigating is swallowed and reported as not selected, so the item
            // stays unhighlighted.
            menuActivity.navController.navigate(menuItem.getItemId(), null, new NavigationOptions(
          true,
          true,
          backEntryId,
          inclusive,
          afterPopUpTo,
          -1,
          -1,
          -1,
          -1
            ));
            // Returns true only if navigation actually landed on the item's own destination.
            if (menuActivity.navController.getCurrentDestination().id == menuItem.getItemId()) {
                return bl;
            }
        } catch (Exception exc) {
        }
        return false;
    }
}
