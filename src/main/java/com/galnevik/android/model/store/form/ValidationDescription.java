/*
 * Pairs a field name with the error it failed with, as collected by FormValidator.validateAll,
 * along with the validator that produced it.
 */
package com.galnevik.android.model.store.form;

public final class ValidationDescription {

    final FormValidator formValidator;
    public String fieldName;
    public ValidationError error;

    public ValidationDescription(FormValidator formValidator, String field, ValidationError errorCode) {
        this.formValidator = formValidator;
        fieldName = field;
        error = errorCode;
    }

    @Override
    public String toString() {
        return "ValidationDescription{" + "fieldName='" + fieldName + '\'' + ", error=" + error + '}';
    }
}
