// Stand-in for kotlin-reflect's type-parameter resolver (internal); only the members m1.CallbackLambda calls.
package nv;

public class e_2 {
    public final Owner d = new Owner();
    public final Scope e = new Scope();
    public int f;
    public final java.util.Map<iv.f0_2, Integer> g = new java.util.HashMap<>();

    public static class Owner {
        public Object e;
        public Object g;
    }

    public static class Scope {
        public Object owner;

        public Object d() {
            return owner;
        }
    }
}
