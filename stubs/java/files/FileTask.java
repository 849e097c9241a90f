// Stand-in for Play asset delivery's file task (not served).
package files;

public class FileTask {
}
