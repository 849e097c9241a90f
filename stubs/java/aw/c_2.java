// Stand-in for kotlin-reflect's class id (internal): a dotted name, its outer name; only the members m1.CallbackLambda calls.
package aw;

public class c_2 {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }

    public String b() {
        return name;
    }

    /** True for a top-level name, which has no outer name. */
    public boolean d() {
        return name.lastIndexOf('.') < 0;
    }

    public c_2 e() {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? this : new c_2(name.substring(0, dot));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && ((c_2) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
