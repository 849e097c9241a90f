package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Views of the account deletion result (fragment_delete_my_account_result): the home button, the
 * help card, the header image, the title, the description and the help link.
 * DeleteAccountResultFragment looks the views up itself and builds the binding from them.
 */
public final class FragmentDeleteMyAccountResultBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnHome;
    @NonNull
    public final CardView cvChooseCause;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvFaqs;

    /** variant names the layout within the shared binding class; only the deletion result is built here. */
    public FragmentDeleteMyAccountResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnHome,
            @NonNull CardView cvChooseCause, @NonNull ImageView ivHeader, @NonNull TextView title,
            @NonNull TextView tvDescription, @NonNull TextView tvFaqs, int variant) {
        this.rootView = rootView;
        this.btnHome = btnHome;
        this.cvChooseCause = cvChooseCause;
        this.ivHeader = ivHeader;
        this.title = title;
        this.tvDescription = tvDescription;
        this.tvFaqs = tvFaqs;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
