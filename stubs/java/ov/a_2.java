// Stand-in for kotlin-reflect's Java class member filter (internal); only the members m1.CallbackLambda calls.
package ov;

public class a_2 {
    public final kotlin.jvm.functions.Function1<Object, Boolean> b;

    public a_2(kotlin.jvm.functions.Function1<Object, Boolean> b) {
        this.b = b;
    }
}
