// Stands in for the UI toolkit's internal magnifier style (internal to the foundation library).
package magnifier;

public class MagnifierStyle {
}
