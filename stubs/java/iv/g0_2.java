// Stand-in for kotlin-reflect's Java value parameter (library internal with no public counterpart), members called by m1.CallbackLambda only.
package iv;

public class g0_2 {
    public Object a;
}
