// Stand-in for Realm's io.realm.internal.ObserverPairList (Realm is not served): the listener pairs
// that an observed object calls back; only the pair's listener and the callback are used.
package io.realm.internal;

public class ObserverPairList<T extends ObserverPairList.ObserverPair> {

    public abstract static class ObserverPair<T, S> {
        public final S listener;

        public ObserverPair(S listener) {
            this.listener = listener;
        }
    }

    public interface Callback<T extends ObserverPair> {
        void onCalled(T pair, Object observer);
    }
}
