// Stand-in for kotlin-reflect's class-id mappings (library internal with no public counterpart), members called by m1.CallbackLambda only.
package kv;

public class i0_2 {
    public final java.util.Map<aw.c_2, Object> b = new java.util.LinkedHashMap<>();
}
