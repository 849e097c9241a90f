// Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm is not served): what Realm's
// generated proxy of a stored object offers. The stand-in makes no proxies.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
