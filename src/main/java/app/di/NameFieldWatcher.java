package app.di;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a person-name field to letters, spaces, apostrophes and hyphens; FormViewBuilder adds it to
 * the Colombian address name fields.
 */
public final class NameFieldWatcher implements TextWatcher {
    private final EditText editText;

    public NameFieldWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String cleaned = editable.toString().replaceAll("[^\\p{L} '\\-]", "");
        // Replacing the text fires the watcher again; the equality check ends that loop.
        if (!cleaned.equals(editable.toString())) {
            editable.replace(0, editable.length(), cleaned);
        }
    }
}
