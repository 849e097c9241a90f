/*
 * Shows a non-cancelable full-screen loader that plays a looping Lottie animation. By default the
 * clock animation is drawn with CENTER_CROP. When the screenLoaderType argument is
 * PurchaseEvent.PROCESSING_PURCHASE, it switches to the purchase animation, resizes the view,
 * keeps the layout's scale type, and shows the end-purchase text. Exceptions thrown during setup
 * or by dismiss are swallowed.
 */
package app.modal;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.galnevik.android.R;

import app.ui.enums.PurchaseEvent;

public class ProgressDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullModalProgress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches cannot close the loader; only dismiss does.
        setCancelable(false);
        return inflater.inflate(R.layout.fragment_progress, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {

            try {

                String animationAsset = "animations/loader_clock.json";
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

                LottieAnimationView animationView = getView().findViewById(R.id.lottieFullLoading);

                TextView tvEndPurchaseText = getView().findViewById(R.id.tvEndPurchaseText);
                tvEndPurchaseText.setVisibility(View.GONE);

                // The enum constant is compared by identity with the stored argument; any other
                // value or a missing key keeps the default clock animation.
                if (getArguments() != null && getArguments().get("screenLoaderType") != null &&
                        getArguments().get("screenLoaderType") == PurchaseEvent.PROCESSING_PURCHASE) {

                    animationAsset = "animations/loader_clock_process_buy.json";
                    // A null scale type skips setScaleType below, leaving the scale type from the
                    // layout.
                    scaleType = null;

                    ViewGroup.LayoutParams params = animationView.getLayoutParams();
                    // Width and height are converted from dp to pixels with the current display
                    // metrics.
                    params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.1311656E09F, getResources().getDisplayMetrics());
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.1311656E09F, getResources().getDisplayMetrics());
                    animationView.setLayoutParams(params);

                    tvEndPurchaseText.setVisibility(View.VISIBLE);
                }

                animationView.setAnimation(animationAsset);
                // loop the animation endlessly
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                TypedValue typedValue = new TypedValue();
                // Reads the progressAnimation resource as a float (references resolved) and uses
                // it as the animation's starting progress.
                getResources().getValue(R.integer.progressAnimation, typedValue, true);
                animationView.setProgress(typedValue.getFloat());

                if (scaleType != null) {
                    animationView.setScaleType(scaleType);
                }

                animationView.playAnimation();

            } catch (Exception e) {
                // Any setup failure is swallowed, so the non-cancelable dialog may appear without
                // a running animation.
                e.getLocalizedMessage();
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void dismiss() {
        // An exception from super.dismiss is printed and not rethrown, so callers can dismiss
        // without guarding against failures.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
