// Stand-in for kotlin-reflect's type generator (library internal with no public counterpart), members called by m1.CallbackLambda only.
package zu;

public class j_2 {
    public Object type;

    public Object v() {
        return type;
    }
}
