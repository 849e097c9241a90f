package app.ui3;

import android.view.MenuItem;

import app.action.AnalyticsTracker;
import app.action.MenuOptionClickEvent;
import app.events.QueryEvent;

import androidx.navigation.ui.NavigationUI;

import com.galnevik.android.views.MainActivity;
import com.google.android.material.navigation.NavigationBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles bottom-navigation item selection: reports the chosen label, then navigates to the item's
 * destination.
 */
public final class MainNavigationListener
        implements NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity menuActivity = activity;
        // The label comes from the activity's eventNameMap by item id; an id without an entry yields null and
        // that null is posted.
        String string = menuActivity.getEventNameMap().get(menuItem.getItemId());
        EventBus.getDefault().post(new MenuOptionClickEvent(string));
        AnalyticsTracker trackingManager = AnalyticsTracker.getInstance();
        trackingManager.getClass();
        QueryEvent queryEvent = new QueryEvent(string);
        trackingManager.eventBus.post(queryEvent);

        // Items outside the secondary menu category pop back to the graph's start destination;
        // the result is true only if navigation landed on the item's own destination, and a
        // failure to navigate counts as not selected.
        try {
            return NavigationUI.onNavDestinationSelected(menuItem, menuActivity.navController);
        } catch (Exception exc) {
            return false;
        }
    }

    /** Reselecting a tab goes the same way as selecting it: back to the item's own destination. */
    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        onNavigationItemSelected(menuItem);
    }
}
