package bindings;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Views of a payment method card (mod_payment_method_item): the card, the action icon, the brand
 * icon, the subtitle, title and expired texts. PaymentMethodAdapter looks the views up itself and
 * builds the binding from them; the fields are read through casts.
 */
public final class PaymentMethodItemBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final View card;
    @NonNull
    public final View ivAction;
    @NonNull
    public final View ivCardIcon;
    @NonNull
    public final View tvCardSubtitle;
    @NonNull
    public final View tvCardTitle;
    @NonNull
    public final View tvExpired;
    /** Names the layout within the shared binding class; only the payment method card is built here. */
    public final int variant;

    public PaymentMethodItemBinding(@NonNull View rootView, @NonNull View card, @NonNull View ivAction,
            @NonNull View ivCardIcon, @NonNull View tvCardSubtitle, @NonNull View tvCardTitle,
            @NonNull View tvExpired, int variant) {
        this.rootView = rootView;
        this.card = card;
        this.ivAction = ivAction;
        this.ivCardIcon = ivCardIcon;
        this.tvCardSubtitle = tvCardSubtitle;
        this.tvCardTitle = tvCardTitle;
        this.tvExpired = tvExpired;
        this.variant = variant;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
