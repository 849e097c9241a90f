package com.galnevik.android.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.checkout.SuggestedAddressPresenter;

import app.di.AppUtils2;
import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import app.search.AddressSearchView;
import app.ui.enums.SnackbarType;
import listeners.SuggestedGeoAddressView;

/**
 * The address search screen: the address typed in addressInput is looked up as the user types.
 * The clear button beside the field (FragmentClickListener) empties it and gives it focus again.
 * Picking a suggestion (MapLocationViewHolder) posts its coordinates and goes back.
 */
public class ND_SearchAddressAPIFragment extends BaseFragment implements AddressSearchView, SuggestedGeoAddressView {
    public EditText addressInput;
    public RecyclerView addressList;
    public SuggestedAddressPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_address_api, container, false);
        presenter = new SuggestedAddressPresenter(getContext(), this, this);
        addressInput = view.findViewById(R.id.etSearchAddress);
        addressList = view.findViewById(R.id.rvSearchAddress);
        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.ivClearSearchAddress).setOnClickListener(new FragmentClickListener(this, 6));
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim();
                if (query.length() >= 3) {
                    presenter.getAddressRecommendations(query, "country:" + AppUtils2.getCountryCode2());
                }
            }
        });
        return view;
    }

    @Override
    public void onAddressesLoaded(String query) {
        if (addressList != null) addressList.setAdapter(presenter.getSuggestedGeoAddressAdapter());
    }

    @Override
    public void showErrorMessage(String message) {
        showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
    }
}
