// Stands in for the UI toolkit's internal platform magnifier handle (internal to the foundation library).
package magnifier;

public interface PlatformMagnifierHandle {
}
