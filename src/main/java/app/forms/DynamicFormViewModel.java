package app.forms;

/**
 * The screen that a DynamicFormLoader reports to: true once its form is loaded (or already was),
 * false when it could not be loaded.
 */
public interface DynamicFormViewModel {
    void handleRequestCallResult(Boolean result);
}
