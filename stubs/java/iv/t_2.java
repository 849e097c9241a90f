// Stand-in for kotlin-reflect's Java classifier type (library internal with no public counterpart), members called by m1.CallbackLambda only.
package iv;

public class t_2 implements rv.i_2 {
    public Object b;
}
