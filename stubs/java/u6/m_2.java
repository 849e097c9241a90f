// Stand-in for kotlin-reflect's name lookup (not served): the name for an index.
package u6;

public final class m_2 {
    private m_2() {
    }

    public static Object P(xv.e_2 resolver, int index) {
        return resolver.getName(index);
    }
}
