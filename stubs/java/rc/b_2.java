// Stand-in for an SDK's listener (not served) that forwards to its owner.
package rc;

public class b_2 {
    public final int kind;
    public final Object owner;

    public b_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
