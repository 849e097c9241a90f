/*
 * Handles a click on a CMS smart object cell. It reports the click to DYApi under the item's smart
 * object name, then opens the item's href as a deep link through the navigator.
 */
package app.adapters;

import android.view.View;

import com.weldevex.dyapi.DYApi;
import com.galnevik.android.model.cms.LandingCell;

import callbacks.SimpleCallback;
import app.di.AppUtils;

public final class SmartObjectClickListener implements View.OnClickListener {
    public final LandingCell item;

    public final SimpleCallback navigator;

    public final int type;

    @Override
    public final void onClick(View view) {
        // Both branches run the same tracking and deep-link steps, so the outcome is the same for
        // any type.
        switch (type) {
            case 0:
                DYApi.getInstance().trackSmartObjectClick(item.getData().getSmartObjectName());
                AppUtils.handleDeepLink(navigator, item.getHref(), false, false);
                break;
            default:
                DYApi.getInstance().trackSmartObjectClick(item.getData().getSmartObjectName());
                AppUtils.handleDeepLink(navigator, item.getHref(), false, false);
        }
    }

    public SmartObjectClickListener(LandingCell item, SimpleCallback navigator, int type) {
        this.type = type;
        this.item = item;
        this.navigator = navigator;
    }
}
