/*
 * Presents a bottom sheet listing installment options supplied by a caller-set adapter.
 * onCreateDialog attaches a show listener to the dialog. onCreateView builds the header and a
 * vertical list, scrolls to scrollPosition, and sizes the sheet from the adapter's item count.
 * Choosing a row reaches onObjectReceived, which dismisses the sheet. adapter and scrollPosition
 * are public and take effect only if set before the view is created.
 */
package app.checkout.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

import app.adapters2.InstallmentAdapter;
import app.modal.BottomSheetShowListener2;
import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import callbacks.ObjectListener;

public class InstallmentsBottomSheet extends BaseBottomSheetFragment implements ObjectListener {

	/**
	 * Lower bound for scrolling: only positions above it are scrolled to, so both 0 and the
	 * default -1 leave the list at the top.
	 */
	public static final int INITIAL_VALUE = 0;

	/**
	 * Starts at -1, meaning no saved position; see INITIAL_VALUE for how it is tested.
	 */
	public int scrollPosition = -1;
	public InstallmentAdapter adapter;
	public BottomSheetBehavior behavior;
	public final ModalHelper callback = new ModalHelper(12, this);

	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		final BaseDialog bottomSheetDialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
		bottomSheetDialog.setOnShowListener(new BottomSheetShowListener2(this, 4));
		return bottomSheetDialog;
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the layout params set at the end of this method are
		// the ones used when the view is added.
		final View variantsLayout = inflater.inflate(R.layout.mod_variants_bottom_sheet, container, false);

		final TextView textView = variantsLayout.findViewById(R.id.headerTitle);
		textView.setText(R.string.label_chooseYourInstallments);

		final RecyclerView recyclerView = variantsLayout.findViewById(R.id.rvProductVariations);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		recyclerView.setHasFixedSize(true);
		if (scrollPosition > INITIAL_VALUE) {
			recyclerView.scrollToPosition(scrollPosition);
		}

		// Defaults to 1 so that, without an adapter, the count stays under three and the shorter
		// height is chosen.
		int minimumDisplayableItems = 1;
		if (adapter != null) {
			minimumDisplayableItems = adapter.getItemCount();
			recyclerView.setAdapter(adapter);
		}

		// Fewer than three items picks the minimum height. For example, 2 installment rows give
		// bottom_sheet_content_height_min and 6 rows give bottom_sheet_content_height; the float
		// dimension is truncated to whole pixels by the cast.
		final float height = minimumDisplayableItems < 3
				? getContext().getResources().getDimension(R.dimen.bottom_sheet_content_height_min)
				: getContext().getResources().getDimension(R.dimen.bottom_sheet_content_height);
		variantsLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));

		return variantsLayout;
	}

	/** A chosen row closes the sheet. */
	@Override
	public final void onObjectReceived(final Object object) {
		dismiss();
	}
}
