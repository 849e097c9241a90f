// Stand-in for Realm's io.realm.rx.RealmObservableFactory (Realm is not served): whether observers
// get frozen objects, and per-thread counts of the objects being observed.
package io.realm.rx;

import io.realm.RealmModel;
import java.util.IdentityHashMap;
import java.util.Map;

public class RealmObservableFactory {

    public final boolean returnFrozenObjects;

    public final ThreadLocal<StrongReferenceCounter<RealmModel>> objectRefs =
            new ThreadLocal<StrongReferenceCounter<RealmModel>>() {
                @Override
                protected StrongReferenceCounter<RealmModel> initialValue() {
                    return new StrongReferenceCounter<>();
                }
            };

    public RealmObservableFactory(boolean returnFrozenObjects) {
        this.returnFrozenObjects = returnFrozenObjects;
    }

    /** Keeps observed objects strongly reachable while subscriptions hold them. */
    public static class StrongReferenceCounter<K> {
        private final Map<K, Integer> references = new IdentityHashMap<>();

        public void acquireReference(K object) {
            Integer count = references.get(object);
            references.put(object, count == null ? 1 : count + 1);
        }

        public void releaseReference(K object) {
            Integer count = references.get(object);
            if (count == null) {
                throw new IllegalStateException("Object does not have any references: " + object);
            }
            if (count > 1) {
                references.put(object, count - 1);
            } else {
                references.remove(object);
            }
        }
    }
}
