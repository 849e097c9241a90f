/*
 * Looks up address suggestions for a typed address and country through a geocoding endpoint, and
 * turns the results into a list adapter for the suggestion view. getAddressRecommendations
 * enqueues the request with an AddressSearchCallback. populateAddresses builds a new
 * AddressNavAdapter from the results and then tells the search screen they are loaded.
 * getSuggestedGeoAddressAdapter returns null until populateAddresses first runs.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;

import com.galnevik.android.fragments.ND_SearchAddressAPIFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.order.AddressResult;
import com.galnevik.android.model.order.OrderAPIService;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.CheckoutFragmentTag;

import app.search.AddressSearchView;

import app.adapters2.AddressNavAdapter;

import java.util.List;

import listeners.SuggestedGeoAddressView;

public final class SuggestedAddressPresenter {

    private SuggestedGeoAddressView suggestedGeoAddressInterface;
    private AddressSearchView searchAddressAPIViewModelInterface;

    private AddressNavAdapter suggestedGeoAddressAdapter;

    /**
     * The tag is the simple name of CheckoutFragmentTag, not of this class.
     */
    public static final String TAG = CheckoutFragmentTag.class.getSimpleName();

    public SuggestedAddressPresenter(Context context, SuggestedGeoAddressView suggestedGeoAddressInterface, AddressSearchView searchAddressAPIViewModelInterface) {
        this.suggestedGeoAddressInterface = suggestedGeoAddressInterface;
        this.searchAddressAPIViewModelInterface = searchAddressAPIViewModelInterface;
    }

    public void getAddressRecommendations(String address, String country){

        OrderAPIService orderAPIService = RetrofitClient.sharedInstance().getOrderAPIService();
        // The geocode URL comes from shared country configuration and is passed to
        // getAddressGeocode as an argument, along with the address, country and key.
        String googleMapApiUrl = app.config.CountryUrls.geocodeUrl;
        String apiKey = "YOUR_GOOGLE_MAPS_API_KEY";

        // AddressSearchCallback receives the typed address along with this presenter.
        orderAPIService.getAddressGeocode(googleMapApiUrl, address,
                country, apiKey).enqueue(new AddressSearchCallback(this, address));
    }

    public void populateAddresses(List<AddressResult> listAddresses){


        // Each call builds a fresh adapter with the suggestion view passed to the constructor,
        // replacing any earlier one.
        AddressNavAdapter suggestedGeoAddressAdapter = new AddressNavAdapter(listAddresses, suggestedGeoAddressInterface);
        // The adapter is stored before the search screen is notified, so onAddressesLoaded can
        // already reach it through getSuggestedGeoAddressAdapter.
        this.suggestedGeoAddressAdapter = suggestedGeoAddressAdapter;
        ((ND_SearchAddressAPIFragment) getSearchAddressInterface(this)).onAddressesLoaded("");

    }


    //GETTERS
    public static AddressSearchView getSearchAddressInterface(SuggestedAddressPresenter sugPresenter){
        // populateAddresses casts this view to ND_SearchAddressAPIFragment, so the view given to
        // the constructor must be that fragment.
        return sugPresenter.searchAddressAPIViewModelInterface;
    }

    public AddressNavAdapter getSuggestedGeoAddressAdapter(){
        return suggestedGeoAddressAdapter;
    }

}
