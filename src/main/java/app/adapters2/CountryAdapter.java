/*
 * Shows a list of countries, each row with name, site URL and flag, and marks the row whose code
 * equals selectedCode with a check icon. The selected code, the listener and the row's country are
 * copied into the recycled CountryViewHolder on every bind, so a holder carries the data of the
 * row it currently shows. getSelectedPosition finds the index of the selected row by a linear
 * scan.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.CountryModel;

import java.util.List;

import app.adapters.CountryViewHolder;
import app.listeners.CountryListener;

public final class CountryAdapter extends RecyclerView.Adapter {
    public final String selectedCode;
    public final CountryListener listener;

    public final List<CountryModel> countries;


    public CountryAdapter(List<CountryModel> countries, String selectedCode, CountryListener listName) {
        this.listener = listName;
        this.selectedCode = selectedCode;
        this.countries = countries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.nd_item_country, parent, false);
        return new CountryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        CountryModel country = countries.get(position);
        // Set on each bind because holders are reused across positions; a holder keeps whatever
        // was set last.
        viewHolder.setCountryCode(selectedCode);
        viewHolder.country = country;
        viewHolder.listener = listener;
        ImageView checkView = viewHolder.getCheckIcon();
        // A null selectedCode checks no row. Exactly matching codes are the only ones
        // checked.
        if (selectedCode != null && selectedCode.equals(country.getCode())) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            // GONE must be set explicitly, since a recycled holder may still show the icon from a
            // selected row.
            checkView.setVisibility(View.GONE);
        }
        viewHolder.getCountryName().setText(country.getName());
        viewHolder.getSiteUrl().setText(country.getSiteUrl());
        viewHolder.getCountryFlag().setImageResource(country.getFlagImage());
    }

    /**
     * Row of the entry whose code is selectedCode, or 0 when no entry has it.
     */
    public int getSelectedPosition() {
        // When several entries share the code, the first one wins.
        for (int i = 0; i < countries.size(); i++) {
            if (selectedCode != null && selectedCode.equals(countries.get(i).getCode())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }
}
