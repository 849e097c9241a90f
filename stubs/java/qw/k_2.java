// Stand-in for kotlin-reflect's lazy value (not served): computed by its manager on first use.
package qw;

public class k_2 {
    public final p_2 manager;
    public final Object compute;

    public k_2(p_2 manager, Object compute) {
        this.manager = manager;
        this.compute = compute;
    }
}
