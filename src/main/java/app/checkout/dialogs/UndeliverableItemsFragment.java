/*
 * Shows a bottom sheet listing items that cannot be delivered. The caller sets failureCount,
 * undeliverableCount, customer, itemListener and undeliverableItems before the view is created.
 * onViewCreated builds one list holding a header AddressChoice, the items and a trailing true
 * marker, and gives it to UndeliverableAdapter along with this fragment as listener. From three
 * failures on, the title, image and header change and customer is dropped. onObjectReceived and
 * the toolbar close icon both dismiss the sheet.
 */
package app.checkout.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.checkout.AddressChoice;
import com.galnevik.android.model.customer.CustomerAddressModel;

import java.util.ArrayList;
import java.util.List;

import listeners.CheckoutListener;
import app.di.ColorRole;
import app.di.NavigationIcon;
import app.adapters2.UndeliverableAdapter;
import app.modal.BaseBottomSheet;
import app.toolbar.ToolbarHelper;
import callbacks.ObjectListener;

public class UndeliverableItemsFragment extends BaseBottomSheet implements ObjectListener {

	/**
	 * Number of failed attempts; at 3 or more the sheet switches to the final title and
	 * illustration.
	 */
	public int failureCount;
	public int undeliverableCount;
	public CustomerAddressModel customer;
	public CheckoutListener itemListener;
	public RecyclerView itemsList;
	public List undeliverableItems;

	/**
	 * Counts start at 0 and the list empty, so onViewCreated works even if the caller sets
	 * nothing.
	 */
	public UndeliverableItemsFragment() {
		this.undeliverableCount = 0;
		this.failureCount = 0;
		this.undeliverableItems = new ArrayList();
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		expandedFlag = true;
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final TextView modalTitle = getView().findViewById(R.id.tvModalTitle);
		// For example, failureCount 2 shows label_oops and failureCount 3 shows label_auch.
		modalTitle.setText((failureCount >= 3) ? getString(R.string.label_auch) : getString(R.string.label_oops));
		getView().findViewById(R.id.tvHeaderActionRight).setVisibility(View.GONE);
		itemsList = getView().findViewById(R.id.rvUndeliverableList);
		final ArrayList headerUndeliverableItemList = new ArrayList();
		// Fills the first template with the list size and undeliverableCount, for example 2 and 5.
		String labelTitle = String.format(getString(R.string.label_undeliverableTitle1), undeliverableItems.size(), undeliverableCount);
		int imageUndeliverableResourceId = R.drawable.ilustration_item_undeliverable_1;
		if (failureCount >= 3) {
			// Picks title3 when undeliverableCount equals the number of listed items, otherwise
			// title2; for example, 3 of 3 selects title3.
			if (undeliverableCount == undeliverableItems.size())
				labelTitle = getString(R.string.label_undeliverableTitle3);
			else
				labelTitle = getString(R.string.label_undeliverableTitle2);
			imageUndeliverableResourceId = R.drawable.ilustration_item_undeliverable_3;
			// Cleared so that both the header entry and the adapter receive null from here on.
			customer = null;
		}
		headerUndeliverableItemList.add(new AddressChoice(customer, imageUndeliverableResourceId, labelTitle));
		headerUndeliverableItemList.addAll(undeliverableItems);
		// The untyped list mixes an AddressChoice, the items and a Boolean, so the adapter must
		// tell rows apart by type.
		headerUndeliverableItemList.add(true);
		// Besides the combined list, the adapter receives the counts and the item total
		// separately.
		final UndeliverableAdapter undeliverableAdapter = new UndeliverableAdapter(this, itemListener, headerUndeliverableItemList, failureCount, undeliverableCount, undeliverableItems.size(), customer);
		itemsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		itemsList.setAdapter(undeliverableAdapter);

		final Toolbar toolbar = getView().findViewById(R.id.tbHeader);
		ToolbarHelper.styleNavigationIcon(NavigationIcon.CLOSE, ColorRole.GRAY_600, toolbar);
		toolbar.setNavigationOnClickListener(v -> dismiss());
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nd_fragment_undeliverables_items, container, false);
	}

	@Override
	public final void onObjectReceived(final Object obj) {
		this.dismiss();
	}
}
