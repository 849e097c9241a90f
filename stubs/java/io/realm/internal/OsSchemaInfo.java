// Stand-in for Realm's io.realm.internal.OsSchemaInfo (Realm is not served): the schema of an open
// Realm file. The in-memory store has no file schema, so it carries nothing.
package io.realm.internal;

public class OsSchemaInfo {
}
