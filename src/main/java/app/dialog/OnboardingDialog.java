/*
 * Runs a non-cancelable, full-screen onboarding pager. onStart reads the LandingCell list from the
 * "onboardingList" argument, binds the adapter and the tab indicator, restores savedPage and
 * attaches an OnboardingPageListener for footer updates. onStop saves the current page, so the
 * next onStart returns to it. The action, skip and next/home controls each log an analytics card
 * event through trackCard. Every path that ends onboarding goes through completeOnboarding, which
 * stores the done flag and then dismisses. The static navigator receives in-app deep links.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;

import app.action.AnalyticsTracker;
import app.action.ContentEventData;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.OnboarderPagerAdapter;
import callbacks.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class OnboardingDialog extends DialogFragment implements View.OnClickListener {

  /**
   * The pager is assigned in onStart, and trackCard and onClick index items by its current page,
   * so they need onStart to have run.
   */
  public ViewPager pager;
  public List items = new ArrayList();
  public int savedPage = 0;
  public static SimpleCallback navigator;
  /**
   * The listener is kept so that a later onStart can detach it before attaching a new one;
   * otherwise each restart would add another listener.
   */
  private OnboardingPageListener pageListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setCancelable(false);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnAction:
        trackCard(getString(R.string.label_seeMoreBtn));
        // External hrefs open through openUrlInCustomTab, and all other hrefs go to the deep-link
        // handler with the navigator.
        if (((LandingCell) items.get(pager.getCurrentItem())).isExternalUrl()){
          String url = ((LandingCell) items.get(pager.getCurrentItem())).getHref();
          AppUtils2.openUrlInCustomTab(getContext(), -1, url);
        } else {
          String url = ((LandingCell) items.get(pager.getCurrentItem())).getHref();
          // A leading slash is removed before handling, so "/promo" becomes "promo" and "promo"
          // stays as it is.
          AppUtils.handleDeepLink(navigator,
              url.substring(0, 1).equals("/") ?
                  url.substring(1) : url, false, false);
        }
        completeOnboarding();
        break;
      case R.id.tvTextLeft:
        trackCard(getString(R.string.label_onboardingSkip));
        completeOnboarding();
        break;
      case R.id.tvTextRight:
        // This checks for the last page. With 3 items on index 2, 3 equals 3, so the home path
        // ends onboarding; on an earlier page the pager moves forward by one.
        if (items.size() != pager.getCurrentItem() + 1) {
          trackCard(getString(R.string.label_onboardingNext));
          pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
          trackCard(getString(R.string.label_onboardingHome));
          completeOnboarding();
        }
        break;
    }
  }

  public void completeOnboarding() {
    // The completion flag is written before dismiss, so onboarding stays marked done even if
    // dismiss fails.
    AppUtils.putBooleanPreference(getContext(), "onboardingKey", "onboarding", true);
    // Any exception from dismiss is caught and dropped.
    try {
      dismiss();
    } catch (Exception e) {
      e.getLocalizedMessage();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_onboarding, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (getActivity() != null) {
      // When the view is destroyed, the activity's decor view is set back to
      // SYSTEM_UI_FLAG_LAYOUT_STABLE only.
      getActivity().getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    if (getArguments() != null) {
      items = (List) getArguments().getSerializable("onboardingList");
    }

    pager = getView().findViewById(R.id.vpImages);
    TabLayout tabsIndicator = getView().findViewById(R.id.tabsOnboarding);
    TextView tvTextLeft = getView().findViewById(R.id.tvTextLeft);
    TextView tvTextRight = getView().findViewById(R.id.tvTextRight);
    Button btnAction = getView().findViewById(R.id.btnAction);

    final OnboarderPagerAdapter dialogAdapter = new OnboarderPagerAdapter(getContext(), items);
    pager.setAdapter(dialogAdapter);
    tabsIndicator.setupWithViewPager(pager);
    // The saved page is applied after the adapter is set, because setCurrentItem needs the pages
    // to exist.
    pager.setCurrentItem(savedPage);

    tvTextLeft.setOnClickListener(this);
    tvTextRight.setOnClickListener(this);
    btnAction.setOnClickListener(this);

    if (pageListener != null) {
      pager.removeOnPageChangeListener(pageListener);
    }
    // The new listener holds the footer views of this view instance.
    pageListener = new OnboardingPageListener(this, tvTextLeft, btnAction, tvTextRight);
    pager.addOnPageChangeListener(pageListener);

    trackCard("Card ");

  }

  @Override
  public int getTheme() {
    // The FullModal style sets the dialog's theme.
    return R.style.FullModal;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Intentionally left blank.
  }

  @Override
  public void onStop() {
    super.onStop();
    if (pager != null) {
      // The page index is kept across stop and start and put back in onStart.
      savedPage = pager.getCurrentItem();
    }
  }

  public void trackCard(String label) {
    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
    // The event carries only "Card " plus the 1-based page number; page index 0 gives "Card 1".
    String card = "Card " + (pager.getCurrentItem() + 1);
    LandingCell cell = (LandingCell) items.get(pager.getCurrentItem());
    ContentEventData event = new ContentEventData(card);
    tracker.eventBus.post(event);
  }
}
