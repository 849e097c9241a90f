// Stand-in for a Firebase component's pending task listener (Firebase is not served).
package tasks;

public class PendingTaskSource {
}
