/*
 * Shows the children of one CMS landing cell as a scrollable list, under a header with the cell's
 * label, a back arrow and a contact-us button. The cell comes from the "ARG_LANDING_CELL" argument
 * read in onCreate. onStart binds the views, builds a LandingAdapter and restores the list
 * position that onStop saved, so returning to this level keeps the scroll. While started the
 * fragment is subscribed to EventBus, and a CredentialSaveEvent opens the contact-us screen the
 * same way a logged-in button tap does.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.adapters2.LandingAdapter;
import callbacks.ContactUsListener;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.events.CredentialSaveEvent;
import app.modal.BaseFragment;
import app.ui.enums.ScreenName;

public class ChildLandingCellFragment extends BaseFragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView childList;
    public LandingCell cmsItem;
    /**
     * Layout manager state saved in onStop and restored in the next onStart. It is null on the
     * first start, so nothing is restored then.
     */
    public Parcelable listState;

    /**
     * When set, this must be a FaqsFragment: both contact-us paths cast it to call dismissFaqs,
     * and any other implementation throws ClassCastException.
     */
    public ContactUsListener contactUsListener;

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnContactUsHere: {
                if (getContext() != null) {
                    // Logged-in users go straight to contact us and the FAQ sheet is dismissed.
                    // Anyone else is sent to the login tabs and the sheet stays open.
                    if (AppUtils.isUserLoggedIn(getContext())) {
                        launchScreen(null, ScreenName.CONTACT_US);
                        if (contactUsListener != null)
                            ((FaqsFragment) contactUsListener).dismissFaqs();

                    } else launchScreen(null, ScreenName.LOGIN_TABS);
                }
                break;
            }
            case R.id.ivBack: {
                // Leaves this level by popping the parent fragment manager's back stack.
                getParentFragmentManager().popBackStack();
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cmsItem = (LandingCell) getArguments().getSerializable("ARG_LANDING_CELL");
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
        // Checked first because onStart can run many times. onStop unregisters, so events are
        // handled only while the fragment is started.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        Button btnContact = getView().findViewById(R.id.btnContactUsHere);
        btnContact.setOnClickListener(this);

        CardView container = getView().findViewById(R.id.cvContainer);
        container.setSelected(true);
        ImageView ivBack = getView().findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        TextView headerText = getView().findViewById(R.id.tvHeaderTitle);
        childList = getView().findViewById(R.id.rvParent);
        // Stays empty when no cell was passed, so the adapter still gets a list and the header
        // keeps its layout text.
        List<LandingCell> list = new ArrayList<>();
        if (cmsItem != null) {
            headerText.setText(cmsItem.getLabel());
            list = cmsItem.getChildren();
        }
        childList.setAdapter(new LandingAdapter(getContext(), list, contactUsListener));
        // The listener gets the card container, which starts in the selected state set just above.
        childList.addOnScrollListener(new ScrollListener(this, container));
        AppUtils2.restoreScrollState(childList, listState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_child_landing_cell, container, false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // childList is null only if onStart never ran, and then there is no position to save.
        if (childList != null) {
            listState = childList.getLayoutManager().onSaveInstanceState();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void openContactUs(CredentialSaveEvent event) {
        launchScreen(null, ScreenName.CONTACT_US);
        if (contactUsListener != null)
            ((FaqsFragment) contactUsListener).dismissFaqs();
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
