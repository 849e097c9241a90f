// Stands in for a UI toolkit marker interface (internal to the ui library).
package ui;

public interface UiContract {
}
