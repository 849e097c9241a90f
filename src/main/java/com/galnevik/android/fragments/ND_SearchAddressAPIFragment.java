package com.galnevik.android.fragments;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * The address search screen: the address typed in addressInput is looked up as the user types.
 * The clear button beside the field (FragmentClickListener) empties it and gives it focus again.
 */
public class ND_SearchAddressAPIFragment extends Fragment {
    public EditText addressInput;
}
