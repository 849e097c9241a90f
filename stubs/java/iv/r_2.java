// Stand-in for kotlin-reflect's Java class (library internal with no public counterpart), members called by m1.CallbackLambda only.
package iv;

public class r_2 implements rv.g_2 {
    public final Class<?> klass;

    public r_2(Class<?> klass) {
        this.klass = klass;
    }

    public aw.c_2 c() {
        return new aw.c_2(klass.getName());
    }
}
