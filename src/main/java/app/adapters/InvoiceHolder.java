/*
 * Holds the views of one invoicing row and the bound InvoicingItem, along with the
 * InvoicingActions listener. The row has a main image, a list of order items, status and status
 * message texts, a list of documents and a policy text. The adapter fills invoice and the views,
 * and onClick reacts only to the policy text, opening the FAQ address for the current country in a
 * custom tab.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.InvoicingFragment;
import com.galnevik.android.model.customer.InvoicingItem;
import app.callbacks.InvoicingActions;
import app.config.CountryInfo;
import app.di.AppUtils2;

public final class InvoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final InvoicingActions listener;
  public final RecyclerView itemsList;
  public final TextView statusText;
  public final TextView statusMessageText;
  public final RecyclerView documentsList;
  public final TextView politicsText;
  public final ImageView mainImage;
  public InvoicingItem invoice;

  public InvoiceHolder(View view, InvoicingActions listener) {
    super(view);

    this.listener = listener;
    this.mainImage = view.findViewById(R.id.ivMainImage);
    this.itemsList = view.findViewById(R.id.rvInvoiceOrderItems);
    this.statusText = view.findViewById(R.id.tvInvoiceStatus);
    this.statusMessageText = view.findViewById(R.id.tvInvoiceStatusMessage);
    this.documentsList = view.findViewById(R.id.rvDocuments);
    this.politicsText = view.findViewById(R.id.tvPolitics);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvPolitics:
        // The address is looked up by country code in the CountryInfo map; a country with no entry
        // yields null, which becomes an empty string so the check below skips opening anything.
        String url =
            CountryInfo.faqUrls.get(
                AppUtils2.getCountryCode2());
        url = (url != null) ? url : "";

        // The listener must be an InvoicingFragment, since its Context is what the custom tab is
        // opened with.
        if (!url.isEmpty())
          AppUtils2.openUrlInCustomTab(
              ((InvoicingFragment) this.listener).getContext(), -1, url);
        break;
    }
  }
}
