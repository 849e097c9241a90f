package app.di;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The input masks that the forms put on their fields (card expiry "##/##", server masks). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaskTextWatcherTest {

    private static String type(String mask, String text) {
        Editable field = new SpannableStringBuilder(text);
        MaskTextWatcher watcher = new MaskTextWatcher(mask);
        // Attached as an EditText attaches it, so that its own replace() calls it again.
        field.setSpan(watcher, 0, field.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        watcher.afterTextChanged(field);
        return field.toString();
    }

    @Test
    public void literalsAreInsertedAndAnUnfinishedValueStopsBeforeTheNextLiteral() {
        assertEquals("12/25", type("##/##", "1225"));
        assertEquals("12", type("##/##", "12"));
    }

    @Test
    public void aCharacterThatTheSlotRejectsIsDropped() {
        assertEquals("12/5", type("##/##", "12a5"));
        assertEquals("AB-1", type("UU-#", "ab1"));
    }
}
