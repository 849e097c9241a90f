/*
 * Formats a two-part date as the user types. Until a slash is present, a lone digit inside
 * StringMappings.validRange gets a leading zero, and text of three or more characters gets a slash
 * after its second character. For example, if 3 is in range, "3" becomes "03", and "123" becomes
 * "12/3".
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

public final class DateInputWatcher implements TextWatcher {
    public DateInputWatcher()
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if (s != null) {
                String insertedString = s.toString();
                // Editing the Editable inside afterTextChanged calls this method again on the new
                // text. The slash check stops that nested call from inserting a second slash.
                if ((insertedString != null && !StringsKt.contains(insertedString, "/", false))) {
                    if (insertedString != null && insertedString.length() == 1) {
                        IntRange range = StringMappings.validRange;
                        // A non-digit single character is treated as out of range and is not parsed.
                        boolean isInRange = Character.isDigit(insertedString.charAt(0)) && range.getFirst() <= Integer.parseInt(String.valueOf(insertedString.charAt(0))) && Integer.parseInt(String.valueOf(insertedString.charAt(0))) <= range.getLast();
                        if (isInRange) {
                            s.insert(0, "0");
                        }
                    }
                    // insertedString holds the text from before any insert above, so a digit that
                    // was just zero-padded, still length 1 here, never also gets a slash.
                    if (insertedString.length() >= 3) {
                        s.insert(2, "/");
                    }
                }
            }
        }

        
}
