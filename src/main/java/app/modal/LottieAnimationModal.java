/*
 * Full-screen dialog that plays one Lottie animation named in its arguments and closes itself when
 * the animation ends. Arguments set the file name, auto-play (default true), looping (default
 * false) and the dialog style (default FullModalTransparent). An empty name, or any failure while
 * setting up the view, dismisses the dialog straight away.
 */
package app.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.galnevik.android.R;

public class LottieAnimationModal extends androidx.fragment.app.DialogFragment {

    /* Variables */
    public String animationFileName;
    public boolean autoPlay, loop;
    public int modalStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the file name stays null and modalStyle stays 0, which is still passed
        // to setStyle. The null name later makes onViewCreated throw and dismiss.
        if (getArguments() != null) {
            animationFileName = getArguments().getString("animationFileName", "");
            autoPlay = getArguments().getBoolean("animationAutoPlay", true);
            modalStyle = getArguments().getInt("modalStyle", R.style.FullModalTransparent);
            loop = getArguments().getBoolean("animationLoop", false);
        }

        setStyle(STYLE_NO_FRAME, modalStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.modal_full_screen_animation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            if (animationFileName.isEmpty()) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                return;
            }

            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottieFullScreenAnimation);
            lottieAnimationView.setAnimation(animationFileName);

            if (loop) lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);

            // With autoPlay false this method never starts playback, so the end listener fires
            // only if the animation is played elsewhere.
            if (autoPlay) lottieAnimationView.playAnimation();


            // A listener is added on the animation, and bound to this modal: the modal closes when
            // the animation ends.
            lottieAnimationView.addAnimatorListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.getLocalizedMessage();
            // The nested try keeps a failing dismiss from escaping onViewCreated.
            try {
                dismiss();
            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }
        }
    }
    public static final int DEFAULT_VALUE = 0;


}
