/*
 * Dialog that lets the user pick a date and hands it to a FormInputObserver together with the user
 * name from the arguments. The initial date arrives with a 1-based month and is converted to the
 * widget's 0-based month when the view is created. Accept converts it back before calling
 * setBirthdayDate, and both buttons dismiss the dialog. A static flag shared by all instances
 * blocks a second show until onDismiss clears it.
 */
package app.modal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.form.FormInputObserver;

import com.galnevik.android.R;

public class DatePickerModal extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    // Views
    public DatePicker datePicker;
    // Variables
    public String userName = "";
    /**
     * Month is 1-based: arguments with month 3 put the picker on index 2, March. With no arguments
     * all three fields are 0, so updateDate receives month -1.
     */
    public Integer year = 0;
    public Integer month = 0;
    public Integer dayOfMonth = 0;
    /**
     * Zero selects the default layout in onCreateView and any other value selects the orange
     * variant. It is not read from the arguments, so a caller must set it before the view is
     * created.
     */
    public Integer orangeTheme = 0;
    // Prevents the dialog from being shown twice at the same time
    public static boolean isShowing = false;
    // Listeners
    public FormInputObserver listener;

    @Override
    public void show(FragmentManager manager, String tag) {
        // Because isShowing is static, a second show of any DatePickerModal is ignored until the
        // first one is dismissed.
        if (!isShowing) {
            super.show(manager, tag);
            isShowing = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDatePickerAccept:
                if (listener != null) {
                    int currentYear = datePicker.getYear();
                    // DatePicker months run 0 to 11, so adding 1 returns the same 1-based month
                    // the arguments used.
                    int currentMonth = datePicker.getMonth() + 1;
                    int currentDay = datePicker.getDayOfMonth();

                    listener.setBirthdayDate(currentYear, currentMonth, currentDay,userName);
                }
                dismiss();
                break;
            case R.id.tvDatePickerCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullModal);

        if (getArguments() != null) {
            year = getArguments().getInt("year",0);
            month = getArguments().getInt("month",0);
            dayOfMonth = getArguments().getInt("day",0);
            userName = getArguments().getString("name","");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the dialog window opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return inflater.inflate(orangeTheme==0 ? R.layout.mod_modal_date_picker : R.layout.mod_modal_date_picker_orange, container);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before the superclass dismisses, so the next show call is accepted again.
        isShowing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            TextView cancelBtn = getView().findViewById(R.id.tvDatePickerCancel);
            TextView acceptBtn = getView().findViewById(R.id.tvDatePickerAccept);

            datePicker = (DatePicker) getView().findViewById(R.id.dpGeneral);
            datePicker.updateDate(year, month - 1, dayOfMonth);

            acceptBtn.setOnClickListener(new DatePickerButtonListener(this, 0));
            cancelBtn.setOnClickListener(new DatePickerButtonListener(this, 1));
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
