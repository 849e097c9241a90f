// Stand-in for a Compose runtime snapshot internal (shrunk p0.i_2, the snapshot passed to apply observers).
package p0;

public class i_2 {
}
