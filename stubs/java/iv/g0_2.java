// Stand-in for kotlin-reflect's Java value parameter (internal); only the members m1.CallbackLambda calls.
package iv;

public class g0_2 {
    public Object a;
}
