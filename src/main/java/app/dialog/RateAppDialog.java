/*
 * Shows a bottom sheet that asks the user to rate the app. It has a title, a rate button, a
 * btnStartBuy button and a toolbar close icon set up by ToolbarHelper. Rating turns off the
 * RateAppReminderManager reminder, calls the host activity's rateApp and closes the sheet. The
 * other button only closes the sheet.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galnevik.android.R;
import com.galnevik.android.model.realm.RateAppReminderManager;
import com.galnevik.android.views.BaseActivity;

import app.di.ColorRole;
import app.di.NavigationIcon;

import app.modal.BaseBottomSheet;

import app.toolbar.ToolbarHelper;

public class RateAppDialog extends BaseBottomSheet implements View.OnClickListener {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.mod_modal_rate_app_galnevik, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TextView) getView().findViewById(R.id.tvModalTitle)).setText(R.string.label_rateAppTitle);
    // Both buttons send their clicks to onClick in this class.
    getView().findViewById(R.id.btnRateApp).setOnClickListener(this);
    getView().findViewById(R.id.btnStartBuy).setOnClickListener(this);
    // The toolbar shows a gray close icon, and this sheet is passed to ToolbarHelper to handle it.
    ToolbarHelper.setupToolbar(NavigationIcon.CLOSE, ColorRole.GRAY_600,
        (Toolbar) getView().findViewById(R.id.tbHeader), this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.btnRateApp:
        // When the sheet is detached, a rate click does nothing, and the sheet stays open.
        if (getActivity() != null) {
          // The reminder is turned off before rateApp runs, so it is off whatever rateApp does
          // next.
          RateAppReminderManager.getInstance().disableReminder();
          ((BaseActivity) getActivity()).rateApp();
          closeSheet();
        }
        break;
      case R.id.btnStartBuy:
        // This button closes the sheet and does nothing else.
        closeSheet();
        break;
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
  }
}
