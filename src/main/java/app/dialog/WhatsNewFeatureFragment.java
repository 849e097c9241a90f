package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.galnevik.android.R;
import com.galnevik.android.model.entities.OnboardingFeature;
import com.galnevik.android.views.BaseActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.di.ImageLoadCallback;

/**
 * A {@link androidx.fragment.app.Fragment} used by the "What's New" dialog, this fragment
 * is used as a container for image/animation, title, and description as individual fragment
 * items of the main what's new dialog page.
 *
 * This fragment hosts the individual what's new data from the data that was passed in
 * to the dialog container, and lays out the title, description, and image based on the given
 * data.
 */
public class
WhatsNewFeatureFragment extends Fragment implements View.OnClickListener {

  public OnboardingFeature feature;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // this fragment gets all its data from the arguments
    if (getArguments() != null) {
      // Without arguments feature stays null and onStart throws on first use.
      feature = (OnboardingFeature) getArguments().getSerializable("homeWhatsNewFeatureModel");
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_whats_new_inner, container, false);
  }

  /**
   * Sets the fragment view data such as the title, description, and image or animation,
   * depending on the feature data model selected for the current dialog page instance.
   */
  @SuppressLint("SetTextI18n")
  @Override
  public void onStart() {
    super.onStart();

    LinearLayout llDescription = getView().findViewById(R.id.llFeatureDescription);
    LinearLayout lastFeature = getView().findViewById(R.id.llLastFeature);
    ImageView ivBaseImage = getView().findViewById(R.id.ivBaseImage);
    ProgressBar pbImage = getView().findViewById(R.id.pbImageLoading);

    /*UI Fragment View*/
    TextView labelView = getView().findViewById(R.id.tvFeatureTitle);
    TextView val_labelView = getView().findViewById(R.id.tvFeatureDesc);
    Button btnRateApp = getView().findViewById(R.id.btnRateApp);
    Button btnContinue = getView().findViewById(R.id.btnStartBuy);
    btnRateApp.setOnClickListener(this);
    btnContinue.setOnClickListener(this);
    TextView tvOptionTitle = getView().findViewById(R.id.tvOptionTitle);
    LottieAnimationView lottieAnimationView = getView().findViewById(R.id.lottieAnimation);
    LinearLayout llImageContainer = getView().findViewById(R.id.llImageContainer);

    tvOptionTitle.setText(getString(R.string.label_newFeatures_upper));
    labelView.setText(feature.getTitle());
    val_labelView.setText(feature.getDescription());

    // The image URL field holds the animation source when the feature is an animation.
    if(!feature.isAnimation()) {
      llImageContainer.setVisibility(View.VISIBLE);
      lottieAnimationView.setVisibility(View.GONE);
      String imageURL = feature.getImageURL();
      // Load failures are logged; the broken-product drawable is set as the error image.
      try {
        RequestCreator request = Picasso.get().load(imageURL);
        request.fit();
        request.centerCrop(17);
        request.placeholder(R.drawable.nd_product_broken_280);
        request.noFade();
        request.priority(Picasso.Priority.LOW);
        request.into(ivBaseImage, new ImageLoadCallback(false, ivBaseImage, pbImage, 1));
      } catch (Exception e) {
        e.printStackTrace();
        pbImage.setVisibility(View.GONE);
      }
    } else {
      llImageContainer.setVisibility(View.GONE);
      lottieAnimationView.setVisibility(View.VISIBLE);
      lottieAnimationView.setAnimation(feature.getImageURL());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Calls the garbage collector system method to release resources
   * regarding destroyed fragment view.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Asks for a collection after the view is torn down.
    System.gc();
  }

  @Override
  public void onClick(View v) {

    try {

      switch (v.getId()) {
        case R.id.btnRateApp:
          if (getActivity() != null) {
            ((BaseActivity) getActivity()).rateApp();
            // When the dialog is listening it closes; otherwise the app restarts at the splash
            // screen.
            if (((BaseActivity) getActivity()).dataListener != null) {
              ((BaseActivity) getActivity()).dataListener.onObjectReceived(null);
            } else {
              ((BaseActivity) getActivity()).restartToSplash();
            }
          }
          break;
        case R.id.btnStartBuy:
          if (getActivity() != null) {
            // notify the listener if one is set
            if (((BaseActivity) getActivity()).dataListener != null) {
              ((BaseActivity) getActivity()).dataListener.onObjectReceived(null);
            } else {
              ((BaseActivity) getActivity()).restartToSplash();
            }
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onStop() {
    super.onStop();
  }
}
