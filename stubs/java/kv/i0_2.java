// Stand-in for kotlin-reflect's class-id mappings (internal); only the members m1.CallbackLambda calls.
package kv;

public class i0_2 {
    public final java.util.Map<aw.c_2, Object> b = new java.util.LinkedHashMap<>();
}
