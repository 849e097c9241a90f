/*
 * A checkout row for invoice data with two dropdown blocks, one for the tax regime and one for
 * usage. Tapping the data area opens the add-invoice flow when the customer has no tax
 * identification number, and opens the invoice-data screen otherwise. The plus icon always opens
 * add-invoice. showSelectionDialog presents a list in a VariantsBottomSheet and returns the choice
 * through the given callback.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import app.adapters2.VariationAdapter;
import app.actions.OptionSelectListener;
import app.modal.VariantsBottomSheet;
import app.di.AppUtils2;
import listeners.CheckoutListener;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FiscalDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final TextView fiscalName;
  public final TextView fiscalData;
  public final ImageView fiscalIcon;
  public final ViewGroup invoiceDropdown;
  public final ViewGroup invoiceDropdownInternal;
  public final TextView invoiceLabel;
  public final TextView invoiceSelected;
  public final ViewGroup usageDropdown;
  public final ViewGroup usageDropdownInternal;
  public final TextView usageLabel;
  public final TextView usageSelected;
  /**
   * Must be set, with a non-null tax identification number, before the data area is tapped.
   */
  public CustomerInvoiceData customer;
  public Context context;
  public FragmentManager fragmentManager;
  /**
   * May be null. Each click checks it and does nothing when it is missing.
   */
  public CheckoutListener listener;

  public FiscalDataViewHolder(final View itemView) {
    super(itemView);
    this.fiscalName = (TextView) itemView.findViewById(R.id.tvFiscalName);
    this.fiscalData = (TextView) itemView.findViewById(R.id.tvFiscalData);
    this.fiscalIcon = (ImageView) itemView.findViewById(R.id.ivFiscalData);
    this.invoiceDropdown = (ViewGroup) itemView.findViewById(R.id.layoutInvoiceTaxRegimenDropdown);
    // Both dropdowns include layouts with the same inner ids, so each lookup is scoped to its own
    // dropdown parent to get distinct views.
    this.invoiceDropdownInternal = (ViewGroup) invoiceDropdown.findViewById(R.id.llDropDownInternal);
    this.invoiceLabel = (TextView) invoiceDropdown.findViewById(R.id.tvDigitalInvoiceLabel);
    this.invoiceSelected = (TextView) invoiceDropdown.findViewById(R.id.tvInvoiceSelected);
    this.usageDropdown = (ViewGroup) itemView.findViewById(R.id.layoutDigitalInvoiceUsageDropdown);
    this.usageDropdownInternal = (ViewGroup) usageDropdown.findViewById(R.id.llDropDownInternal);
    this.usageLabel = (TextView) usageDropdown.findViewById(R.id.tvDigitalInvoiceLabel);
    this.usageSelected = (TextView) usageDropdown.findViewById(R.id.tvInvoiceSelected);
    itemView.findViewById(R.id.llFiscalData).setOnClickListener(this);
    itemView.findViewById(R.id.ivAddFiscalData).setOnClickListener(this);
    final TextView tvTitleAddress = (TextView) itemView.findViewById(R.id.tvTitleFiscalData);
    // The section title text comes from AppUtils2 rather than from the layout.
    tvTitleAddress.setText(AppUtils2.getInvoiceLabelRes());
  }

  /**
   * Builds a new sheet and adapter on each call. The OptionSelectListener receives both the
   * callback and the sheet, and the sheet is shown under the given tag.
   */
  public void showSelectionDialog(final String title, final List items,
      final FragmentManager fragmentManager, final InvoiceSelectionCallback callback,
      final String tag) {
    final VariantsBottomSheet variantsBottomSheet = new VariantsBottomSheet();
    final VariationAdapter variationAdapter = new VariationAdapter(items, itemView.getContext(),
        new OptionSelectListener(callback, variantsBottomSheet, 1));
    variantsBottomSheet.headerText = title;
    variantsBottomSheet.adapter = variationAdapter;
    variantsBottomSheet.show(fragmentManager, tag);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.llFiscalData:
        // Only the tax identification number decides the branch; no other customer field is
        // checked.
        if (customer.getTaxIdentificationNumber().isEmpty()) {
          if (listener != null) {
            listener.openAddInvoice();
          }
        } else {
          if (listener != null) {
            listener.openInvoiceData(customer);
          }
        }
        break;
      case R.id.ivAddFiscalData:
        if (listener != null) {
          listener.openAddInvoice();
        }
        break;
    }
  }
}
