package com.galnevik.android.model.realm;

import io.realm.RealmQuery;
import io.realm.a1_2;
import io.realm.b0_2;
import io.realm.d0_2;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmNotifier;
import io.realm.p0_2;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import platform.PlatformCapabilities;
import tasks.RunnableWrapper;
import app.di.AppUtils2;

/**
 * Wraps one named Realm holding CacheEntry rows keyed by "key"; the Realm is opened once in the
 * constructor and must be closed by the caller through close().
 */
public final class RealmCacheManager {

    public static final String TAG = "i";
    private d0_2 realm = null;

    /**
     * getRealmNamed may return null after three failed opens, so every later method would then
     * fail on the null realm.
     */
    public RealmCacheManager(String fileNamed) {
        realm = RealmManager.getRealmNamed(fileNamed);

    }

    private static void _lambda$addAsync$0(CacheEntry model, d0_2 realm) {
        realm.t(model);
    }

    /**
     * Synchronous insert on the calling thread inside its own begin/commit pair; the realm must
     * not already be in a write transaction.
     */
    public void add(String key, String value) {
        CacheEntry model = new CacheEntry(key, value);
        realm.beginTransaction();
        realm.t(model);
        realm.c();
    }

    public static void lambda$runAddAsync$0(CacheEntry model, d0_2 realm) {
        _lambda$addAsync$0(model, realm);
    }

    /**
     * Queues the insert on the transactions executor and returns at once, so a get() right after
     * may not see the row yet.
     */
    public void addAsync(String key, String value) {
        CacheEntry model = new CacheEntry(key, value);

        ReminderRealmTransaction transaction = new ReminderRealmTransaction(model, 1);
        d0_2 realm = this.realm;
        realm.b();

        // Checked before any work is queued so the caller gets the frozen-Realm error on its own
        // thread.
        if (realm.k()) {
            throw new IllegalStateException("Write transactions on a frozen Realm is not allowed.");
        }
        // The write runs on the shared executor; results are delivered back only on a thread that can receive notifications
        OsSharedRealm sharedRealm = realm.h;
        PlatformCapabilities capabilities = (PlatformCapabilities) sharedRealm.capabilities;
        // Only a thread with a looper that is not an IntentService can receive the completion
        // notification.
        boolean isAsync = (capabilities.looper != null) && !capabilities.isIntentService;
        p0_2 configuration = realm.f;
        RealmNotifier realmNotifier = sharedRealm.realmNotifier;
        b0_2 asyncTransaction = new b0_2(realm, configuration, transaction, isAsync, realmNotifier);

        ThreadPoolExecutor transactionsThreadPoolExecutor = io.realm.e_2.k;
        transactionsThreadPoolExecutor.submit(new RunnableWrapper(asyncTransaction, 2));
    }

    /**
     * The name and isClosed() results below are read and discarded; only realm.close() has an
     * effect.
     */
    public void close() {
        if (!realm.isClosed()) {
            realm.close();
            io.realm.e_2 baseRealm = this.realm;
            String fileName = baseRealm.f.b;
            baseRealm.isClosed();
        }
    }

    /**
     * Deletes the Realm file using this instance's configuration; the instance should be closed
     * first.
     */
    public void deleteFile() {
        d0_2.u(realm.f);
    }

    /**
     * Returns the first entry whose key matches, or null when none does.
     */
    public CacheEntry get(String key) {
        RealmQuery<CacheEntry> query = realm.B(CacheEntry.class);
        query.a("key", key);

        return query.c();
    }

    /**
     * Safe to call with a null realm; otherwise refreshes the Realm to its latest state.
     */
    public void refresh() {
        io.realm.e_2 threadRealm = realm;
        if (threadRealm != null) {
            threadRealm.n();
        }
    }

    /**
     * Missing or already invalidated entries are ignored; deletion runs in a blocking transaction.
     */
    public void remove(String key) {
        RealmQuery<CacheEntry> query = realm.B(CacheEntry.class);
        query.a("key", key);

        CacheEntry result = query.c();
        if (result != null) {
            if (result.isValid()) {
                realm.v(new ReminderRealmTransaction(result, 0));
            }
        }
    }

    public static void lambda$runRemove$1(CacheEntry model, d0_2 realm) {
        _lambda$remove$1(model, realm);
    }

    /**
     * Deletes every CacheEntry in this Realm in one transaction.
     */
    public void removeAll() {
        RealmQuery<CacheEntry> query = realm.B(CacheEntry.class);
        a1_2 results = query.b();
        realm.v(new RealmActionTransaction(results, 1));
    }

    public static void lambda$runRemoveAll$2(a1_2 results, d0_2 realm) {
        _lambda$removeAll$2(results, realm);
    }

    /**
     * maxMinutes of -1 skips the age check; otherwise an entry older than maxMinutes minutes
     * counts as absent. Example: stored 31 minutes ago with maxMinutes 30 returns null.
     */
    public CacheEntry get(String key, int maxMinutes) {
        CacheEntry model = get(key);
        if (model != null && model.isValid()) {
            if (maxMinutes == -1) {
                return model;
            }

            Date startDate = model.getDate();
            Date endDate = new Date();

            // Age is measured from the entry's creation date to now.
            long untilNow = AppUtils2.minutesBetween(endDate, startDate);
            startDate.toString();
            endDate.toString();

            if (untilNow > maxMinutes) {
                return null;
            }

            return model;
        } else {
            Object isValidOrNull = model == null ? "" : Boolean.valueOf(model.isValid());
            Objects.toString(isValidOrNull);
        }

        return null;
    }

    private static void _lambda$remove$1(CacheEntry model, d0_2 realm) {
        model.deleteFromRealm();
    }

    private static void _lambda$removeAll$2(a1_2 results, d0_2 realm) {
        results.b();
    }
}
