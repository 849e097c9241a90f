// Stand-in for Realm's io.realm.DynamicRealm (Realm is not served): the Realm as migrations see
// it, through its schema.
package io.realm;

public class DynamicRealm extends BaseRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** Opens the Realm of the configuration; the in-memory stand-in makes a new view of it. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
