package databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.galnevik.android.R;

/**
 * Views of the delete-account reason dropdown (mod_dropdown_delete_reason): the row and the text of
 * the chosen reason.
 */
public final class ModDropdownDeleteReasonBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvVariationDetail;

    private ModDropdownDeleteReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVariationDetail) {
        this.rootView = rootView;
        this.tvVariationDetail = tvVariationDetail;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModDropdownDeleteReasonBinding bind(@NonNull View rootView) {
        return new ModDropdownDeleteReasonBinding((LinearLayout) rootView, (TextView) required(rootView, R.id.tvVariationDetail));
    }
}
