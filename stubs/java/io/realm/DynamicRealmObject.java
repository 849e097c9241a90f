// Stand-in for Realm's io.realm.DynamicRealmObject (Realm is not served): a stored object seen
// through the schema, as migrations see it. The in-memory stand-in holds none.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject extends RealmObject {

    private final Map<String, Object> values = new HashMap<>();

    public void setNull(String fieldName) {
        values.put(fieldName, null);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }
}
