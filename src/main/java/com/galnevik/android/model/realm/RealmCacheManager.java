/*
 * Key/value cache over one named Realm, which is opened through RealmManager.getRealmNamed when
 * the manager is built and held until close. Writes replace any entry with the same key and
 * refresh its date. Reads return live managed CacheEntry objects, and get(key, maxMinutes) drops
 * entries older than the given age. Deletions run in synchronous transactions on the same
 * instance.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Date;
import java.util.Objects;

import app.di.AppUtils2;

public final class RealmCacheManager {

    public static final String TAG = "i";
    private Realm realm = null;

    public RealmCacheManager(String fileNamed) {
        realm = RealmManager.getRealmNamed(fileNamed);

    }

    /**
     * These static helpers act on the Realm passed in and must run inside a write transaction on
     * it; the public lambda$ methods only forward to them.
     */
    private static void _lambda$addAsync$0(CacheEntry model, Realm realm) {
        realm.copyToRealmOrUpdate(model);
    }

    /**
     * Synchronous write on the calling thread; an entry already stored under key is overwritten,
     * date included.
     */
    public void add(String key, String value) {
        CacheEntry model = new CacheEntry(key, value);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
    }

    public static void lambda$runAddAsync$0(CacheEntry model, Realm realm) {
        _lambda$addAsync$0(model, realm);
    }

    public void addAsync(String key, String value) {
        CacheEntry model = new CacheEntry(key, value);

        ReminderRealmTransaction transaction = new ReminderRealmTransaction(model, 1);
        // The write runs on the transactions executor, in its own instance of this Realm.
        this.realm.executeTransactionAsync(transaction);
    }

    /**
     * Guarded by isClosed, so a second call does nothing.
     */
    public void close() {
        if (!realm.isClosed()) {
            realm.close();
            io.realm.BaseRealm baseRealm = this.realm;
            String fileName = baseRealm.getConfiguration().getPath();
            baseRealm.isClosed();
        }
    }

    /**
     * Realm.deleteRealm refuses a file that still has open instances, so call close first.
     */
    public void deleteFile() {
        Realm.deleteRealm(realm.getConfiguration());
    }

    /**
     * Returns the first entry whose key matches, or null; the object is managed and usable only
     * while this Realm stays open.
     */
    public CacheEntry get(String key) {
        RealmQuery<CacheEntry> query = realm.where(CacheEntry.class);
        query.equalTo("key", key);

        return query.findFirst();
    }

    /**
     * Moves this instance to the latest committed state, so writes made elsewhere, such as by
     * addAsync, become visible; a null realm is skipped.
     */
    public void refresh() {
        io.realm.BaseRealm threadRealm = realm;
        if (threadRealm != null) {
            threadRealm.refresh();
        }
    }

    /**
     * A missing or already deleted entry leaves the Realm untouched.
     */
    public void remove(String key) {
        RealmQuery<CacheEntry> query = realm.where(CacheEntry.class);
        query.equalTo("key", key);

        CacheEntry result = query.findFirst();
        if (result != null) {
            if (result.isValid()) {
                realm.executeTransaction(new ReminderRealmTransaction(result, 0));
            }
        }
    }

    public static void lambda$runRemove$1(CacheEntry model, Realm realm) {
        _lambda$remove$1(model, realm);
    }

    public void removeAll() {
        RealmQuery<CacheEntry> query = realm.where(CacheEntry.class);
        RealmResults results = query.findAll();
        realm.executeTransaction(new RealmActionTransaction(results, 1));
    }

    public static void lambda$runRemoveAll$2(RealmResults results, Realm realm) {
        _lambda$removeAll$2(results, realm);
    }

    /**
     * A maxMinutes of -1 skips the age check. Otherwise the entry comes back only while the minute
     * count from AppUtils2.minutesBetween is not greater than maxMinutes: with maxMinutes 10, a
     * count of 10 returns it and a count of 11 returns null.
     */
    public CacheEntry get(String key, int maxMinutes) {
        CacheEntry model = get(key);
        if (model != null && model.isValid()) {
            if (maxMinutes == -1) {
                return model;
            }

            Date startDate = model.getDate();
            Date endDate = new Date();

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

    private static void _lambda$remove$1(CacheEntry model, Realm realm) {
        model.deleteFromRealm();
    }

    private static void _lambda$removeAll$2(RealmResults results, Realm realm) {
        results.deleteAllFromRealm();
    }
}
