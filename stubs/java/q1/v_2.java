// Stand-in for Compose UI semantics receiver (library internal with no public counterpart), members called by m1.CallbackLambda only.
package q1;

public class v_2 {
    public Object value;
}
