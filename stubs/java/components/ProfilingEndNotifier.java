// Stand-in for the Firebase component interface that components are registered under (Firebase is
// not served).
package components;

public interface ProfilingEndNotifier {
}
