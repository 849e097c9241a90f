// Stand-in for Realm's io.realm.FieldAttribute (Realm is not served).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
