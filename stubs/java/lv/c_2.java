// Stand-in for kotlin-reflect's annotation descriptor factory (internal): hands the annotation back; only the members m1.CallbackLambda calls.
package lv;

public final class c_2 {
    private c_2() {
    }

    public static Object b(Object context, rv.a_2 annotation, Object owner) {
        return annotation;
    }
}
