package app.form;

import java.util.HashMap;

/**
 * The data-provider side of a form builder: the options that the form's data providers return
 * are handed back through it, field by field.
 */
public interface ViewBuilderListener {

    /**
     * The name of the form field whose choices come from this data provider, or "" if none does.
     */
    String getFieldNameForDataProvider(String dataProvider);

    /**
     * Sets the options (key to label) of a choice field.
     */
    void setChoiceOptions(String fieldName, HashMap options);

    /**
     * Replaces each shown choice label by its key, once every provider's options are set.
     */
    void translateSelectedValues();
}
