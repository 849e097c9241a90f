/*
 * Holds two kinds of state behind Object-typed fields. The five-argument constructor stores a
 * context, unit id, size, orientation value and callback for loadAd. The no-arg constructor fills
 * the same fields with empty sets and lists, and ResetStateJob clears and resets these through
 * ToggleState.itemAnimator. The static updateOffset and updateAll rewrite a MeasuredItem's offsets
 * and then call updatePlaceable once per placeable.
 */
package app.lazylist;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.ee0;
import com.google.android.gms.internal.ads.en_2;
import com.google.android.gms.internal.ads.rn_2;
import com.google.android.gms.internal.ads.td_2;

import results.FragmentResults;

import ranges.PackedRange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import adclient.AdManager;
import adclient.AdManagerBuilder;
import adclient.AdServices;
import adclient.AdSizeInfo;
import adclient.ClientFactory;

import adlog.AdLog;

public final class AdLoader {
    public final Object adConfig;
    public final Object adSize;
    public final Serializable adUnitId;
    public final Object callback;
    /**
     * context, listeners and retryCount are mutable because loadAd stores the built AdManager in
     * listeners and ResetStateJob resets context and retryCount.
     */
    public Object context;
    public Object listeners;
    public final Object requestParams;
    public int retryCount;

    public AdLoader(Context context, String adUnitId, AdSizeInfo adSizeInfo, int retryCount, ee0 callback) {
        this.requestParams = new rn_2();
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSize = adSizeInfo;
        this.retryCount = retryCount;
        this.callback = callback;
        this.adConfig = en_2.k;
    }

    /**
     * Replaces the main-axis entry of the item's two offsets with offset and keeps the other: for
     * vertical items the second entry changes, otherwise the first, so {5, 20} moved to 40 becomes
     * {5, 40} vertically and {40, 20} horizontally; updatePlaceable then runs for every placeable
     * index after the array is written.
     */
    public static void updateOffset(MeasuredItem measuredItem, int offset) {
        int[] offsets = measuredItem.offsets;
        int index = 0;
        long packed = FragmentResults.pack(offsets[0], offsets[1]);
        if (measuredItem.isVertical) {
            en_2 empty = PackedRange.EMPTY;
            packed = FragmentResults.pack((int) (packed >> 32), offset);
        } else {
            packed = FragmentResults.pack(offset, PackedRange.getY(packed));
        }
        // The first entry is read back from the high 32 bits of the packed value, the second
        // through PackedRange.getY.
        offsets[0] = (int) (packed >> 32);
        offsets[1] = PackedRange.getY(packed);
        int size = measuredItem.placeables.size();
        for (; index < size; index++) {
            measuredItem.updatePlaceable(index);
        }
    }

    public static void updateAll(MeasuredItem measuredItem) {
        int size = measuredItem.placeables.size();
        for (int index = 0; index < size; index++) {
            measuredItem.updatePlaceable(index);
        }
    }

    /**
     * Needs the five-argument constructor, since context, adUnitId and requestParams are cast to
     * Context, String and rn_2; on the no-arg form the String cast of a LinkedHashSet throws
     * ClassCastException.
     */
    public final void loadAd() {
        Serializable unitId = this.adUnitId;
        try {
            zzq adSizeParcel = new zzq("interstitial_mb", 0, 0, false, 0, 0, null, false, false, false, false, true, false, false, false);
            ClientFactory clientFactory = AdServices.INSTANCE.clientFactory;
            Context context = (Context) this.context;
            // The built AdManager replaces whatever listeners held, even when the request below is
            // skipped.
            this.listeners = (AdManager) new AdManagerBuilder(clientFactory, context, adSizeParcel, (String) unitId, (rn_2) this.requestParams).build(context, false);
            zzw orientation = new zzw(this.retryCount);
            // When build returns null nothing is configured or requested and no error is reported.
            if (((AdManager) this.listeners) != null) {
                ((AdManager) this.listeners).setOrientation(orientation);
                ((AdManager) this.listeners).setLoadCallback(new td_2((ee0) this.callback, (String) unitId));
                ((AdManager) this.listeners).requestAd(((en_2) this.adConfig).r((Context) this.context, (AdSizeInfo) this.adSize));
            }
        } catch (RemoteException e) {
            // A RemoteException from building or configuring is logged and not rethrown, so loadAd
            // returns normally without a request.
            AdLog.logError("#007 Could not call remote method.", e);
        }
    }

    /**
     * Starts two empty LinkedHashSets, which keep insertion order and drop duplicates, four empty
     * ArrayLists and context d_2.c; retryCount stays at its default 0.
     */
    public AdLoader() {
        this.listeners = new LinkedHashSet();
        int defaultIndex = androidx.compose.foundation.lazy.layout.u_2.a;
        this.context = androidx.compose.foundation.lazy.layout.d_2.c;
        this.adUnitId = new LinkedHashSet();
        this.adSize = new ArrayList();
        this.callback = new ArrayList();
        this.requestParams = new ArrayList();
        this.adConfig = new ArrayList();
    }
}
