// Stand-in for kotlin-reflect's Java class member filter (library internal with no public counterpart), members called by m1.CallbackLambda only.
package ov;

public class a_2 {
    public final kotlin.jvm.functions.Function1<Object, Boolean> b;

    public a_2(kotlin.jvm.functions.Function1<Object, Boolean> b) {
        this.b = b;
    }
}
