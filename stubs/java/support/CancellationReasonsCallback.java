// Stand-in for Play asset delivery's lazy provider of its service connection (not served).
package support;

public interface CancellationReasonsCallback {
}
