/*
 * Describes one form field loaded from JSON: its name, a type string, a loosely typed options map
 * and a validation map of rules. Each option getter reads a key from options and checks its
 * runtime type, returning a default when options is null, the key is missing or the value has
 * another type. Nested JSON objects arrive as Gson LinkedTreeMap instances, which is why choices
 * and attr are matched against that class.
 */
package com.galnevik.android.model.store.form;

import app.di.AppUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class FormElement implements Serializable {

    private String name;

    /**
     * Defaults to false, so isEnabled returns false unless deserialized data sets it.
     */
    private Boolean enabled = false;

    private String type;

    /**
     * Keys read here are label, choices, empty_value, attr (with a nested mask), multiple and
     * required; values keep whatever types the JSON produced.
     */
    private Map<String, Object> options;

    private Map<String, String> validation;

    private String data_provider;

    /**
     * Creates its own options map holding only the label, so setRequired and setChoices take
     * effect on elements built this way.
     */
    public FormElement(String name, String label) {
        this.name = name;
        this.options = new HashMap<>();
        this.options.put("label", label);
    }

    /**
     * Leaves options null, so every option getter returns its default and setRequired and
     * setChoices silently do nothing.
     */
    public FormElement(String type) {
        name = null;
        this.type = type;
    }

    /**
     * The empty map returned when no choices exist is a fresh object; entries added to it are not
     * stored back into options.
     */
    public LinkedTreeMap getChoices() {
        if (options != null) {
            Object choices = options.get("choices");

            if (choices instanceof LinkedTreeMap) {
                return (LinkedTreeMap) choices;
            }
        }

        return new LinkedTreeMap();
    }

    public String getDataProvider() {
        return (data_provider == null) ? "" : data_provider;
    }

    public String getEmptyValue() {
        if (options != null) {
            Object emptyValue = options.get("empty_value");

            if (emptyValue instanceof String) {
                return (String) emptyValue;
            }
        }

        return null;
    }

    public String getLabel() {
        if (options != null) {
            Object label = options.get("label");

            if (label instanceof String) {
                return (String) label;
            }
        }

        return null;
    }

    /**
     * Reads attr.mask and rewrites it into the app's mask syntax; returns an empty string when
     * options, attr or mask is absent.
     */
    public String getMask() {
        if (options != null) {

            Object maskObject = options.get("attr");

            if (maskObject instanceof LinkedTreeMap) {

                LinkedTreeMap maskData = (LinkedTreeMap) maskObject;

                if (maskData.containsKey("mask")) {

                    String mask;

                    mask = AppUtils.stringOrEmpty(maskData.get("mask"));

                    // Gson reads bare JSON numbers as Double, so a numeric mask such as 99999999
                    // would print as "9.9999999E7"; longValue restores the digits "99999999".
                    if (maskData.get("mask") instanceof Double) {

                        try {
                            mask = String.valueOf(((Double) maskData.get("mask")).longValue());
                        } catch (Exception e) {

                        }

                    }

                    // Each 9 becomes # and each % becomes *, so "99.999" yields "##.###" and "%%9"
                    // yields "**#".
                    mask = mask.replaceAll("9", "#");
                    mask = mask.replaceAll("%", "*");


                    return mask;
                }
            }

        }

        return "";
    }

    public boolean isMultiple() {
        if (options != null) {
            Object multiple = options.get("multiple");

            if (multiple instanceof Boolean) {
                return (boolean) multiple;
            }
        }

        return false;
    }

    public boolean isRequired() {
        if (options != null) {
            Object required = options.get("required");

            if (required instanceof Boolean) {
                return (boolean) required;
            }
        }

        return false;
    }

    public void setChoices(LinkedTreeMap choices) {
        if (options != null) {
            options.put("choices", choices);
        }
    }

    /**
     * Uses String.replace, not a regex replace, so it deletes every literal backslash-dot pair
     * from the Regex rule: "^\d{1,2}\.\d{3}$" becomes "^\d{1,2}\d{3}$". Does nothing when
     * validation is empty or has no non-empty Regex entry.
     */
    public void setRegexForRut() {

        if (AppUtils.nonNullMap(validation).size() > 0) {
            final String regex = validation.get("Regex");
            if (!(regex == null ? "" : regex).isEmpty()) {
                final String regexValue = validation.get("Regex").replace("\\.", "");
                validation.put("Regex", regexValue);
            }
        }

    }

    /**
     * Changes what isRequired and FormValidator.numberOfRequiredFields report, but only when
     * options is non-null.
     */
    public void setRequired(Boolean requirement) {
        if (options != null) {
            options.put("required", requirement);
        }
    }

    @Override
    public String toString() {
        return "FormElement{" +
                "name='" + name + '\'' +
                ", enabled=" + enabled +
                ", type='" + type + '\'' +
                ", validation='" + validation + '\'' +
                ", label='" + getLabel() + '\'' +
                ", emptyValue='" + getEmptyValue() + '\'' +
                ", multiple='" + isMultiple() + '\'' +
                '}';
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getValidation() {
        return validation;
    }

    public String getName() {
        return name;
    }
}
