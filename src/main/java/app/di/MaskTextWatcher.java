/*
 * Reformats an editable text field against a mask on each change and writes the masked result back
 * into the field. Replacing the text triggers afterTextChanged again, so the last written text is
 * kept to stop the loop. A rejected character is removed, and the remaining text is reformatted on
 * the next pass.
 */
package app.di;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;

public final class MaskTextWatcher implements TextWatcher {

    public final String mask;

    public String lastText = "";

    public MaskTextWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String mask = this.mask;
        String string = editable.toString();
        if (string.equals(this.lastText)) {
            return;
        }
        try {
            MaskParser parser = new MaskParser(mask);
            // Input is read without literals, and char 1 marks unfilled slots so they can be cut
            // off.
            parser.valueContainsLiterals = false;
            parser.placeholder = (char) 1;
            string = parser.format(string);
            // cut the unfilled placeholders and a trailing literal from the mask
            try {
                string = string.substring(0, string.indexOf(1));
                // With mask "###-##" and input "123", the text is formatted to "123-" plus two
                // placeholders, cut to "123-", and the dash is trimmed, leaving "123".
                if (string.charAt(string.length() - 1) == mask.charAt(string.length() - 1)) {
                    string = string.substring(0, string.length() - 1);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            this.lastText = string;
            editable.replace(0, editable.length(), string);
        } catch (ParseException e) {
            int errorOffset = e.getErrorOffset();
            // Typing "5" into "123-4" gives "123-45". The kept dash fails at offset 3 and is
            // removed, and the next pass formats "12345" back to "123-45".
            editable.replace(0, editable.length(), new StringBuffer(string.length() - 1).append(string.substring(0, errorOffset)).append(string.substring(errorOffset + 1)).toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
