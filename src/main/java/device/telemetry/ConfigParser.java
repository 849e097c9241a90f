package device.telemetry;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the column config: a JSON array of column objects, each keyed in the result by its
 * columnName and kept as maps, lists, strings, numbers and booleans.
 */
public final class ConfigParser {

    private ConfigParser() {
    }

    public static ConcurrentHashMap<String, Map<String, Object>> parse(JsonReader reader) throws IOException {
        ConcurrentHashMap<String, Map<String, Object>> columns = new ConcurrentHashMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            Map<String, Object> column = readObject(reader);
            Object name = column.get(ColumnBinKey.COLUMN_NAME.toString());
            if (name != null) {
                columns.put(name.toString(), column);
            }
        }
        reader.endArray();
        return columns;
    }

    private static Map<String, Object> readObject(JsonReader reader) throws IOException {
        Map<String, Object> object = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            Object value = readValue(reader);
            if (value != null) {
                object.put(key, value);
            }
        }
        reader.endObject();
        return object;
    }

    private static Object readValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT:
                return readObject(reader);
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readValue(reader));
                }
                reader.endArray();
                return list;
            case NUMBER:
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
