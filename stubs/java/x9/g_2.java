// Stand-in for kotlin-reflect's resolver-context helper (internal): the context, as no default qualifiers are read from the annotations; only the members m1.CallbackLambda calls.
package x9;

public final class g_2 {
    private g_2() {
    }

    public static Object o(Object context, Object annotations) {
        return context;
    }
}
