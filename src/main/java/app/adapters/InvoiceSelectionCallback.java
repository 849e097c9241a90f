/*
 * Applies a name picked in an invoice dialog to the checkout session. Type 0 treats the name as a
 * tax regime: it records the name on the application, clears the chosen usage, asks the checkout
 * presenter for that regime's usage list, stores the regime id and updates the host's label. Any
 * other type treats the name as a usage: it stores the usage id and name and updates the usage
 * label. A name that is not found in options changes nothing, and null is returned in every case.
 */
package app.adapters;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.utils.GalnevikApplication;
import com.galnevik.android.model.customer.InvoiceReason;

import app.di.StoreSessionCache;
import services.CheckoutContext;
import listeners.CheckoutListener;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Listener for invoice dialog selection
 */
public final class InvoiceSelectionCallback implements Function1 {
    public final FiscalDataViewHolder host;

    public final List options;

    public final int type;

    public InvoiceSelectionCallback(FiscalDataViewHolder host, List options, int type) {
        this.type = type;
        this.host = host;
        this.options = options;
    }

    @Override
    public final Object invoke(Object value) {
        switch (type) {
            case 0:
                {
                    String selected = (String) value;
                    // indexOf compares with equals against a reason built from the name alone, so
                    // a match depends on how InvoiceReason equality treats that object. A miss
                    // gives -1 and skips the whole block.
                    int selectedIndex = options.indexOf(new InvoiceReason(selected));
                    if (selectedIndex >= 0 && options.size() > selectedIndex) {
                        GalnevikApplication application = GalnevikApplication.instance;
                        application.taxRegimeName = selected;
                        // Cleared together with the regime change, since a new usage list is
                        // requested below.
                        application.selectedInvoiceUsage = null;

                        InvoiceReason reason = (InvoiceReason) options.get(selectedIndex);
                        Integer regimeId = reason.getId();
                        // No usage list is requested when the chosen regime has no id.
                        if (regimeId != null) {
                            CheckoutListener regimeListener = host.listener;
                            CheckoutContext regimeContext = new CheckoutContext(host, false);
                            ((CheckoutMainFragment) regimeListener).orderPresenter.fetchDigitalInvoiceUsagesList(regimeId, regimeContext);
                        }

                        Integer selectedRegimeId = reason.getId();
                        // Store the selection only when checkout params are already present
                        HashMap params = StoreSessionCache.getInstance().getRegionMap();
                        // An empty region map is left untouched, so ids are only added to params
                        // that already hold entries. A null id is still put when the map is
                        // non-empty.
                        if (params.size() > 0) {
                            params.put("invoiceTaxRegime", selectedRegimeId);
                            StoreSessionCache.getInstance().regionMap = params;
                        }
                        host.invoiceSelected.setText(selected);
                    }
                    return null;
                }
            default:
                {
                    String selected = (String) value;
                    int usageIndex = options.indexOf(new InvoiceReason(selected));
                    if (usageIndex >= 0 && options.size() > usageIndex) {
                        InvoiceReason reason = (InvoiceReason) options.get(usageIndex);
                        Integer usageId = reason.getId();
                        HashMap params = StoreSessionCache.getInstance().getRegionMap();
                        if (params.size() > 0) {
                            params.put("digitalInvoiceUsage", usageId);
                            StoreSessionCache.getInstance().regionMap = params;
                        }
                        host.usageSelected.setText(selected);
                        GalnevikApplication.instance.selectedInvoiceUsage = selected;
                    }
                    return null;
                }
        }
    }
}
