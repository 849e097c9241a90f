// Stand-in for kotlin-reflect's annotation resolver (library internal with no public counterpart), members called by m1.CallbackLambda only.
package lv;

public final class c_2 {
    private c_2() {
    }

    public static Object b(Object context, rv.a_2 annotation, Object owner) {
        return annotation;
    }
}
