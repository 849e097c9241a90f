package databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the delete-account screen (fragment_delete_my_account): the toolbar, the reason
 * dropdown, the chosen cause's image and description, the cancel-request card, the spacing above
 * the buttons, the primary button and the secondary one.
 */
public final class FragmentDeleteMyAccountBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ModDropdownDeleteReasonBinding dropdown;
    @NonNull
    public final LinearLayout causeGroup;
    @NonNull
    public final ImageView ivCause;
    @NonNull
    public final TextView tvCauseDesc;
    @NonNull
    public final CardView secondaryView;
    @NonNull
    public final View guideline;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button leftContainer;

    private FragmentDeleteMyAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
            @NonNull ModDropdownDeleteReasonBinding dropdown, @NonNull LinearLayout causeGroup,
            @NonNull ImageView ivCause, @NonNull TextView tvCauseDesc, @NonNull CardView secondaryView,
            @NonNull View guideline, @NonNull Button primaryButton, @NonNull Button leftContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.dropdown = dropdown;
        this.causeGroup = causeGroup;
        this.ivCause = ivCause;
        this.tvCauseDesc = tvCauseDesc;
        this.secondaryView = secondaryView;
        this.guideline = guideline;
        this.primaryButton = primaryButton;
        this.leftContainer = leftContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delete_my_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteMyAccountBinding bind(@NonNull View rootView) {
        return new FragmentDeleteMyAccountBinding((LinearLayout) rootView,
                (MaterialToolbar) required(rootView, R.id.toolbar),
                ModDropdownDeleteReasonBinding.bind(required(rootView, R.id.dropdown)),
                (LinearLayout) required(rootView, R.id.causeGroup),
                (ImageView) required(rootView, R.id.ivCause),
                (TextView) required(rootView, R.id.tvCauseDesc),
                (CardView) required(rootView, R.id.secondaryView),
                required(rootView, R.id.guideline),
                (Button) required(rootView, R.id.primaryButton),
                (Button) required(rootView, R.id.leftContainer));
    }
}
