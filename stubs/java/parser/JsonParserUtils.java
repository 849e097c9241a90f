// Stands in for the animation library's internal JSON helpers (package-private in that library): reads an x, y
// pair and scales it.
package parser;

import android.graphics.PointF;
import java.io.IOException;
import jsonreader.JsonToken;
import jsonreader.JsonTokenReader;

public final class JsonParserUtils {
    private JsonParserUtils() {
    }

    public static PointF jsonToPoint(JsonTokenReader reader, float scale) throws IOException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return new PointF(x * scale, y * scale);
    }
}
