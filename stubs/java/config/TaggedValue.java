// Stand-in for Firebase's installation data (Firebase is not served): an id with its values.
package config;

import java.util.Map;

public final class TaggedValue {
    public final String tag;
    public final Map<String, String> values;

    public TaggedValue(String tag, Map<String, String> values) {
        this.tag = tag;
        this.values = values;
    }
}
