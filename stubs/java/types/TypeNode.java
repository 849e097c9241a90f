// Stands in for Kotlin reflection's internal type (internal to kotlin-reflect): its constructor's parameters.
package types;

import java.util.Collections;
import java.util.List;

public class TypeNode {
    public Constructor getConstructor() {
        return new Constructor();
    }

    public static class Constructor {
        public List<Object> getParameters() {
            return Collections.emptyList();
        }
    }
}
