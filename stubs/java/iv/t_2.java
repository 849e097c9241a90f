// Stand-in for kotlin-reflect's Java classifier type (internal); only the members m1.CallbackLambda calls.
package iv;

public class t_2 implements rv.i_2 {
    public Object b;
}
