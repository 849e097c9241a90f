/*
 * Changes the onboarding dialog's footer controls whenever the pager lands on a page, and logs a
 * card event for each selection. On the last page the skip text is hidden and made unclickable,
 * the action button is shown and the right text reads home. Every other page gets the reverse,
 * with the skip and next labels set again.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnevik.android.R;

public final class OnboardingPageListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

  public final OnboardingDialog dialog;
  public final TextView skipView;
  public final Button doneButton;
  public final TextView nextView;

  public OnboardingPageListener(OnboardingDialog dialog, TextView skipView, Button doneButton, TextView nextView) {
    this.dialog = dialog;
    this.skipView = skipView;
    this.doneButton = doneButton;
    this.nextView = nextView;
  }

  @Override
  public void onPageSelected(int position) {
    // This is the last page when the size is one more than the position; for example, 4 items at
    // position 3.
    if (dialog.items.size() == position + 1) {
      // INVISIBLE, unlike GONE, keeps the skip text's layout space, so the other footer views stay
      // in place.
      skipView.setVisibility(View.INVISIBLE);
      skipView.setClickable(false);
      doneButton.setVisibility(View.VISIBLE);
      nextView.setText(R.string.label_onboardingHome);
    } else {
      skipView.setVisibility(View.VISIBLE);
      skipView.setClickable(true);
      doneButton.setVisibility(View.GONE);
      skipView.setText(R.string.label_onboardingSkip);
      nextView.setText(R.string.label_onboardingNext);
    }
    // trackCard reads the pager's current item, not the position passed in.
    dialog.trackCard("Card ");
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Unused, but need to implement anyway.
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
    // Unused, but need to implement anyway.
  }
}
