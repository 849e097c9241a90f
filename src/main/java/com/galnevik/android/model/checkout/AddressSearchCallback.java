/*
 * Handles the result of a geocode address search. On a successful HTTP response it passes the
 * result list to the presenter and then records a checkout analytics event carrying the searched
 * address. On an HTTP error or a transport failure it shows a message on the presenter's search
 * view, which is cast to ND_SearchAddressAPIFragment. Retrofit calls only one of the two methods
 * for each call, so each search either fills the list or shows an error.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.R;
import com.galnevik.android.fragments.ND_SearchAddressAPIFragment;
import com.galnevik.android.model.order.GeocodeResponse;
import com.galnevik.android.utils.GalnevikApplication;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.action.CheckoutEvent;
import app.action.CheckoutEventData;
import app.di.ErrorBodyParser;
import app.search.AddressSearchView;


import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressSearchCallback implements Callback<GeocodeResponse> {
    /**
     * Receives the results and supplies the search view that shows errors.
     */
    final SuggestedAddressPresenter presenter;
    /**
     * The text that was searched; it is sent as the analytics element, not used to filter results.
     */
    final String address;

    /**
     * The localized template is formatted with the throwable's message, and a null message becomes
     * "" so the text "null" is not inserted.
     */
    @Override
    public void onFailure(Call<GeocodeResponse> call, Throwable t) {
        ((ND_SearchAddressAPIFragment) SuggestedAddressPresenter.getSearchAddressInterface(presenter)).showErrorMessage(String.format(GalnevikApplication.appContext.getString(R.string.label_criticalErrorRecoveringStores), t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage()));
    }

    @Override
    public void onResponse(Call<GeocodeResponse> call, Response<GeocodeResponse> response) {
        if (response.isSuccessful()) {
            GeocodeResponse mapData = response.body();
            // A successful response with no body still goes through the same path and hands the
            // presenter an empty list instead of null.
            List addressList = mapData != null ? mapData.getResults() : new ArrayList<>();

            presenter.populateAddresses(addressList);

            // The event is tracked only after the addresses are populated, and only on success.
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            CheckoutEventData eventBuilder = new CheckoutEventData();
            eventBuilder.eventType = AnalyticsEventType.CheckoutStatus;
            eventBuilder.action = CheckoutEvent.SearchStore;
            eventBuilder.element = address;
            tracker.track(eventBuilder);
        } else {
            AddressSearchView searchView = SuggestedAddressPresenter.getSearchAddressInterface(presenter);
            ResponseBody body = response.errorBody();
            response.code();
            // Errors are read from the error body, and a null parse result is shown as an empty
            // message.
            String message = ErrorBodyParser.parse(body);
            ((ND_SearchAddressAPIFragment) searchView).showErrorMessage(message == null ? "" : message);
        }
    }

    public AddressSearchCallback(SuggestedAddressPresenter presenter, String address) {
        this.presenter = presenter;
        this.address = address;
    }
}
