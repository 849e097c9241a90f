// Stands in for Kotlin reflection's internal Java type attributes (internal to kotlin-reflect).
package javatypes;

import types.TypeAttributes;

public class JavaTypeAttrs extends TypeAttributes {
    private final boolean raw;
    private final TypeFlexibility flexibility;

    public JavaTypeAttrs(boolean raw, TypeFlexibility flexibility) {
        this.raw = raw;
        this.flexibility = flexibility;
    }

    public boolean isRaw() {
        return raw;
    }

    public TypeFlexibility getFlexibility() {
        return flexibility;
    }

    public JavaTypeAttrs withFlexibility(TypeFlexibility flexibility) {
        return new JavaTypeAttrs(raw, flexibility);
    }
}
