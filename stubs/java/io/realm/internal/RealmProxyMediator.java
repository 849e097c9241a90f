// Stand-in for Realm's io.realm.internal.RealmProxyMediator (Realm is not served): builds the
// column info of the stored classes.
package io.realm.internal;

import io.realm.RealmModel;

public abstract class RealmProxyMediator {
    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo);
}
