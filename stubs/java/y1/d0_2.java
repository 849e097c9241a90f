// Stand-in for the Compose ui text-input service wrapper of the old plugin API (shrunk y1.d0_2).
package y1;

public class d0_2 {
    public final h0_2 service;

    public d0_2(h0_2 service) {
        this.service = service;
    }
}
