// Stands in for a UI toolkit foundation marker interface (internal to the foundation library).
package foundation;

public interface FoundationContract {
}
