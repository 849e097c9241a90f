// Stand-in for an SDK's callback (not served).
package ma;

public interface c_2 {
}
