// Stand-in for kotlin-reflect's name lookup (not served): the name for an index.
package u6;

public final class m_2 {
    private m_2() {
    }

    public static Object P(xv.e_2 resolver, int index) {
        return resolver.getName(index);
    }

    /** The longest common dotted prefix of two class ids. */
    public static aw.c_2 C0(aw.c_2 first, aw.c_2 second) {
        String a = first.b();
        String b = second.b();
        int n = 0;
        while (n < a.length() && n < b.length() && a.charAt(n) == b.charAt(n)) {
            n++;
        }
        return new aw.c_2(a.substring(0, n));
    }
}
