/*
 * Acts as a multipurpose holder made of an int kind and an Object payload. Each constructor
 * chooses the payload type, either from kind or from its argument. Each interface method then
 * casts payload to the one type it needs, so a holder must only be used through the methods that
 * match how it was built; a mismatch throws ClassCastException. Several roles share one payload: a
 * Set snapshotted under its own lock, a CountDownLatch released by the task callbacks, or a
 * refresher rescheduled with backoff on failure.
 */
package platforminfo;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.appcompat.app.j0_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.q0_2;
import androidx.emoji2.text.b0_2;
import androidx.emoji2.text.s_2;

import accessibility.IntervalContent;
import accessibility.ProductReviewCollectContinuation;

import pathcontent.ActionClickListener;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.cv0;
import com.google.android.gms.internal.ads.dh_2;
import com.google.android.gms.internal.ads.e01;
import com.google.android.gms.internal.ads.ih_2;
import com.google.android.gms.internal.ads.w01;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.play.core.assetpacks.e0_2;
import com.google.android.play.core.assetpacks.q1_2;

import crash.AddressState;
import crash.CrashHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import m1.CardItemBinding;

import connection.CancellationFormCallback;
import connection.CardFormFragment;

import app.measurement.ErrorListener;
import app.measurement.EventLogger;
import app.measurement.RuntimeContext;

import apiprovider.ProductOptionsSheet;

import ta.Task;
import ta.InvoiceDataModel;
import ta.SuccessCallback;

import overlay.OverlayEventHandler;

import provider.OrderDetailPresenter;

