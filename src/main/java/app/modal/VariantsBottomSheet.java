/*
 * Bottom sheet that lists product variations. Before show(), the caller sets headerText, an
 * adapter and optionally a scroll position on the instance. onCreateView then binds them to the
 * header and a vertical RecyclerView. A static isShowing flag, set by show() and cleared in
 * onDismiss, keeps a second sheet from opening across all instances.
 */
package app.modal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import app.adapters2.VariationAdapter;

import com.galnevik.android.R;

public class VariantsBottomSheet extends BaseBottomSheetFragment {

    public static boolean isShowing = false;
    public String headerText = "";
    public VariationAdapter adapter;
    /**
     * -1 means no initial scroll; any value of 0 or more is passed to the RecyclerView.
     */
    public int scrollPosition = -1;
    public final ModalHelper callback = new ModalHelper(7, this);

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BaseDialog dialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener2(this, 2));
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowing)
            return;

        super.show(manager, tag);
        VariantsBottomSheet.isShowing = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {
        // Inflated with attachToRoot false, because the dialog attaches the returned view itself.
        View v = layoutInflater.inflate(R.layout.mod_variants_bottom_sheet, viewGroup, false);

        TextView tvHeader = v.findViewById(R.id.headerTitle);
        RecyclerView rvVariation = v.findViewById(R.id.rvProductVariations);
        ImageView closeButton = v.findViewById(R.id.ivActionClose);
        closeButton.setOnClickListener(new FragmentClickListener(this, 3));

        tvHeader.setText(headerText);
        rvVariation.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvVariation.setHasFixedSize(true);
        // With a LinearLayoutManager, the position is stored and applied at the next layout, so
        // setting it before the adapter still takes effect.
        if (scrollPosition >= 0)
            rvVariation.scrollToPosition(scrollPosition);
        // Without an adapter, the list simply stays empty.
        if (adapter != null) {
            rvVariation.setAdapter(adapter);
        }
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        VariantsBottomSheet.isShowing = false;
        super.onDismiss(dialog);
    }
}
