/*
 * Shows a full-frame bottom sheet with three swipeable instruction pages, a tab indicator, a close
 * icon and an activation button. onStart binds the views, hides the activation button when the
 * isClickToCallEnabled argument is true, and builds the pages in a fixed order. Tapping activation
 * opens a terms modal through DialogHelper, with this dialog as its ObjectListener. When that
 * modal reports the string "legales", the sheet closes and a FlagEvent(true) is posted on the
 * default EventBus. The close icon only closes the sheet.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapters2.InstructionsPagerAdapter;
import app.events.FlagEvent;
import app.modal.BaseBottomSheet;

import callbacks.ObjectListener;

import com.google.android.material.tabs.TabLayout;
import com.galnevik.android.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.clickandbuy.ClickAndBuyInstruction;

import dialogs.DialogHelper;

public class ClickAndBuyInstructionsDialog extends BaseBottomSheet implements View.OnClickListener, ObjectListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView closeButton;
    public TextView titleView;
    public Button activateButton;
    public Boolean isClickToCallEnabled;

    //region Fragment's life cycle
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments isClickToCallEnabled stays null, which onStart treats as false.
        if (getArguments() != null) {
            isClickToCallEnabled = getArguments().getBoolean("isClickToCallEnabled", false);
        }

        // Give style to the bottom sheets
        setStyle(STYLE_NO_FRAME, R.style.FullModal);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.mod_click_and_buy_instructions, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Raw list filled with the three ClickAndBuyInstruction pages; its order is the page order
        // and the tab order.
        final ArrayList list = new ArrayList<>();

        // Views are looked up in onStart rather than onCreateView, so they and the pager adapter
        // are set up again each time the sheet starts.
        viewPager = (ViewPager) getView().findViewById(R.id.vpInstructions);
        tabLayout = (TabLayout) getView().findViewById(R.id.tablInstructions);
        closeButton = (ImageView) getView().findViewById(R.id.ivActionClose);
        titleView = (TextView) getView().findViewById(R.id.tvModalTitle);
        activateButton = (Button) getView().findViewById(R.id.btnActivateClickAndBuy);

        // GONE rather than INVISIBLE, so the button takes no space when isClickToCallEnabled is
        // true.
        activateButton.setVisibility(Boolean.TRUE.equals(isClickToCallEnabled) ? View.GONE : View.VISIBLE);

        titleView.setText(getText(R.string.label_myAccountClickAndBuy));
        closeButton.setOnClickListener(this);
        activateButton.setOnClickListener(this);

        list.add(new ClickAndBuyInstruction(R.drawable.click_and_buy_instructions_1, getString(R.string.label_clickAndBuy_instructions_title1), getString(R.string.label_clickAndBuy_instructions_description1)));
        list.add(new ClickAndBuyInstruction(R.drawable.click_and_buy_instructions_2, getString(R.string.label_clickAndBuy_instructions_title2), getString(R.string.label_clickAndBuy_instructions_description2)));
        list.add(new ClickAndBuyInstruction(R.drawable.click_and_buy_instructions_3, getString(R.string.label_clickAndBuy_instructions_title3), getString(R.string.label_clickAndBuy_instructions_description3)));

        final InstructionsPagerAdapter instructionsPagerAdapter = new InstructionsPagerAdapter(getContext(), list);

        viewPager.setAdapter(instructionsPagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    //endregion

    @Override
    public void onObjectReceived(final Object object) {
        // Only the exact string "legales" acts; any other object, including one that is not a
        // String, is ignored.
        String s = "legales";
        if (!(object instanceof String)) {
            return;
        }
        if (!object.equals(s)) {
            return;
        }
        closeSheet();
        // The sheet is closed before the event is posted, so subscribers run after closeSheet has
        // been requested.
        EventBus.getDefault().post(new FlagEvent(true));
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btnActivateClickAndBuy:
                // Builds a sentence-case title from the terms label: for example "TERMS" becomes
                // "terms" and then "Terms". The label must not be empty, since substring(0, 1)
                // needs one character.
                String string = getString(R.string.label_terms_upper).toLowerCase();
                String string2 = string.substring(0, 1).toUpperCase() + string.substring(1);
                // This dialog is passed as the listener, so the modal's result arrives in
                // onObjectReceived.
                DialogHelper.showModal(getFragmentManager(), string2, getString(R.string.label_clickAndBuy_instructions_terms), getString(R.string.label_clickAndBuy_instructions_button_accept), null, R.drawable.modal_legales, this);
                break;
            case R.id.ivActionClose:
                closeSheet();
                break;
        }
    }
}
