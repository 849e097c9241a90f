package itembindings;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.galnevik.android.R;

/**
 * Views of the empty state of the choose-collection sheet: the create-collection button and its
 * three pictures.
 */
public final class ActionItemBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView ivBig;
    @NonNull
    public final ImageView ivSmallBottom;
    @NonNull
    public final ImageView ivSmallTop;

    private ActionItemBinding(@NonNull LinearLayout root, @NonNull Button actionButton, @NonNull ImageView ivBig,
            @NonNull ImageView ivSmallBottom, @NonNull ImageView ivSmallTop) {
        this.root = root;
        this.actionButton = actionButton;
        this.ivBig = ivBig;
        this.ivSmallBottom = ivSmallBottom;
        this.ivSmallTop = ivSmallTop;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionItemBinding bind(@NonNull View rootView) {
        Button actionButton = (Button) required(rootView, R.id.btnCreateCollection);
        ImageView ivBig = (ImageView) required(rootView, R.id.ivBig);
        ImageView ivSmallBottom = (ImageView) required(rootView, R.id.ivSmallBottom);
        ImageView ivSmallTop = (ImageView) required(rootView, R.id.ivSmallTop);
        return new ActionItemBinding((LinearLayout) rootView, actionButton, ivBig, ivSmallBottom, ivSmallTop);
    }
}
