// Stands in for the animation library's internal streaming JSON reader (package-private in that library).
package jsonreader;

import java.io.IOException;

public abstract class JsonTokenReader {
    public abstract JsonToken peek() throws IOException;

    public abstract double nextDouble() throws IOException;

    public abstract boolean hasNext() throws IOException;

    public abstract void skipValue() throws IOException;
}
