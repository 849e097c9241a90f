// Stand-in for kotlin-reflect's Java class (internal): its name; only the members m1.CallbackLambda calls.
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
