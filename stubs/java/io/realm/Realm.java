// Stand-in for Realm's io.realm.Realm (Realm is not served): a Realm file whose objects are kept in
// memory for the life of the process (one store per file name), with the queries and transactions
// the app calls.
package io.realm;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm extends BaseRealm {

    private static final ExecutorService ASYNC_TRANSACTIONS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RealmAsyncTransactions");
        t.setDaemon(true);
        return t;
    });

    private static Context applicationContext;

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    /** Deletes the Realm file's objects. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        RealmStore.delete(configuration.getPath());
        return true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite(object);
        return store.put(object);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite(object);
        return store.put(object);
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite(object);
        store.put(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        for (RealmModel o : store.all(clazz)) {
            store.remove(o);
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Runs the transaction on a background thread, in its own instance of this Realm. */
    public void executeTransactionAsync(Transaction transaction) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        RealmConfiguration configuration = getConfiguration();
        ASYNC_TRANSACTIONS.submit(() -> {
            Realm bgRealm = Realm.getInstance(configuration);
            try {
                bgRealm.executeTransaction(transaction);
            } finally {
                bgRealm.close();
            }
        });
    }

    private void checkWrite(RealmModel object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
