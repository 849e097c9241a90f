package app.di;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The click on one checkbox of a multiple choice field: a checked box adds its choice key to the
 * field's selected values in the form, an unchecked box removes it.
 */
public final class ChoiceCheckClickListener implements View.OnClickListener {

    private final FormViewBuilder builder;
    private final CheckBox checkBox;
    private final String choiceKey;
    private final String fieldName;
    private final int kind;

    public ChoiceCheckClickListener(FormViewBuilder builder, CheckBox checkBox, String choiceKey, String fieldName, int kind) {
        this.builder = builder;
        this.checkBox = checkBox;
        this.choiceKey = choiceKey;
        this.fieldName = fieldName;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        List<String> current = builder.formValues.getMultipleValuesForChoiceField(fieldName);
        List<String> values = current == null ? new ArrayList<>() : new ArrayList<>(current);
        if (checkBox.isChecked()) {
            if (!values.contains(choiceKey)) {
                values.add(choiceKey);
            }
        } else {
            values.remove(choiceKey);
        }
        builder.formValues.setMultipleValuesForChoiceField(fieldName, values);
    }
}
