// Stand-in for Compose text's typeface result (library internal with no public counterpart), members called by m1.CallbackLambda only.
package x1;

public class s_2 {
    public final Object d;

    public s_2(Object d) {
        this.d = d;
    }
}
