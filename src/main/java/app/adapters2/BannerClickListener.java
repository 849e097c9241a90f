/*
 * Routes a tap on one banner page through the pager adapter's listener, then posts analytics
 * events on the default EventBus. The constructor captures the adapter, the cell and its page
 * position. onClick reads the adapter's listener when the tap happens, so a listener set or
 * cleared after construction is honoured. Smart-object banners open the href as a deep link and
 * record a DY smart-object click. Plain banners go through the generic cell click handler and also
 * post a home-banner view event.
 */
package app.adapters2;

import android.util.Log;
import android.view.View;

import com.weldevex.dyapi.DYApi;
import com.galnevik.android.model.cms.LandingCell;

import app.action.HomeBannerViewEvent;
import app.banner2.HomeFeedAdapter;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.events.BannerClickEvent;
import app.events.BannerClickType;
import callbacks.WeldeVexListener;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerPagerAdapter adapter;

    /**
     * Chooses the branch in onClick. True sends the href through handleDeepLink and tracks a
     * smart-object click, with no view event. False runs handleCellClick and posts both events.
     */
    public final boolean isSmartObject;

    public final LandingCell cell;

    /**
     * Page index of this banner, reported in the events together with the adapter's current page
     * count.
     */
    public final int position;

    public BannerClickListener(BannerPagerAdapter bannerPagerAdapter, boolean isSmartObject, LandingCell landingCell, int position) {
        this.adapter = bannerPagerAdapter;
        this.isSmartObject = isSmartObject;
        this.cell = landingCell;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        BannerPagerAdapter adapter = this.adapter;
        WeldeVexListener listener = adapter.listener;
        // With no listener there is nothing to navigate with, so the tap is ignored and no event
        // is posted.
        if (listener == null) {
            return;
        }
        LandingCell cell = this.cell;
        try {
            if (!isSmartObject) {
                // The listener is expected to be a HomeFeedAdapter. Any other type throws here,
                // and the catch below logs the error.
                HomeFeedAdapter homeFeedAdapter = (HomeFeedAdapter) listener;
                // Navigation runs before the posts, so a throw here or in the casts skips both
                // events and ends in the log below.
                AppUtils2.handleCellClick(cell, adapter.tracker, homeFeedAdapter.listener, homeFeedAdapter.context, new Boolean[0]);
                org.greenrobot.eventbus.EventBus.getDefault().post(new BannerClickEvent(cell.getHref(), BannerClickType.BANNER_HOME_CLICK, cell.getTitle(),
                        cell.getSlug(), position, adapter.getCount()));
                org.greenrobot.eventbus.EventBus.getDefault().post(new HomeBannerViewEvent(cell.getHref(), position, cell.getSlug(), cell.getTitle()));
                return;
            }
            AppUtils.handleDeepLink(((HomeFeedAdapter) listener).listener, cell.getHref(), false, false);
            // The smart-object name comes from the cell's data object rather than from the cell
            // itself.
            DYApi.getInstance().trackSmartObjectClick(cell.getData().getSmartObjectName());
            org.greenrobot.eventbus.EventBus.getDefault().post(new BannerClickEvent(cell.getHref(), BannerClickType.BANNER_HOME_CLICK, cell.getTitle(),
                    cell.getSlug(), position, adapter.getCount()));
        } catch (Exception e) {
            Log.e("BannerClickListener", "Banner click handling failed", e);
        }
    }
}
