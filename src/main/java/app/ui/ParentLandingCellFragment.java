/*
 * Shows the top level of a CMS landing cell as a vertical list with a contact-us button. cmsItem
 * and contactUsListener are public fields that the caller sets before the fragment starts; nothing
 * is read from arguments. onStart binds the list and adapter and restores the scroll position that
 * onStop saved. The fragment listens on EventBus only while started, and a CredentialSaveEvent
 * opens the contact-us screen.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;

import org.greenrobot.eventbus.ThreadMode;

import app.adapters2.LandingAdapter;
import callbacks.ContactUsListener;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.events.CredentialSaveEvent;
import app.modal.BaseFragment;
import app.ui.enums.ScreenName;

public class ParentLandingCellFragment extends BaseFragment implements View.OnClickListener {

    /**
     * When null at onStart, the list gets no adapter and stays empty.
     */
    public LandingCell cmsItem;
    public RecyclerView parentList;
    public Parcelable listState;
    /**
     * When set, this must be a FaqsFragment, because both contact-us paths cast it to call
     * dismissFaqs.
     */
    public ContactUsListener contactUsListener;

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnContactUsHere: {
                if (getContext() != null) {
                    // Logged-in users go to contact us and the FAQ sheet is dismissed. Others are
                    // sent to the login tabs instead.
                    if (AppUtils.isUserLoggedIn(getContext())) {
                        launchScreen(null, ScreenName.CONTACT_US);
                        if (contactUsListener != null)
                            ((FaqsFragment) contactUsListener).dismissFaqs();

                    } else launchScreen(null, ScreenName.LOGIN_TABS);
                }
                break;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Skips registering if already registered; onStop unregisters so onStart registers again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        Button btnContact = getView().findViewById(R.id.btnContactUsHere);
        btnContact.setOnClickListener(this);

        parentList = getView().findViewById(R.id.rvParent);
        // Set on every start, with vertical orientation and no reversed layout.
        parentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (cmsItem != null)
            parentList.setAdapter(new LandingAdapter(getContext(), cmsItem.getChildren(), contactUsListener));

        // listState is null before the first stop, so the first start keeps the list at its top.
        AppUtils2.restoreScrollState(parentList, listState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_parent_landing_cell, container, false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are ignored while the screen is not
        // started.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (parentList != null) {
            // Saved here so the next onStart can put the list back at the same position.
            listState = parentList.getLayoutManager().onSaveInstanceState();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void openContactUs(CredentialSaveEvent event) {
        launchScreen(null, ScreenName.CONTACT_US);
        if (contactUsListener != null)
            ((FaqsFragment) contactUsListener).dismissFaqs();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
