// Stand-in for Compose text's font family resolver (library internal with no public counterpart), members called by m1.CallbackLambda only.
package x1;

public class g_2 {
    public Object a(r_2 request) {
        return new s_2(android.graphics.Typeface.DEFAULT);
    }
}
