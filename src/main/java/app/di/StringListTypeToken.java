/*
 * Gson TypeToken subclass whose getType() yields List<String> for generic deserialization.
 */
package app.di;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}