public class SingletonHolder implements s_2, e01, listener.SetPaymentMethodCallback, CardFormFragment,
        ErrorListener, ta.SetPaymentMethodCallback, ProductOptionsSheet, OrderDetailPresenter,
        InvoiceDataModel, SuccessCallback, ta.BillingAgreementManager, com.google.gson.internal.l_2 {

    /**
     * Read by onFailure and createApi to choose a branch, and by the (int, int) constructor to
     * choose the payload.
     */
    public int kind;
    /**
     * Its type is fixed by the constructor used; methods cast it without checking.
     */
    public Object payload;

    /**
     * Stores a SparseArray with the given initial capacity under kind 4.
     */
    public SingletonHolder(int size) {
        this(4, new SparseArray(size));
    }

    /**
     * Kind 10 holds the group's overlay.
     */
    public SingletonHolder(ViewGroup group) {
        kind = 10;
        payload = group.getOverlay();
    }

    /**
     * Kind 1 gets an ArrayDeque, 7 an accessibility helper picked by API level, 28 a one-count
     * latch, 11 an ArrayList, and 12 a Bundle; any other kind gets a HashSet, for example (3, 0)
     * yields a set that getSnapshot can use.
     */
    public SingletonHolder(int kind, int extra) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 7) {
                if (kind != 28) {
                    if (kind != 11) {
                        if (kind != 12) {
                            payload = new HashSet();
                            return;
                        }
                        payload = new Bundle();
                        return;
                    }
                    payload = new ArrayList();
                    return;
                }
                payload = new CountDownLatch(1);
                return;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                payload = new ProductReviewCollectContinuation(this);
            } else {
                payload = new IntervalContent(this);
            }
            return;
        }
        payload = new ArrayDeque();
    }

    /**
     * Kind 6 wraps the clip data in a class picked by whether the API level is 31 or higher.
     */
    public SingletonHolder(ClipData data, int flags) {
        kind = 6;
        if (Build.VERSION.SDK_INT >= 31) {
            payload = new clipcontent.BillingAgreementManager(data, flags);
        } else {
            payload = new clipcontent.InvoiceDataModel(data, flags);
        }
    }

    /**
     * Payload stays null. The clamps to [0, 1] leave the constants 0.1 and 0.6 unchanged, so the
     * behavior ends up with 0.1, 0.6 and 0.
     */
    public SingletonHolder(SwipeDismissBehavior behavior) {
        kind = 21;
        behavior.getClass();
        behavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.d = 0;
    }

    /**
     * Kind 5 picks its view wrapper by whether the API level is 30 or higher.
     */
    public SingletonHolder(AndroidComposeView view) {
        kind = 5;
        if (Build.VERSION.SDK_INT >= 30) {
            payload = new composeview.SetPaymentMethodCallback(view);
        } else {
            payload = new j0_2(view);
        }
    }

    /**
     * Kind 16 keeps the result so that notifyLocationResult can forward it.
     */
    public SingletonHolder(LocationResult result) {
        kind = 16;
        payload = result;
    }

    /**
     * Delegates to kind 28, so the holder carries a fresh latch; utils is not read.
     */
    public SingletonHolder(app.layout.ComposeUtils utils) {
        this(28, 0);
    }

    /**
     * Calls the size constructor, giving kind 4 and a SparseArray of capacity 10.
     */
    public SingletonHolder() {
        this(10);
    }

    public SingletonHolder(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    /**
     * Walks the payload list from last to first and skips null or hidden entries. Start and end
     * are divided by 100 and offset by 360, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
     */
    public final void addPathTransforms(Path path) {
        for (int index = ((List) this.payload).size() - 1; index >= 0; index--) {
            ActionClickListener action = (ActionClickListener) ((List) this.payload).get(index);
            q0_2 helper = pathutil.InvoiceDataModel.sharedHelper;
            if (action != null && !action.hidden) {
                pathutil.InvoiceDataModel.applyTrimPath(path, action.start.floatValue() / 100.0f,
                        action.end.floatValue() / 100.0f, action.offset.floatValue() / 360.0f);
            }
        }
    }

    @Override
    public final void logAnalyticsError(String name, Bundle bundle) {
        if (!TextUtils.isEmpty(name)) {
            ((EventLogger) this.payload).getClass();
            RuntimeContext.checkState();
            throw null;
        }

        // An empty or null name logs an "_err" event with origin "auto", the given bundle and the
        // current wall-clock time.
        EventLogger logger = (EventLogger) this.payload;
        ((RuntimeContext) logger.runtime).clock.getClass();
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final boolean b(CharSequence input, int start, int end, b0_2 metadataRepo) {
        // On a match, bit 4 of c is set and its low two bits are kept, so c = 1 becomes 5; the
        // method returns false after a match and true otherwise.
        if (TextUtils.equals(input.subSequence(start, end), (String) this.payload)) {
            metadataRepo.c = (metadataRepo.c & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public final Object l() {
        return new LinkedHashSet();
    }

    /**
     * payload must be a Set, and the set itself is the lock. The result is a read-only copy taken
     * under that lock, so later additions do not appear in it.
     */
    public final Set getSnapshot() {
        Set set;
        // Locking on the set itself means writers must synchronize on the same set for the copy to
        // be consistent.
        synchronized ((Set) this.payload) {
            set = Collections.unmodifiableSet(new LinkedHashSet((Set) this.payload));
        }
        return set;
    }

    public final void recordUncaughtException(CardItemBinding cardItem, Thread thread, Throwable ex) {
        // Holding the handler's lock means concurrent crashes are recorded one at a time.
        CrashHandler handler = (CrashHandler) this.payload;
        synchronized (handler) {
            String.valueOf(ex);
            thread.getName();
            long currentTimeMillis = System.currentTimeMillis();

            Task task = handler.worker.submit(
                    new crash.UncaughtExceptionTask(handler, currentTimeMillis, ex, thread, cardItem));
            try {
                // Blocks until the submitted task completes; any exception from the wait is
                // dropped, so the method returns normally.
                AddressState.await(task);
            } catch (Exception ignore) {
            }
        }
    }

    public final void handleOverlayEvent(cv0 event) {
        OverlayEventHandler handler = (OverlayEventHandler) this.payload;
        handler.getClass();
        String str = event.b;
        // A non-empty id becomes the current id only while the flag reads false.
        if (!TextUtils.isEmpty(str)) {
            dh_2 flag = ih_2.x8;
            if (!((Boolean) adsclient.ClientRegistry.instance.flags.get(flag)).booleanValue()) {
                handler.currentId = str;
            }
        }
        int code = event.a;
        switch (code) {
            case 8152:
                handler.dispatchEvent("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                handler.dispatchEvent("onLMDOverlayClicked", new HashMap());
                return;
            case 8155:
                handler.dispatchEvent("onLMDOverlayClose", new HashMap());
                return;
            case 8157:
                // Code 8157 clears the handler's state without dispatching any event.
                handler.currentId = null;
                handler.currentData = null;
                handler.isOpen = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                // Codes 8160 to 8162 report a failed open, with the code as a string under
                // "error"; unlisted codes are ignored.
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(code));
                handler.dispatchEvent("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
    }

    @Override
    public final void notifyLocationResult(Object obj) {
        ((location.ProfilingEndNotifier) obj).onLocationResult((LocationResult) this.payload);
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 25:
                refresh.InvoiceDataModel refresher = (refresh.InvoiceDataModel) this.payload;
                // The pending refresh is cancelled before the delay is updated and a new one is
                // scheduled.
                refresher.cancelRefresh();
                // A delay of -1 means there was no earlier failure; repeated failures give 30, 60,
                // 120, 240, 480, 960, then 960 again.
                long delay = refresher.delaySeconds;
                // retry delay starts at 30 seconds and doubles, capped at 960 seconds
                refresher.delaySeconds = delay == -1 ? 30L : (delay * 2 < 960L ? delay * 2 : 960L);
                refresher.future = refresher.scheduler.schedule(new refresh.ProfilingEndNotifier(refresher, 1),
                        refresher.delaySeconds, TimeUnit.SECONDS);
                break;
            default:
                ((CountDownLatch) this.payload).countDown();
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * volatile makes a value written by one thread visible to others that read this field.
     */
    public static volatile SingletonHolder instance;

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((CancellationFormCallback) this.payload).onConnectionFailed(connectionResult);
    }

    @Override
    public final Object then(Task task) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((Collection) this.payload);
        return taskutil.ComposeListSection.whenAll(arrayList);
    }

    @Override
    public final w01 zza_9() {
        // Requests the BANNER format with the adapter's config and returns what zzb yields on the
        // request's future.
        app.naming.ConfirmBillingAgreementCallback adapter = (app.naming.ConfirmBillingAgreementCallback) this.payload;
        return (w01) adapter.requestAd(adapter.adConfig, null, adformat.CreateBillingAgreementCallback.BANNER.name(),
                null, null).future.zzb();
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final Object getResult() {
        // Returns the holder itself as the result.
        return this;
    }

    /**
     * No node is found here; the null and false defaults apply to all three lookup and action
     * methods.
     */
    public accessibility.NodeInfo findCompat(int id) {
        return null;
    }

    public accessibility.NodeInfo findChild(int id) {
        return null;
    }

    public boolean performAction(int id, int action, Bundle bundle) {
        return false;
    }

    @Override
    public final Object createApi() {
        Context context;
        int type = this.kind;
        // Kind 22 builds from a context taken from payload; every other kind wraps the value its
        // provider returns.
        if (type != 22) {
            Object value = ((provider.CreateBillingAgreementCallback) this.payload).provide();
            return new delivery.ProfilingEndNotifier((delivery.IntervalContent) value);
        }
        context = ((q1_2) ((ProductOptionsSheet) this.payload)).a();
        return new e0_2(context);
    }
}
