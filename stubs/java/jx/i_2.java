// Stand-in for a library's send side (unidentified internal): what was sent to it; only the members m1.CallbackLambda calls.
package jx;

public class i_2 {
    public final java.util.List<Object> sent = new java.util.ArrayList<>();

    public Object y(Object element) {
        sent.add(element);
        return kotlin.Unit.INSTANCE;
    }
}
