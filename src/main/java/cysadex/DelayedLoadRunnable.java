/*
 * Runs a deferred products update on the fragment; kind 0 may fade first, and any other kind calls
 * showProducts directly. Kind 0 looks up the holder of the last item at currentPage - 1. If that
 * holder is a LottieViewHolder and the view is ready, kind 0 fades the holder's animation out and
 * posts a kind 1 copy of itself to run afterwards. In the other cases, including a missing binding
 * or a holder of another type, showProducts runs at once with the stored value and flag.
 */
package cysadex;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galnevik.android.databinding.FragmentGeneralContentBinding;

import com.galnevik.android.R;
import com.galnevik.android.modules.cysadex.uiobjects.CysaDexFragment;

import app.adapters.LottieViewHolder;

public final class DelayedLoadRunnable implements Runnable
{
    public final int kind;
    public final CysaDexFragment fragment;
    /**
     * Passed unchanged to showProducts together with enabled.
     */
    public final int value;
    public final boolean enabled;

    public DelayedLoadRunnable(final CysaDexFragment fragment, final int value, final boolean enabled, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        final CysaDexFragment fragment = this.fragment;
        final boolean enabled = this.enabled;
        final int value = this.value;
        switch (this.kind) {
            case 0: {
                fragment.getClass();
                try {
                    final FragmentGeneralContentBinding binding = fragment.binding;
                    if (binding == null) {
                        fragment.showProducts(value, enabled);
                    } else {
                        // currentPage was set by the scroll listener to the cell count before
                        // loading, so this is the last item shown before the new page.
                        final LottieViewHolder holder = (LottieViewHolder) binding.rvGeneralContent.findViewHolderForAdapterPosition(fragment.currentPage - 1);
                        if (holder != null && fragment.isViewReady()) {
                            // fade the last item out, then run the request once the animation is over
                            final Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_out);
                            holder.animation.startAnimation(animation);
                            // Posts a kind 1 copy after 498 ms; that kind goes straight to
                            // showProducts, so the fade does not repeat.
                            new Handler().postDelayed(new DelayedLoadRunnable(fragment, value, enabled, 1), 498L);
                        } else {
                            fragment.showProducts(value, enabled);
                        }
                    }
                } catch (ClassCastException ex) {
                    fragment.showProducts(value, enabled);
                }
                break;
            }
            default: {
                fragment.showProducts(value, enabled);
                break;
            }
        }
    }
}
