/*
 * Shows FAQ content in a bottom sheet. onStart sets up the header from cmsContent, adds one
 * ParentLandingCellFragment as a child and gives the sheet focus with a FaqsKeyListener for the
 * back key. The child gets cmsContent and this fragment as its ContactUsListener. replaceFragment
 * records each child it adds on the child back stack. FaqsKeyListener pops that stack while it
 * holds more than one entry and closes the sheet otherwise.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.di.ColorRole;
import app.di.NavigationIcon;
import app.modal.BaseBottomSheet;
import app.modal.BaseFragment;

import callbacks.ContactUsListener;
import callbacks.SimpleCallback;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;

import app.toolbar.ToolbarHelper;

public class FaqsFragment extends BaseBottomSheet implements ContactUsListener {
    /**
     * May be null, in which case the header title shows an empty string.
     */
    public LandingCell cmsContent;
    public SimpleCallback listener;
    public ParentLandingCellFragment faqsListFragment;

    public static final int NO_REQUEST_CODE = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_master_landing_cell, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        View header = getView().findViewById(R.id.headerFaqs);
        // The right icon is removed from the layout, while the alert container is hidden but keeps
        // its space.
        header.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
        header.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);

        ((TextView) header.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
        ((TextView) header.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) header.findViewById(R.id.tvHeaderGeneralTitle)).setText((cmsContent != null) ? cmsContent.getLabel() : "");
        ToolbarHelper.setupToolbar(NavigationIcon.CLOSE, ColorRole.GRAY_600, (Toolbar) header.findViewById(R.id.tbHeader), this);

        // Created only once, so running onStart again after a stop does not add a second child.
        if (faqsListFragment == null) {
            faqsListFragment = new ParentLandingCellFragment();
            faqsListFragment.cmsItem = cmsContent;
            faqsListFragment.contactUsListener = this;
            replaceFragment(ParentLandingCellFragment.class.getSimpleName(), faqsListFragment, Boolean.FALSE);
        }

        // Focus is requested so the root view receives key events and the back key reaches
        // FaqsKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new FaqsKeyListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Adds the fragment to flFaqsFragmentContainer instead of replacing what is there, and always
     * puts the transaction on the back stack under name. shouldAddToBackStack only decides whether
     * slide animations are set. Passing Boolean.FALSE, as onStart does, still leaves one
     * back-stack entry, so FaqsKeyListener closes the sheet at a count of 1. A null flag fails on
     * unboxing; that exception, like any other here, is printed and swallowed, and nothing is
     * added.
     */
    public final void replaceFragment(String name, BaseFragment fragment, Boolean shouldAddToBackStack) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(name);
            if (shouldAddToBackStack) {
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right);
            }
            fragmentTransaction.add(R.id.flFaqsFragmentContainer, fragment, name);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismissFaqs() {
        closeSheet();
        dismiss();
    }
}
