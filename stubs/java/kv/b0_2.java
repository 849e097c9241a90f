// Stand-in for a kotlin-reflect compute step (not served), bound to its owner.
package kv;

public class b0_2 {
    public final int kind;
    public final Object owner;

    public b0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
