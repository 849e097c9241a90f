// Stand-in for kotlin-reflect's storage manager (not served).
package qw;

public interface t_2 {
}
