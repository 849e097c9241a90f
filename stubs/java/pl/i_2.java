// Stand-in for a kotlin-reflect compute step (not served), bound to its owner and descriptor.
package pl;

public class i_2 {
    public final int kind;
    public final Object owner;
    public final Object target;

    public i_2(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
