// Stand-in for a coroutine channel's send side (library internal with no public counterpart), members called by m1.CallbackLambda only.
package jx;

public class i_2 {
    public final java.util.List<Object> sent = new java.util.ArrayList<>();

    public Object y(Object element) {
        sent.add(element);
        return kotlin.Unit.INSTANCE;
    }
}
