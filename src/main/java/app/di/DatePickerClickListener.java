/*
 * Opens a DatePickerModal when a form field's view is clicked. The picker is seeded from the
 * field's stored date, or from today, with twenty years taken off for birthday fields. Results go
 * to the host's self listener.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.modal.DatePickerModal;
import com.galnevik.android.model.store.form.FormElement;

import java.util.Calendar;

/**
 * Listener to trigger the date picker event.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final Context context;
    public final FormElement form;
    public final FormViewBuilder host;
    public final String fieldName;
    public final int requestCode;

    public DatePickerClickListener(FormViewBuilder host, FormElement elem, String fieldName, int requestCode, Context context) {
        this.host = host;
        this.form = elem;
        this.fieldName = fieldName;
        this.requestCode = requestCode;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        final FormElement formElem = form;
        final String name = fieldName;
        final int idx = requestCode;
        final Context context = this.context;

        try {
            // Without a fragment manager, no picker can be shown, so only a short toast appears.
            if (host.fragmentManager != null) {
                int day;
                int month;
                int year;

                Calendar c = Calendar.getInstance();
                int defaultYear;
                if (formElem.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\BirthdayType")) {
                    // Calendar field 1 is YEAR. Birthday fields default to the current year minus
                    // 20.
                    defaultYear = c.get(1) - 20;
                } else {
                    defaultYear = c.get(1);
                }

                year = defaultYear;
                // Calendar months are zero based; the picker takes the month as a stored date
                // writes it (one based).
                month = c.get(2) + 1;
                // Calendar field 5 is DAY_OF_MONTH.
                day = c.get(5);

                // A stored value is expected in the form "yyyy-MM-dd". For example, "1990-07-15"
                // gives year 1990, month 7 and day 15. A null or malformed value throws; the throw
                // is caught and logged, and no picker opens.
                if (!host.formValues.getValueForField(name).isEmpty()) {
                    String pickedDate = host.formValues.getValueForField(name);
                    String v = pickedDate.substring(0, 4);

                    year = Integer.parseInt(v);
                    v = pickedDate.substring(5, 7);
                    month = Integer.parseInt(v);
                    pickedDate = pickedDate.substring(8);
                    day = Integer.parseInt(pickedDate);
                }

                Bundle arguments = new Bundle();

                arguments.putInt("year", year);
                arguments.putInt("month", month);
                arguments.putInt("day", day);
                arguments.putString("name", name);

                DatePickerModal picker = new DatePickerModal();

                picker.setArguments(arguments);

                picker.listener = host.self;
                // The request code is passed to the picker as its orangeTheme value.
                picker.orangeTheme = idx;

                picker.show(host.fragmentManager, "");
            } else {
                Toast.makeText(context, "No se ha especificado el fragment manager", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            final String errorMessage = e.getLocalizedMessage();
            Log.e("DatePickerClickListener", "Could not open date picker: " + errorMessage, e);
        }
    }
}
