package model;

import java.util.HashMap;

/**
 * The card form fields sent to the payment vault.
 */
public final class FormData {
    private final HashMap<String, Object> data;

    public FormData(HashMap<String, Object> data) {
        this.data = data;
    }

    public HashMap<String, Object> getData() {
        return data;
    }
}
