// Stand-in for kotlin-reflect's type generator (internal); only the members m1.CallbackLambda calls.
package zu;

public class j_2 {
    public Object type;

    public Object v() {
        return type;
    }
}
