/*
 * Click handler that works in one of two ways, depending on the mode it was built with. It either
 * reports the DatePicker's date to the modal's listener and then dismisses, or it just dismisses.
 */
package app.modal;

import android.view.View;

public final class DatePickerButtonListener implements View.OnClickListener {

    public final int mode;
    public final DatePickerModal host;

    @Override
    public final void onClick(View view) {
        switch(mode){
            case 0:
                // Reports the picked date (month is 1-based) before closing
                int year = host.datePicker.getYear();
                // DatePicker months are 0-based, so March reads as 2 and is passed on as 3.
                int month = host.datePicker.getMonth() + 1;
                int dayOfMonth = host.datePicker.getDayOfMonth();
                if (host.listener != null) {
                    host.listener.setBirthdayDate(year, month, dayOfMonth, host.userName);
                }
                host.dismiss();
                break;
            // Any mode other than 0 dismisses without reporting anything.
            default:
                host.dismiss();
                break;

        }
    }

    public DatePickerButtonListener(DatePickerModal datePickerModal, int i) {
        this.mode = i;
        this.host = datePickerModal;
    }
}
