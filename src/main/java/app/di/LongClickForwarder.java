/*
 * Turns a long press into a click on the FormViewBuilder's birthday field. Returning false leaves
 * the long click unconsumed.
 */
package app.di;

import android.view.View;

public final class LongClickForwarder implements View.OnLongClickListener {

    public final FormViewBuilder target;

    public LongClickForwarder(FormViewBuilder formViewBuilder) {
        this.target = formViewBuilder;
    }

    @Override
    public final boolean onLongClick(View view) {
        target.birthdayField.performClick();
        return false;
    }
}
