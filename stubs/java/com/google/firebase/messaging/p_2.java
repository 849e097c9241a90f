// Stand-in for the measurement SDK's script scope (not served): named values, with a parent scope.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class p_2 {
    private final p_2 parent;
    private final Object interpreter;
    private final Map<String, Object> values = new HashMap<>();

    public p_2(p_2 parent, Object interpreter) {
        this.parent = parent;
        this.interpreter = interpreter;
    }

    /** A child scope of this one. */
    public p_2 t() {
        return new p_2(this, interpreter);
    }

    /** Binds a name in this scope. */
    public void z(String name, Object value) {
        values.put(name, value);
    }
}
