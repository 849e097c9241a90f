// Stand-in for Play core's dependency provider (not served).
package sb;

public interface r_2 {
    Object zza();
}
