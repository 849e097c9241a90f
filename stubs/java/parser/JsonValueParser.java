// Stands in for the animation library's internal value parser (package-private in that library).
package parser;

import java.io.IOException;
import jsonreader.JsonTokenReader;

public interface JsonValueParser {
    Object parse(JsonTokenReader reader, float scale) throws IOException;
}
