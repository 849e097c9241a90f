package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;

/** Views of benefit_item: the three placeholder images of a favorites card. */
public final class BenefitItemBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView benefitHalfView;
    @NonNull
    public final ImageView benefitQuarterView1;
    @NonNull
    public final ImageView benefitQuarterView2;

    private BenefitItemBinding(@NonNull FrameLayout root, @NonNull ImageView benefitHalfView, @NonNull ImageView benefitQuarterView1, @NonNull ImageView benefitQuarterView2) {
        this.root = root;
        this.benefitHalfView = benefitHalfView;
        this.benefitQuarterView1 = benefitQuarterView1;
        this.benefitQuarterView2 = benefitQuarterView2;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BenefitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.benefit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BenefitItemBinding bind(@NonNull View rootView) {
        ImageView benefitHalfView = (ImageView) required(rootView, R.id.benefitHalfView);
        ImageView benefitQuarterView1 = (ImageView) required(rootView, R.id.benefitQuarterView1);
        ImageView benefitQuarterView2 = (ImageView) required(rootView, R.id.benefitQuarterView2);
        return new BenefitItemBinding((FrameLayout) rootView, benefitHalfView, benefitQuarterView1, benefitQuarterView2);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
