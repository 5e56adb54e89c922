package com.dalrolio.android.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalrolio.android.serializable.CountryDialingCode;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of countries with their dialing codes; the filter keeps the countries whose name contains
 * the typed text, ignoring case.
 */
public class CountryCodeAdapter extends BaseAdapter implements Filterable {
    private ArrayList<CountryDialingCode> mCountries = new ArrayList<>();
    private ArrayList<CountryDialingCode> mShown = new ArrayList<>();

    public void showCountries(ArrayList<CountryDialingCode> countries) {
        mCountries = new ArrayList<>(countries);
        mShown = mCountries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public CountryDialingCode getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        CountryDialingCode country = getItem(position);
        row.setText(country.getName() + " (+" + country.getCode() + ")");
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                ArrayList<CountryDialingCode> found = new ArrayList<>();
                for (CountryDialingCode country : mCountries) {
                    if (country.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(country);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mShown = (ArrayList<CountryDialingCode>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
