package app.form;

/**
 * Outcome of one tokenizer check: valid, or the error that says why not.
 */
public final class ValidationResult {
    public final boolean isValid;
    public final ServiceError error;

    public ValidationResult(boolean isValid, ServiceError error) {
        this.isValid = isValid;
        this.error = error;
    }
}
