// Stand-in for a Realm instance as the realm cache opens it (Realm is not served): its shared
// realm.
package io.realm;

import io.realm.internal.OsSharedRealm;

public final class h_2 {
    public final OsSharedRealm h = new OsSharedRealm();
}
