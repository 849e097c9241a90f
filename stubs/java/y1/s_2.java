// Stand-in for a Compose ui text-input plugin internal (shrunk y1.s_2) that Compose 1.7.6 no longer has.
package y1;

public class s_2 {
}
