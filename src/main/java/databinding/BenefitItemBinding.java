package databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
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
    @NonNull
    public final CardView imagesContainer;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCount;

    private BenefitItemBinding(@NonNull FrameLayout root, @NonNull ImageView benefitHalfView, @NonNull ImageView benefitQuarterView1, @NonNull ImageView benefitQuarterView2,
            @NonNull CardView imagesContainer, @NonNull TextView tvTitle, @NonNull TextView tvCount) {
        this.root = root;
        this.benefitHalfView = benefitHalfView;
        this.benefitQuarterView1 = benefitQuarterView1;
        this.benefitQuarterView2 = benefitQuarterView2;
        this.imagesContainer = imagesContainer;
        this.tvTitle = tvTitle;
        this.tvCount = tvCount;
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
        CardView imagesContainer = (CardView) required(rootView, R.id.imagesContainer);
        TextView tvTitle = (TextView) required(rootView, R.id.tvTitle);
        TextView tvCount = (TextView) required(rootView, R.id.tvCount);
        return new BenefitItemBinding((FrameLayout) rootView, benefitHalfView, benefitQuarterView1, benefitQuarterView2, imagesContainer, tvTitle, tvCount);
    }
}
