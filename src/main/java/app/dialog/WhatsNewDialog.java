package app.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.di.TabPagerAdapter;

import app.modal.BaseBottomSheet;

import callbacks.ObjectListener;

/**
 * A dialog that displays the "What's New" feature pages.
 */
public class WhatsNewDialog extends BaseBottomSheet implements View.OnClickListener, ObjectListener {

  public ViewPager pager;
  public List features = new ArrayList();
  public Integer savedPage = 0;
  /**
   * Static, so one instance shown anywhere blocks every other show call until dismissal.
   */
  public static boolean isShowing = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int styleNoFrame = DialogFragment.STYLE_NO_FRAME;
    int themeId = R.style.FullModal;
    setStyle(styleNoFrame, themeId);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated into the container without the attach flag set to false.
    @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.nd_fragment_whats_new_dialog, container);
    setCancelable(false);
    return view;
  }

  /**
   * Sets the data listeners and initializes the dialog layout
   */
  @Override
  public void onStart() {
    super.onStart();

    if (getArguments() != null) {
      features = (List) getArguments().getSerializable("homeNewFeaturesList");
    }

    // Feature pages report their button taps through this listener, which closes the dialog.
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).dataListener = this;
    }

    // A failure while building the pager is logged, leaving the dialog without pages.
    try {
      pager = getView().findViewById(R.id.viewpager);

      ImageView closeDialog = getView().findViewById(R.id.ivClose);
      TabLayout tabsIndicator = getView().findViewById(R.id.tabsNews);
      TextView tv_modalTitle = getView().findViewById(R.id.tvModalTitle);

      TabPagerAdapter dialogAdapter = new TabPagerAdapter(getChildFragmentManager(), features);
      tv_modalTitle.setText(R.string.label_whatsNewTitle);
      closeDialog.setOnClickListener(this);

      pager.setAdapter(dialogAdapter);
      tabsIndicator.setupWithViewPager(pager);
      pager.setCurrentItem(savedPage);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Saves the currently selected tab position before the fragment stops so the
   * user returns to the same feature page the dialog was on.
   */
  @Override
  public void onStop() {
    super.onStop();
    if (pager != null) {
      savedPage = pager.getCurrentItem();
    }

    // The listener is cleared so a stopped dialog is not dismissed by page taps.
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).dataListener = null;
    }
  }

  /**
   * Closes the dialog.
   */
  @Override
  public void onObjectReceived(Object data) {
    dismiss();
  }

  /**
   * Resets the singular dialog showing flag to allow for future showings when it
   * has already been dismissed.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    // Cleared before the super call, so the dialog can be shown again after it is dismissed.
    isShowing = false;
    super.onDismiss(dialog);
  }

  /**
   * Dismisses the dialog, ignoring any exception
   */
  @Override
  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the dialog unless it is already showing
   * @param manager - FragmentManager used to show the dialog
   * @param tag - Tag argument passed to the fragment
   */
  @Override
  public void show(FragmentManager manager, String tag) {
    if (!isShowing) {
      super.show(manager, tag);
      // Set only after super.show returns, so a throwing show leaves the flag false.
      isShowing = true;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.ivClose:
        dismiss();
        break;
    }
  }
}
