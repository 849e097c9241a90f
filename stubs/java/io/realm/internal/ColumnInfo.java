// Stand-in for Realm's io.realm.internal.ColumnInfo (Realm is not served): the column indices of
// one stored class.
package io.realm.internal;

public abstract class ColumnInfo {
}
