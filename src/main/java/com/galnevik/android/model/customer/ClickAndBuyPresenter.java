/*
 * Drives a one-tap checkout settings screen. It holds the customer's fast-lane configuration
 * together with their invoice data, addresses, stored cards and the available payment and shipping
 * options, works out which entry of each group is selected, and packs everything into a list
 * handed to a FastlaneAdapter. Data arrives through getFastLaneConfiguration,
 * getCustomerGeneralExtraData and the static setters. captureOriginalConfiguration snapshots the
 * loaded values, and rebuildAdapter builds the first list. Each update*Selected method edits the
 * local configuration, rebuilds the adapter and reports to the view-model interface.
 * updateFastLaneConfiguration sends either the edited values or the captured originals.
 */
package com.galnevik.android.model.customer;

import android.content.Context;

import app.adapters2.FastlaneAdapter;
import app.di.AppUtils;
import app.di.StoreSessionCache;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.fastlane.AddressHolder;
import com.galnevik.android.model.customer.fastlane.FastLaneConfiguration;
import com.galnevik.android.model.customer.fastlane.FastLaneId;
import com.galnevik.android.model.customer.fastlane.FastLaneOptions;
import com.galnevik.android.model.customer.fastlane.FastLaneUpdate;
import com.galnevik.android.model.customer.fastlane.FastLaneUpdateRequest;
import com.galnevik.android.model.customer.fastlane.OptionGroup;
import com.galnevik.android.model.customer.fastlane.PaymentInfo;
import com.galnevik.android.model.customer.fastlane.PaymentMethodInfo;
import com.galnevik.android.model.customer.fastlane.PaymentSelection;
import com.galnevik.android.model.customer.fastlane.CustomerRef;
import com.galnevik.android.model.customer.fastlane.ShipmentMethod;
import com.galnevik.android.model.customer.fastlane.ShippingSelection;
import com.galnevik.android.model.customer.fastlane.StoredCard;
import com.galnevik.android.model.order.PaymentMethodResponseModel;
import com.galnevik.android.model.realm.UserPreference;
import com.galnevik.android.model.realm.UserPreferenceStore;
import app.payment.model.StoredCardResponse;
import app.checkout.CheckoutNavigator;
import app.interfaces.ClickAndBuyViewModelInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ClickAndBuyPresenter {
    public static final int DEFAULT_TYPE;
    static final String TAG = "n";
    private ClickAndBuyViewModelInterface clickAndBuyViewModelInterface;
    private CheckoutNavigator clickAndBuyInterface;
    /**
     * Passed to the adapter and, when false, adds a trailing empty-string item to the list. It is
     * unboxed with "!", so it must not be null.
     */
    private Boolean comesFromProductDetails;
    /**
     * Working configuration that the update*Selected methods edit and the set* resolvers write
     * back into. It stays null until a static setter fills it, and getFastLaneConfiguration treats
     * null as "not loaded yet".
     */
    private FastLaneConfiguration localFastLaneConfiguration;
    private Context context;
    private FastlaneAdapter clickAndBuyAdapter;
    private FastLaneOptions fastLaneAvailableOptionsResponseModel;
    /**
     * Snapshot taken by setOriginalConfiguration. hasFastLaneConfigChanged compares against it,
     * and getFastLaneUpdateRequestModel sends it back when an enabled configuration is turned off.
     */
    private Integer originalShippingAddressId;
    private Integer originalInvoiceAddressId;
    private Integer originalPaymentMethodCreditCardId;
    private String originalPaymentMethod;
    private String originalShipmentMethod;
    /**
     * Items shown by the adapter, in the order populateList adds them. Strings, OptionGroups and a
     * Boolean are mixed, hence the Object element type.
     */
    private List<Object> objectList = new ArrayList();
    private List<CustomerInvoiceData> invoiceModelList = new ArrayList();
    private List<CustomerAddressModel> addressModelList = new ArrayList();
    private List<StoredCardResponse> storedCardResponseModels = new ArrayList();
    private List<PaymentSelection> paymentMethodModelList = new ArrayList();
    /**
     * Set to 0 or 1 by updateFastLaneConfiguration. It stays -1 until then, so a request built
     * earlier matches no switch case.
     */
    private int updateConfigType = -1;
    /**
     * Guards the do-not-invoice placeholder so that it is appended to invoiceModelList at most
     * once. Replacing that list through setInvoiceModelList does not reset the flag.
     */
    private Boolean doNotInvoiceIsConfigured = false;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Only stores collaborators. Nothing is loaded until getFastLaneConfiguration or
     * getCustomerGeneralExtraData is called.
     */
    public ClickAndBuyPresenter(ClickAndBuyViewModelInterface clickAndBuyViewModelInterface, CheckoutNavigator clickAndBuyInterface, Context context, Boolean triggeredFromProductDetails) {
        this.clickAndBuyViewModelInterface = clickAndBuyViewModelInterface;
        this.clickAndBuyInterface = clickAndBuyInterface;
        this.context = context;
        this.comesFromProductDetails = triggeredFromProductDetails;
    }

    /**
     * Selection must be resolved before populateList, because populateList reads the rebuilt
     * paymentMethodModelList and calls the validity and change checks on the resolved
     * configuration. Each call creates a new adapter, so callers must fetch it again through
     * getClickAndBuyAdapter.
     */
    private void buildAdapter() {
        this.setInitialValues();
        this.populateList();
        this.clickAndBuyAdapter = new FastlaneAdapter(this.context, this.objectList, this.clickAndBuyInterface, this.localFastLaneConfiguration.getCustomer().getCards(),
                this.comesFromProductDetails);
    }

    /**
     * Reads the current customer's "doNotInvoice" preference. The result is true only when the
     * stored value is exactly "-1", so a missing preference counts as false.
     */
    private boolean doNotInvoicingEnabled() {
        UserPreference donInvoicePref = UserPreferenceStore.get(AppUtils.getCurrentCustomer().getCustomerId(), "doNotInvoice");
        String donInvoice = "";
        if (donInvoicePref != null) {
            donInvoice = donInvoicePref.getPreferenceValue();
        }
        return donInvoice.equals(String.valueOf(-1));
    }

    /**
     * Builds the save request. Customer id, billing address, active flag and a null pickup store
     * are always set, and the rest depends on updateConfigType.
     */
    private FastLaneUpdateRequest getFastLaneUpdateRequestModel() {
        FastLaneUpdate modelToUpdate = new FastLaneUpdate();
        // parseInt throws NumberFormatException if the customer id is not numeric.
        modelToUpdate.setCustomerId(new FastLaneId(Integer.parseInt(AppUtils.getCurrentCustomer().getCustomerId())));
        modelToUpdate.setBillingAddress(this.localFastLaneConfiguration.getBillingAddress());
        modelToUpdate.setPickupStoreId(null);
        modelToUpdate.setActive(this.localFastLaneConfiguration.isRegistered());
        switch(this.getUpdateConfigType()) {
            // Type 0 (a new configuration) sends the edited local values with the configuration's
            // own enabled flag.
            case 0:
                modelToUpdate.setShipping(this.localFastLaneConfiguration.getShipping());
                modelToUpdate.setInvoice(this.localFastLaneConfiguration.getInvoice());
                modelToUpdate.setPayment(new PaymentInfo(this.localFastLaneConfiguration.getPayment().getMethod(), this.localFastLaneConfiguration.getPayment().getCreditCard()));
                modelToUpdate.setShipment(this.localFastLaneConfiguration.getShipment());
                modelToUpdate.setEnabled(this.localFastLaneConfiguration.isEnabled());
                modelToUpdate.setActive(this.localFastLaneConfiguration.isRegistered());
                break;
            // Type 1 on a disabled configuration sends the edited values and switches it on. On an
            // enabled one it sends the captured originals and switches it off.
            case 1:
                if (!this.localFastLaneConfiguration.isEnabled()) {
                    modelToUpdate.setShipping(this.localFastLaneConfiguration.getShipping());
                    modelToUpdate.setInvoice(this.localFastLaneConfiguration.getInvoice());
                    modelToUpdate.setPayment(new PaymentInfo(this.localFastLaneConfiguration.getPayment().getMethod(),
                            this.localFastLaneConfiguration.getPayment().getCreditCard()));
                    modelToUpdate.setShipment(this.localFastLaneConfiguration.getShipment());
                    modelToUpdate.setEnabled(true);
                    modelToUpdate.setActive(this.localFastLaneConfiguration.isRegistered());
                } else {
                    modelToUpdate.setShipping(new AddressHolder(new FastLaneId(this.originalShippingAddressId)));
                    modelToUpdate.setInvoice(new AddressHolder(new FastLaneId(this.originalInvoiceAddressId)));
                    // A null original method is sent as an empty string. Null original ids are
                    // wrapped as FastLaneId(null).
                    modelToUpdate.setPayment(new PaymentInfo(originalPaymentMethod == null ? "" : originalPaymentMethod, new FastLaneId(originalPaymentMethodCreditCardId)));
                    modelToUpdate.setShipment(new ShipmentMethod(originalShipmentMethod));
                    modelToUpdate.setEnabled(false);
                }
        }

        return new FastLaneUpdateRequest(modelToUpdate);
    }

    /**
     * Returns true when shipping address, invoice address, payment or shipment method differs from
     * the snapshot. It depends on setOriginalConfiguration having run, since it calls methods on
     * the original shipping id, method and shipment values.
     */
    private boolean hasFastLaneConfigChanged() {
        FastLaneConfiguration modelToUpdate = this.localFastLaneConfiguration;
        // Holds "shipping unchanged" here. The next step inverts it when the invoice ids match, so
        // from then on it means "something changed".
        boolean hasConfigChanged = originalShippingAddressId.equals(modelToUpdate.getShipping().getAddress().getId());
        // Invoice ids are compared with null read as 0. Example: shipping 4 to 4 and invoice null
        // to null gives true on the previous step, then 0 equals 0, so the value becomes false (no
        // change so far).
        hasConfigChanged = !AppUtils.integerOrZero(originalInvoiceAddressId).equals(AppUtils.integerOrZero(modelToUpdate.getInvoice().getAddress().getId())) ? true : !hasConfigChanged;
        // For "CreditCard" only the card id counts, and getCreditCard() must be non-null. For any
        // other method the method name is compared with the original.
        hasConfigChanged = (modelToUpdate.getPayment().getMethod().equals("CreditCard") ? !modelToUpdate.getPayment().
                getCreditCard().getId().equals(originalPaymentMethodCreditCardId) : !originalPaymentMethod.equals(modelToUpdate.getPayment().getMethod())) ? true : hasConfigChanged;
        hasConfigChanged = !originalShipmentMethod.equals(modelToUpdate.getShipment().getMethod()) ? true : hasConfigChanged;
        return hasConfigChanged;
    }

    /**
     * Each call starts a new list, so an adapter built earlier keeps the previous one.
     */
    private void populateList() {
        this.objectList = new ArrayList();
        // The "click_and_buy_legend" item heads the list only while the configuration is not
        // registered.
        if (!localFastLaneConfiguration.isRegistered()) {
            objectList.add("click_and_buy_legend");
        }
        // Group ids: 1 addresses, 2 payment methods, 3 invoices, 4 shipping options.
        this.objectList.add(new OptionGroup(1, this.addressModelList));
        this.objectList.add(new OptionGroup(2, this.paymentMethodModelList));
        // The invoice group is added only when the cached store settings enable invoicing.
        if (StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getInvoicingEnabled()) {
            CustomerInvoiceData doNotInvoice;
            // Appends a do-not-invoice entry once, and only when the customer has at least one
            // invoice record. It is marked selected when the "doNotInvoice" preference is "-1".
            if (this.invoiceModelList.size() > 0 && !doNotInvoiceIsConfigured) {
                doNotInvoiceIsConfigured = true;
                doNotInvoice = new CustomerInvoiceData();
                this.invoiceModelList.add(doNotInvoice);
                if (doNotInvoicingEnabled()) {
                    doNotInvoice.setFastLaneConfiguration(doNotInvoiceIsConfigured);
                }
            }
            this.objectList.add(new OptionGroup(3, this.invoiceModelList));
        }

        this.objectList.add(new OptionGroup(4, this.fastLaneAvailableOptionsResponseModel.getShippingOptions()));
        // Saving is offered only when something changed and the configuration is also valid. The
        // result is stored as a Boolean item in the list.
        boolean canSave = hasFastLaneConfigChanged() && isValidFastLaneConfiguration();
        this.objectList.add(canSave);
        if (!comesFromProductDetails) {
            this.objectList.add("");
        }
    }

    /**
     * Picks the selected invoice entry in four tiers: do-not-invoice, then the configured id, then
     * the default entry, then the first entry. It writes the chosen id back into the local
     * configuration.
     */
    private void setFastLanInvoiceDataConfiguration(Integer fastLaneInvoiceAddressId) {
        boolean invoiceMatchFound = false;
        CustomerInvoiceData invoice;
        Iterator iterator;
        // && binds tighter than ||, so this runs when (the list is non-empty and no invoice id is
        // configured) or the "-1" preference is set.
        if (this.invoiceModelList.size() > 0 && fastLaneInvoiceAddressId == null || doNotInvoicingEnabled()) {
            if (!doNotInvoiceIsConfigured) {
                doNotInvoiceIsConfigured = true;
                invoice = new CustomerInvoiceData();
                this.invoiceModelList.add(invoice);
            }
            iterator = this.invoiceModelList.iterator();

            while (iterator.hasNext()) {
                invoice = (CustomerInvoiceData) iterator.next();
                // Matches the placeholder and any entry whose id is null or 0. Selecting it clears
                // the configured invoice id to null, which is how "do not invoice" is stored.
                if (AppUtils.integerOrZero(invoice.getId()).equals(0)) {
                    invoiceMatchFound = true;
                    invoice.setFastLaneConfiguration(true);
                    this.localFastLaneConfiguration.getInvoice().getAddress().setId(null);
                } else {
                    invoice.setFastLaneConfiguration(false);
                }
            }
        }

        // Runs only for a non-zero configured id. Example: entries 5 (default) and 7 with
        // configured id 7 select entry 7 here, and the default tier is skipped.
        if (!invoiceMatchFound && AppUtils.integerOrZero(fastLaneInvoiceAddressId).intValue() != 0) {
            iterator = this.invoiceModelList.iterator();

            while (iterator.hasNext()) {
                invoice = (CustomerInvoiceData) iterator.next();
                if (invoice.getId().equals(fastLaneInvoiceAddressId)) {
                    invoiceMatchFound = true;
                    invoice.setFastLaneConfiguration(true);
                    this.localFastLaneConfiguration.getInvoice().getAddress().setId(invoice.getId());
                } else {
                    invoice.setFastLaneConfiguration(false);
                }
            }
        }

        // Falls back to the entry flagged as default. Every loop rewrites the flag on all entries,
        // so only the last tier that runs decides the marks.
        if (!invoiceMatchFound) {
            iterator = this.invoiceModelList.iterator();

            while (iterator.hasNext()) {
                invoice = (CustomerInvoiceData) iterator.next();
                if (invoice.getDefault()) {
                    invoiceMatchFound = true;
                    invoice.setFastLaneConfiguration(true);
                    this.localFastLaneConfiguration.getInvoice().getAddress().setId(invoice.getId());
                } else {
                    invoice.setFastLaneConfiguration(false);
                }
            }
        }

        // Last resort: the first entry. With an empty list nothing is selected and the id is left
        // unchanged.
        if (!invoiceMatchFound && this.invoiceModelList.size() > 0) {
            this.invoiceModelList.get(0).setFastLaneConfiguration(true);
            this.localFastLaneConfiguration.getInvoice().getAddress().setId(this.invoiceModelList.get(0).getId());
        }

    }

    /**
     * fastLaneAvailableOptionsResponseModel must already be set, because it is used here without a
     * null check.
     */
    private void setFastLanShipmentConfiguration(String fastLaneShippingMethod) {
        boolean isConfigured = false;
        ShippingSelection option;
        Iterator iterator;
        ShipmentMethod shipmentMethod;
        String method;
        // A saved method marks the option with the same method name. If none matches, no option is
        // marked and the shipment method stays as it was.
        if (!fastLaneShippingMethod.isEmpty()) {
            iterator = this.fastLaneAvailableOptionsResponseModel.getShippingOptions().iterator();

            while(iterator.hasNext()) {
                option = (ShippingSelection)iterator.next();
                if (option.getMethod().equals(fastLaneShippingMethod)) {
                    option.setFastLaneConfiguration(true);
                    shipmentMethod = this.localFastLaneConfiguration.getShipment();
                    method = option.getMethod();
                    if (method == null) {
                        method = "";
                    }

                    shipmentMethod.setMethod(method);
                } else {
                    option.setFastLaneConfiguration(false);
                }
            }
        } else {
            iterator = this.fastLaneAvailableOptionsResponseModel.getShippingOptions().iterator();

            while(iterator.hasNext()) {
                option = (ShippingSelection)iterator.next();
                // The selected flag is compared as the string "true", so getSelected() must not
                // return null.
                if (option.getSelected().equals("true")) {
                    isConfigured = true;
                    option.setFastLaneConfiguration(true);
                    shipmentMethod = this.localFastLaneConfiguration.getShipment();
                    method = option.getMethod();
                    if (method == null) {
                        method = "";
                    }

                    shipmentMethod.setMethod(method);
                } else {
                    option.setFastLaneConfiguration(false);
                }
            }

            // With no preselected option, the option whose method is "regular" is chosen.
            if (!isConfigured) {
                iterator = this.fastLaneAvailableOptionsResponseModel.getShippingOptions().iterator();

                while(iterator.hasNext()) {
                    option = (ShippingSelection)iterator.next();
                    if (option.getMethod().equals("regular")) {
                        option.setFastLaneConfiguration(true);
                        shipmentMethod = this.localFastLaneConfiguration.getShipment();
                        method = option.getMethod();
                        if (method == null) {
                            method = "";
                        }

                        shipmentMethod.setMethod(method);
                    } else {
                        option.setFastLaneConfiguration(false);
                    }
                }
            }
        }

    }

    /**
     * Rebuilds paymentMethodModelList from stored cards and available methods, then marks at most
     * one entry and writes it back as the local payment.
     */
    private void setFastLanePaymentMethodConfiguration(final PaymentMethodInfo fastLanePaymentMethod) {
        boolean isConfigured = false;
        // A new list on each call, so the entries added by earlier rebuilds are dropped.
        this.paymentMethodModelList = new ArrayList();
        Iterator iterator = this.storedCardResponseModels.iterator();

        while(iterator.hasNext()) {
            StoredCardResponse config = (StoredCardResponse)iterator.next();
            this.paymentMethodModelList.add(new PaymentSelection(config));
        }

        PaymentSelection model;
        // When there are no stored cards and no saved method, an empty selection is added and
        // marked. This also skips the matching below.
        if (this.paymentMethodModelList.isEmpty() && fastLanePaymentMethod.getMethod().isEmpty()) {
            isConfigured = true;
            model = new PaymentSelection((StoredCardResponse)null);
            model.setFastLaneConfiguration(true);
            this.paymentMethodModelList.add(model);
        }

        // If no options are loaded yet, the list holds only the stored cards or the empty
        // selection.
        if (this.fastLaneAvailableOptionsResponseModel != null) {
            iterator = this.fastLaneAvailableOptionsResponseModel.getPaymentOptions().getPaymentMethods().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, PaymentMethodResponseModel> methodSet = (Map.Entry)iterator.next();
                model = new PaymentSelection(methodSet.getValue());
                model.getPaymentMethod().setKey(methodSet.getKey());
                // When stored cards exist, the generic "CreditCard" method is left out, because
                // the individual cards stand in for it.
                if (!this.storedCardResponseModels.isEmpty()) {
                    if (!methodSet.getKey().equals("CreditCard")) {
                        this.paymentMethodModelList.add(model);
                    }
                } else {
                    this.paymentMethodModelList.add(model);
                }
            }
        }

        if (!isConfigured) {
            if (!fastLanePaymentMethod.getMethod().isEmpty()) {
                iterator = this.paymentMethodModelList.iterator();

                while(iterator.hasNext()) {
                    model = (PaymentSelection)iterator.next();
                    if (model.isCreditCard()) {
                        // A card entry matches only when the saved card id, read as 0 if null,
                        // equals the card's id. A missing saved card never matches.
                        if (fastLanePaymentMethod.getCreditCard() != null && AppUtils.integerOrZero(fastLanePaymentMethod.getCreditCard().getId()).equals(model.getStoreCard().getId())) {
                            model.setFastLaneConfiguration(true);
                            // Returning at the first match leaves the later entries unmarked. If
                            // nothing matches, the local payment keeps its previous value.
                            this.localFastLaneConfiguration.setPayment(new PaymentMethodInfo("CreditCard", new FastLaneId(model.getStoreCard().getId())));
                            return;
                        }
                    } else if (fastLanePaymentMethod.getMethod().equals(model.getPaymentMethod().getKey())) {
                        model.setFastLaneConfiguration(true);
                        this.localFastLaneConfiguration.setPayment(new PaymentMethodInfo(model.getPaymentMethod().getKey(), new FastLaneId((Integer)null)));
                        return;
                    }
                }
            } else {
                // With no saved method, the first stored card is chosen; otherwise the generic
                // "CreditCard" method is chosen. Example: cards [12] gives payment CreditCard/12.
                iterator = this.paymentMethodModelList.iterator();

                while(iterator.hasNext()) {
                    model = (PaymentSelection)iterator.next();
                    if (model.isCreditCard()) {
                        model.setFastLaneConfiguration(true);
                        this.localFastLaneConfiguration.setPayment(new PaymentMethodInfo("CreditCard", new FastLaneId(model.getStoreCard().getId())));
                        return;
                    }

                    if (model.getPaymentMethod().getKey().equals("CreditCard")) {
                        model.setFastLaneConfiguration(true);
                        this.localFastLaneConfiguration.setPayment(new PaymentMethodInfo(model.getPaymentMethod().getKey(), new FastLaneId((Integer)null)));
                        return;
                    }
                }
            }
        }

    }

    /**
     * Picks the shipping address with the same three fallbacks as the invoice resolver, without
     * the do-not-invoice tier: configured id, then the default shipping address, then the first
     * address.
     */
    private void setFastLaneShippingAddressConfiguration(Integer fastLaneShippingAddressId) {
        boolean addressMatchFound = false;
        CustomerAddressModel address;
        Iterator iterator;
        // A null or 0 id skips straight to the default lookup.
        if (AppUtils.integerOrZero(fastLaneShippingAddressId).intValue() != 0) {
            iterator = this.addressModelList.iterator();

            while(iterator.hasNext()) {
                address = (CustomerAddressModel)iterator.next();
                if (address.getId().equals(fastLaneShippingAddressId)) {
                    addressMatchFound = true;
                    address.setFastLaneConfiguration(true);
                    this.localFastLaneConfiguration.getShipping().getAddress().setId(address.getId());
                } else {
                    address.setFastLaneConfiguration(false);
                }
            }
        }

        if (!addressMatchFound) {
            iterator = this.addressModelList.iterator();

            while(iterator.hasNext()) {
                address = (CustomerAddressModel)iterator.next();
                if (address.getDefaultShipping()) {
                    addressMatchFound = true;
                    address.setFastLaneConfiguration(true);
                    this.localFastLaneConfiguration.getShipping().getAddress().setId(address.getId());
                } else {
                    address.setFastLaneConfiguration(false);
                }
            }
        }

        // With an empty address list nothing is marked and the shipping id stays null or 0, which
        // isValidFastLaneConfiguration rejects.
        if (!addressMatchFound && this.addressModelList.size() > 0) {
            this.localFastLaneConfiguration.getShipping().getAddress().setId(this.addressModelList.get(0).getId());
            this.addressModelList.get(0).setFastLaneConfiguration(true);
        }

    }

    /**
     * Each resolver reads the current value from the local configuration and writes the resolved
     * one back. localFastLaneConfiguration must be set before this runs.
     */
    private void setInitialValues() {
        this.setFastLaneShippingAddressConfiguration(this.localFastLaneConfiguration.getShipping().getAddress().getId());
        this.setFastLanePaymentMethodConfiguration(this.localFastLaneConfiguration.getPayment());
        this.setFastLanInvoiceDataConfiguration(this.localFastLaneConfiguration.getInvoice().getAddress().getId());
        this.setFastLanShipmentConfiguration(this.localFastLaneConfiguration.getShipment().getMethod());
    }

    /**
     * Must run once after loading and before the first rebuild, because the change check and the
     * turn-off request read these values.
     */
    private void setOriginalConfiguration() {
        this.originalShippingAddressId = this.localFastLaneConfiguration.getShipping().getAddress().getId();
        this.originalInvoiceAddressId = this.localFastLaneConfiguration.getInvoice().getAddress().getId();
        // The original card id is null when no card was configured.
        this.originalPaymentMethodCreditCardId = this.localFastLaneConfiguration.getPayment().getCreditCard() == null ? null : this.localFastLaneConfiguration.getPayment().getCreditCard().getId();
        this.originalPaymentMethod = this.localFastLaneConfiguration.getPayment().getMethod();
        this.originalShipmentMethod = this.localFastLaneConfiguration.getShipment().getMethod();
    }

    /**
     * Rebuilds the adapter and reports success with an empty message.
     */
    public void disableSaveConfigButton() {
        this.buildAdapter();
        this.clickAndBuyViewModelInterface.onAdapterLoaded("", true);
    }

    /**
     * Fires four customer requests on the computation scheduler, and zip combines them once each
     * has emitted.
     */
    public void getCustomerGeneralExtraData() {
        try {
            CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
            // The invoice stream has no error fallback, so its failure reaches the observer. The
            // other three streams substitute the value from their onErrorReturn function.
            io.reactivex.Observable obsAllInvoiceData = customerAPIService.getObsAllInvoiceData().subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.Observable obsAllAddresses = customerAPIService.getObsAllAddresses().subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.Observable obsStoredCreditCards = customerAPIService.getObsStoredCreditCards().subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.Observable obsFastLaneAvailableOptions = customerAPIService.getObsFastLaneAvailableOptions(new CustomerRef(Integer.parseInt(AppUtils.getCurrentCustomer().getCustomerId()))).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.Observable.zip(obsAllInvoiceData, obsAllAddresses.onErrorReturn(new ErrorFallbackFunction(this)),
                            obsStoredCreditCards.onErrorReturn(new ErrorToEmptyListMapper(this)),
                            obsFastLaneAvailableOptions.onErrorReturn(new ErrorToFastLaneConfigMapper(this)),
                            new CustomerConfigCombiner(this)).subscribeOn(io.reactivex.schedulers.Schedulers.trampoline()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).timeout(60L, TimeUnit.SECONDS).subscribe(new CustomerConfigObserver(this));
        } catch (Exception e) {
            // Setup failures, such as a non-numeric customer id, are reported as not loaded, with
            // an empty message when none is available.
            this.clickAndBuyViewModelInterface.onAdapterLoaded(e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage(), false);
        }
    }

    /**
     * A configuration already held is reported as a success without a network call, and custId is
     * then ignored.
     */
    public void getFastLaneConfiguration(int custId) {
        if (this.localFastLaneConfiguration != null) {
            this.clickAndBuyViewModelInterface.onFastLaneConfigResult("", true);
        } else {
            RetrofitClient.sharedInstance().getCustomerAPIService().getFastLaneConfiguration(new CustomerRef(custId))
                    .enqueue(new FastLaneConfigCallback(this));
        }
    }

    /**
     * Checks that ids and methods are present before saving. Billing and invoice ids may be null
     * but not 0. The shipping id must be neither null nor 0.
     */
    public boolean isValidFastLaneConfiguration() {
        boolean isValid = true;
        FastLaneConfiguration modelToValidate = this.localFastLaneConfiguration;
        if (modelToValidate.getBillingAddress().getAddress().getId() != null && modelToValidate.getBillingAddress().getAddress().getId() == 0) {
            isValid = false;
        }

        if (AppUtils.integerOrZero(modelToValidate.getShipping().getAddress().getId()).equals(0)) {
            isValid = false;
        }

        // A null invoice id is the do-not-invoice choice, so only an explicit 0 fails.
        if (modelToValidate.getInvoice().getAddress().getId() != null && modelToValidate.getInvoice().getAddress().getId() == 0) {
            isValid = false;
        }

        // Needs a non-empty method and, for "CreditCard", a non-zero card id; only then is the
        // shipment method checked. Example: "CreditCard" with card id null reads as 0 and is
        // rejected. getCreditCard() must be non-null for this method.
        if (!modelToValidate.getPayment().getMethod().isEmpty() && (!modelToValidate.getPayment().getMethod().equals("CreditCard") || !AppUtils.integerOrZero(modelToValidate.getPayment().getCreditCard().getId()).equals(0))) {
            if (modelToValidate.getShipment().getMethod().isEmpty()) {
                isValid = false;
            }
        } else {
            isValid = false;
        }

        return isValid;
    }

    /**
     * true selects type 0 and false selects type 1 before the request is built. The argument is
     * unboxed, so null throws NullPointerException.
     */
    public void updateFastLaneConfiguration(final Boolean newConfiguration) {
        this.setUpdateConfigType(newConfiguration ? 0 : 1);
        RetrofitClient.sharedInstance().getCustomerAPIService().updateFastLaneConfiguration(this.getFastLaneUpdateRequestModel()).enqueue(new ClickAndBuyConfigCallback(this, newConfiguration));
    }

    /**
     * Id 0 (the do-not-invoice entry) is stored as null, and the rebuild then selects the
     * placeholder. getId() must be non-null.
     */
    public void updateInvoiceSelected(CustomerInvoiceData customerInvoiceData, Boolean isInvoiceNew) {
        this.localFastLaneConfiguration.getInvoice().getAddress().setId(customerInvoiceData.getId().equals(0) ? null : customerInvoiceData.getId());
        if (isInvoiceNew.booleanValue()) {
            this.invoiceModelList.add(customerInvoiceData);
        }

        this.buildAdapter();
        this.clickAndBuyViewModelInterface.onAdapterLoaded("update", true);
    }

    /**
     * Card selections are saved as "CreditCard" with the card id. Other methods are saved by their
     * key with a null id.
     */
    public void updatePaymentMethodSelected(PaymentSelection paymentSelectionModel, Boolean isPaymentMethodNew) {
        String paymentMethodKey;
        FastLaneId paymentIdToSave = new FastLaneId((Integer)null);
        paymentMethodKey = paymentSelectionModel.isCreditCard() ? "CreditCard" : paymentSelectionModel.getPaymentMethod().getKey();
        paymentIdToSave = paymentSelectionModel.isCreditCard() ? new FastLaneId(paymentSelectionModel.getStoreCard().getId()) : paymentIdToSave;
        this.localFastLaneConfiguration.setPayment(new PaymentMethodInfo(paymentMethodKey, paymentIdToSave));
        // A newly added card goes into storedCardResponseModels, so the next rebuild lists it. It
        // also goes into the configuration's customer cards, the list the adapter receives.
        if (paymentSelectionModel.isCreditCard() && isPaymentMethodNew.booleanValue()) {
            StoredCardResponse storedCard = paymentSelectionModel.getStoreCard();
            storedCardResponseModels.add(storedCard);
            StoredCard fastLaneStoredCard = new StoredCard();
            fastLaneStoredCard.setId(storedCard.getId());
            fastLaneStoredCard.setBrand(storedCard.getBrand());
            fastLaneStoredCard.setCardHolderName(storedCard.getCardHolderName());
            fastLaneStoredCard.setLastDigits(storedCard.getLastDigits());
            fastLaneStoredCard.setFirstDigits(storedCard.getFirstDigits());
            this.localFastLaneConfiguration.getCustomer().getCards().add(fastLaneStoredCard);
        }

        this.buildAdapter();
        this.clickAndBuyViewModelInterface.onAdapterLoaded("update", true);
    }

    /**
     * The new id is written before the rebuild, so the resolver's configured-id tier selects it.
     */
    public void updateShippingAddressSelected(CustomerAddressModel addressModel, Boolean isShippingAddressNew) {
        this.localFastLaneConfiguration.getShipping().getAddress().setId(addressModel.getId());
        if (isShippingAddressNew.booleanValue()) {
            // Marked in advance so the entry shows as selected even before the rebuild resolves
            // it.
            addressModel.setFastLaneConfiguration(true);
            this.addressModelList.add(addressModel);
        }

        this.buildAdapter();
        this.clickAndBuyViewModelInterface.onAdapterLoaded("update", true);
    }

    /**
     * The method is stored unchanged. The resolver then marks the option with the same name, or
     * leaves all options unchanged if the name is empty.
     */
    public void updateShippingMethodSelected(String shippingMethod) {
        this.localFastLaneConfiguration.getShipment().setMethod(shippingMethod);
        this.buildAdapter();
        this.clickAndBuyViewModelInterface.onAdapterLoaded("update", true);
    }

    // Accessors used by the callback and mapper classes of this package.
    public static ClickAndBuyViewModelInterface getClickAndBuyViewModelInterface(ClickAndBuyPresenter presenter) {
        return presenter.clickAndBuyViewModelInterface;
    }

    // Only reads the context; the value is not used.
    public static void readContext(ClickAndBuyPresenter presenter) {
        Context context = presenter.context;
    }

    public static FastLaneConfiguration getLocalConfiguration(ClickAndBuyPresenter presenter) {
        return presenter.localFastLaneConfiguration;
    }

    /**
     * Replaces the list reference directly. The resolvers then work on the caller's list, and its
     * elements' selection flags are changed in place.
     */
    public static void setAddressModelList(ClickAndBuyPresenter presenter, ArrayList addressModelList) {
        presenter.addressModelList = addressModelList;
    }

    public static void setAvailableOptions(ClickAndBuyPresenter presenter, FastLaneOptions fastLaneAvailableOptionsResponseModel) {
        presenter.fastLaneAvailableOptionsResponseModel = fastLaneAvailableOptionsResponseModel;
    }

    public static void setInvoiceModelList(ClickAndBuyPresenter presenter, ArrayList invoiceModelList) {
        presenter.invoiceModelList = invoiceModelList;
    }

    /**
     * Setting a configuration makes later getFastLaneConfiguration calls answer from memory.
     */
    public static void setLocalFastLaneConfiguration(ClickAndBuyPresenter presenter, FastLaneConfiguration localFastLaneConfiguration) {
        presenter.localFastLaneConfiguration = localFastLaneConfiguration;
    }

    /**
     * Whether this list is empty decides if the generic "CreditCard" method appears on the next
     * rebuild.
     */
    public static void setStoredCardResponseModels(ClickAndBuyPresenter presenter, List storedCardResponseModels) {
        presenter.storedCardResponseModels = storedCardResponseModels;
    }

    public static void rebuildAdapter(ClickAndBuyPresenter presenter) {
        presenter.buildAdapter();
    }

    /**
     * Takes the snapshot used by the change check and by the turn-off request.
     */
    public static void captureOriginalConfiguration(ClickAndBuyPresenter presenter) {
        presenter.setOriginalConfiguration();
    }

    private void setUpdateConfigType(int updateConfigType) {
        this.updateConfigType = updateConfigType;
    }

    public FastlaneAdapter getClickAndBuyAdapter() {
        return this.clickAndBuyAdapter;
    }

    public FastLaneConfiguration getLocalFastLaneConfiguration() {
        return this.localFastLaneConfiguration;
    }

    /**
     * Returns -1 until updateFastLaneConfiguration has run.
     */
    public int getUpdateConfigType() {
        return this.updateConfigType;
    }

    /**
     * Safe to call before loading. It returns false while no configuration is held.
     */
    public boolean isRegistered() {
        return this.localFastLaneConfiguration != null && this.localFastLaneConfiguration.isRegistered();
    }
}
