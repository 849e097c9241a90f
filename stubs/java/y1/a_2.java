// Stand-in for the Compose ui text-input adapter of the old plugin API (shrunk y1.a_2).
package y1;

public class a_2 {
    public final d0_2 service;
    public final h0_2 platformService;

    public a_2(d0_2 service, h0_2 platformService) {
        this.service = service;
        this.platformService = platformService;
    }
}
