/*
 * Keeps the customer's saved addresses as a map and a list, and builds the checkout address
 * adapter from them. requestAllAddress queues an asynchronous fetch with an AddressListCallback
 * that holds this manager. The static helpers let outside code read the view-model interface,
 * replace addressModelMap and rebuild customerAddressModelList from it. populateInfo iterates the
 * map, so the map has to be set before it runs; populateInfoEmpty does not read it. Both populate
 * methods clear and refill the same objectsList instance and pass it to the adapter they create.
 */
package com.galnevik.android.model.customer;

import app.adapters2.CheckoutAddressAdapter;
import app.di.StoreSessionCache;
import app.model.pickup.PickupStoreModel;
import callbacks.RequestAddressViewModelInterface;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.order.PlaceOrderStateModel;
import listeners.AddressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CustomerAddressManager {
   public static final String TAG = "d2";
   private Map<String, CustomerAddressModel> addressModelMap;
   private List<CustomerAddressModel> customerAddressModelList;
   private CheckoutAddressAdapter orderAddressOptionsAdapter;
   private RequestAddressViewModelInterface requestAddressViewModelInterface;
   /**
    * The rows mix address models, marker strings and possibly a pickup store, which is why the
    * element type is Object.
    */
   private List<Object> objectsList = new ArrayList();

   public CustomerAddressManager(RequestAddressViewModelInterface requestAddressViewModelInterface) {
      this.customerAddressModelList = new ArrayList();
      this.requestAddressViewModelInterface = requestAddressViewModelInterface;
   }

   /**
    * Rebuilt from the map on each refresh. A null map leaves the list unchanged.
    */
   private void setCustomerAddressModelList() {
      Map<String, CustomerAddressModel> map = this.addressModelMap;
      if (map != null) {
         this.customerAddressModelList.clear();
         for (Map.Entry<String, CustomerAddressModel> entry : map.entrySet()) {
            this.customerAddressModelList.add(entry.getValue());
         }
      }
   }

   /**
    * Builds the rows as follows: every address in map iteration order, then the "OptionAddress"
    * marker, then "BillingData" only when str is "CheckoutOtherOptionsFragment", then the selected
    * pickup store if one is found. A found store makes the adapter start at index 0; otherwise i
    * is passed through. z is not read.
    */
   public CheckoutAddressAdapter populateInfo(AddressListener addressListener, int i, String str, boolean z) {
      // A null caller name becomes "", so the equals check below fails instead of throwing.
      if (str == null) {
         str = "";
      }
      this.objectsList.clear();
      for (Map.Entry<String, CustomerAddressModel> entry : this.addressModelMap.entrySet()) {
         this.objectsList.add(entry.getValue());
      }
      this.objectsList.add("OptionAddress");
      if (str.equals("CheckoutOtherOptionsFragment")) {
         this.objectsList.add("BillingData");
      }
      PlaceOrderStateModel orderModel = StoreSessionCache.getInstance().getOrderModel();
      // When there is no selected pickup store id or no pickup store map in the order information,
      // no store row is added.
      if (orderModel.getPickupStoreId() == null || orderModel.getOrderModel().getOrderInformation().getPickupStores() == null) {
         this.orderAddressOptionsAdapter = new CheckoutAddressAdapter(this.objectsList, i, addressListener);
      } else {
         // The store is looked up by the id's string form. If it is missing, the adapter uses
         // the caller's index i.
         PickupStoreModel pickupStoreModel = orderModel.getOrderModel().getOrderInformation().getPickupStores().get(orderModel.getPickupStoreId().toString());
         if (pickupStoreModel != null) {
            this.objectsList.add(pickupStoreModel);
            this.orderAddressOptionsAdapter = new CheckoutAddressAdapter(this.objectsList, 0, addressListener);
         } else {
            this.orderAddressOptionsAdapter = new CheckoutAddressAdapter(this.objectsList, i, addressListener);
         }
      }
      return this.orderAddressOptionsAdapter;
   }

   /**
    * Used when there are no addresses: only the "OptionAddress" row is listed.
    */
   public CheckoutAddressAdapter populateInfoEmpty(AddressListener addressListener, int i, String str, boolean z) {
      // The shared list is cleared first, so no rows from an earlier populateInfo call remain.
      this.objectsList.clear();
      this.objectsList.add("OptionAddress");
      if (str == null) {
         str = "";
      }
      str.equals("CheckoutOtherOptionsFragment");
      return new CheckoutAddressAdapter(this.objectsList, i, addressListener);
   }

   /**
    * The request is only queued here; any change to the map and list comes later from the
    * callback, not before this method returns.
    */
   public void requestAllAddress() {
      RetrofitClient.sharedInstance().getCustomerAPIService().getAllAddresses().enqueue(
              new AddressListCallback(this));
   }

    public static RequestAddressViewModelInterface getRequestAddressViewModelInterface(CustomerAddressManager customerAddressManager) {
        return customerAddressManager.requestAddressViewModelInterface;
    }

    /**
     * Stores the given map reference as is, without copying. customerAddressModelList keeps its
     * old contents until refreshCustomerAddressModelList runs.
     */
    public static void setAddressModelMap(CustomerAddressManager customerAddressManager, Map map) {
        customerAddressManager.addressModelMap = map;
    }

    public static void refreshCustomerAddressModelList(CustomerAddressManager customerAddressManager) {
        customerAddressManager.setCustomerAddressModelList();
    }

    /**
     * Returns the live list, which a later refresh clears and refills in place.
     */
    public List<CustomerAddressModel> getCustomerAddressModelList() {
        return this.customerAddressModelList;
    }
}
