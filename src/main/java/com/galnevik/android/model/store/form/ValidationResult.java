/*
 * Outcome of one FormValidator check. Every result built in FormValidator with validated true has
 * a null error, and every failure carries a ValidationError.
 */
package com.galnevik.android.model.store.form;

public final class ValidationResult {

    final FormValidator formValidator;

    public boolean validated;

    public ValidationError error;

    public ValidationResult(FormValidator formValidator, boolean b, ValidationError error) {
        this.formValidator = formValidator;
        validated = b;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ValidationResult{" + "validated=" + validated + ", error=" + error + '}';
    }

}
