package bindings;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Views of a benefit card (mod_benefit_item): the card, the active group, the guideline, the
 * program logo and the activate, active and description texts. BenefitAdapter looks the views up
 * itself and builds the binding from them; the fields are read through casts.
 */
public final class BenefitItemBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final View card;
    @NonNull
    public final View groupActive;
    @NonNull
    public final View guideline;
    @NonNull
    public final View ivLogo;
    @NonNull
    public final View tvActivate;
    @NonNull
    public final View tvActive;
    @NonNull
    public final View tvDescription;

    /** variant names the layout within the shared binding class; only the benefit card is built here. */
    public BenefitItemBinding(@NonNull View rootView, @NonNull View card, @NonNull View groupActive,
            @NonNull View guideline, @NonNull View ivLogo, @NonNull View tvActivate,
            @NonNull View tvActive, @NonNull View tvDescription, int variant) {
        this.rootView = rootView;
        this.card = card;
        this.groupActive = groupActive;
        this.guideline = guideline;
        this.ivLogo = ivLogo;
        this.tvActivate = tvActivate;
        this.tvActive = tvActive;
        this.tvDescription = tvDescription;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
