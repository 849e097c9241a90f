/*
 * Holds a form's name and its ordered list of field elements, read from the JSON key "fields", and
 * looks elements up by name for FormValidator.
 */
package com.galnevik.android.model.store.form;

import app.di.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class FormModel implements Serializable {

    private String name;

    @SerializedName("fields")
    private List<FormElement> elements;

    /**
     * Linear scan in list order; the first element whose name equals fieldName wins, and null
     * means no match.
     */
    public FormElement getFieldByName(String fieldName) {
        for (FormElement e : (List<FormElement>) AppUtils.nonNullList(elements)) {
            if (e.getName().equals(fieldName)) {
                return e;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return "FormModel{" +
                "name='" + name + '\'' +
                ", elements=" + AppUtils.nonNullList(elements) +
                '}';
    }

    /**
     * Replaces the contents of the existing list in place instead of assigning a new list.
     */
    public void updateElements(List<FormElement> elementsNew) {
        elements.clear();
        elements.addAll(elementsNew);
    }

    public List<FormElement> getElements() {
        return AppUtils.nonNullList(elements);
    }

    public String getName() {
        return name;
    }
}
