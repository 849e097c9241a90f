// Stand-in for Compose UI semantics value holder (library internal with no public counterpart), members called by m1.CallbackLambda only.
package q1;

public class g_2 {
    public Object a;
}
