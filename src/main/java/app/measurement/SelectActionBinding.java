package app.measurement;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.galnevik.android.R;

/** Views of select_action: the list of actions that SelectActionSheet offers. */
public final class SelectActionBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvList;

    private SelectActionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectActionBinding bind(@NonNull View rootView) {
        return new SelectActionBinding((LinearLayout) rootView,
                (RecyclerView) required(rootView, R.id.rvList));
    }
}
