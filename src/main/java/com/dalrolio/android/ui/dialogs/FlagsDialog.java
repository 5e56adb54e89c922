package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ActionHandler;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * This dialog displays a list of country flags to select a preferred locale
 */
public class FlagsDialog extends DialogFragment {

    /**
     * Interface to receive callbacks when a country is selected
     */
    public interface CountrySelectionListener {
        void onCountrySelected(CountryAdapter.CountryItem countryItem);
    }

    /**
     * Create a flags dialog
     *
     * @param selectedLocale the locale selected to show first
     * @return a dialog containing the list of country flags in the proper order
     */
    public static FlagsDialog newInstance(Locale selectedLocale) {
        FlagsDialog dialog = new FlagsDialog();
        Bundle args = new Bundle();
        args.putSerializable("locale", selectedLocale);
        dialog.setArguments(args);
        return dialog;
    }

    private CountryAdapter adapter;
    private Locale selectedLocale;
    private CountrySelectionListener listener;
    /**
     * Tracks whether this instance has already been shown, so a second show call reuses the
     * existing dialog rather than adding another fragment.
     */
    private boolean showing = false;

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final CountryAdapter.CountryItem selectedItem = (CountryAdapter.CountryItem) adapter.getItem(position);
            selectedLocale = selectedItem.getLocale();
            listener.onCountrySelected(selectedItem);
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passing 0 as the checked item and then unchecking it leaves no country preselected. The
        // list order, not a check mark, marks the selected country.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getAdapter(), 0, null)
                .setTitle(R.string.select_a_country)
                .setPositiveButton(R.string.okay, null)
                .create();
        alertDialog.getListView().setItemChecked(0, false);
        alertDialog.getListView().setOnItemClickListener(itemClickListener);

        // Keeps a locale already set by a click. Otherwise it prefers the saved state over the
        // original arguments, so a choice made before recreation is not lost.
        if (selectedLocale == null) {
            if (savedInstanceState != null) {
                selectedLocale = (Locale) savedInstanceState.getSerializable("locale");
            } else {
                selectedLocale = (Locale) getArguments().getSerializable("locale");
            }
        }

        // getAdapter in setSingleChoiceItems above has already created the adapter, so it is
        // non-null here.
        adapter.sortByLocale(AppData.instance(), selectedLocale);
        adapter.notifyDataSetChanged();
        return alertDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("locale", selectedLocale);
    }

    @Override
    public void onPause() {
        super.onPause();
        // re-sort the countries for the currently selected locale
        getAdapter().sortByLocale(AppData.instance(), selectedLocale);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!showing) {
            showing = true;
            super.show(manager, tag);
        } else {
            // When already shown, the existing fragment is found by tag and its dialog is shown
            // again. This only works if the same tag is passed both times.
            Fragment frag = manager.findFragmentByTag(tag);
            // Shows the dialog if it's already there
            if (frag instanceof DialogFragment) {
                ((DialogFragment) frag).getDialog().show();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    public void setListener(CountrySelectionListener listener) {
        this.listener = listener;
    }

    public CountryAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FlagsDialog.CountryAdapter();
        }

        return adapter;
    }

    public static final class CountryAdapter extends ActionHandler<CountryAdapter.CountryItem> {

        /**
         * Simple class that describes a country entry in the FlagsDialog.
         */
        public static class CountryItem {
            final Locale locale;
            final int    flagResId;

            public CountryItem(Locale locale, int flagResId) {
                this.locale = locale;
                this.flagResId = flagResId;
            }

            public int getFlagResId() {
                return flagResId;
            }

            public Locale getLocale() {
                return locale;
            }
        }

        /**
         * Compares two {@link CountryItem} for sorting purposes. It will favorably sort the selected locale's country,
         * then the displayLocale country and then the rest alphabetically.
         */
        private static class LocaleComparator implements Comparator<CountryItem> {

            private final Collator collator;
            private final Locale   displayLocale;
            private final Locale   selectedLocale;

            /**
             * Creates a new comparator to sort {@link CountryItem}s with a preference given to both the
             * {@code displayLocale} country and {@code selectedLocale} country.
             *
             * @param displayLocale the {@link java.util.Locale} currently used in this device
             * @param selectedLocale the selected {@link java.util.Locale}
             */
            public LocaleComparator(Locale displayLocale, Locale selectedLocale) {
                this.selectedLocale = selectedLocale;
                this.displayLocale = displayLocale;
                this.collator = Collator.getInstance(displayLocale);
            }

            /**
             * Compare to {@link CountryItem} for sort order. The selected {@link java.util.Locale} country will be
             * first, followed by the device's {@link java.util.Locale} country and then the rest will be sorted
             * alphabetically.
             *
             * @param lhs - The first object to be compared.
             * @param rhs - The second object to be compared.
             * @return a negative value if lhs sorts first, a positive value if rhs sorts first, 0 if they are equal.
             */
            @Override
            public int compare(CountryItem lhs, CountryItem rhs) {
                return compareCountries(lhs, rhs);
            }

            public int compareCountries(CountryItem lhs, CountryItem rhs) {
                // With favorable support for 2 country codes & then sorting the rest alphabetically.
                if (isSelectedCountry(lhs)) {
                    return -1;
                } else if (isSelectedCountry(rhs)) {
                    return 1;
                } else if (isDeviceCountry(lhs)) {
                    return -1;
                } else if (isDeviceCountry(rhs)) {
                    return 1;
                }
                // If neither are the country, return a normal compare.
                return collator.compare(lhs.locale.getDisplayCountry(lhs.locale), rhs.locale.getDisplayCountry(rhs.locale));
            }

            private boolean isSelectedCountry(CountryItem lhs) {
                // With no selected locale, only the device country is favoured.
                if (selectedLocale == null) {
                    return false;
                }
                return TextUtils.equals(lhs.locale.getCountry(), selectedLocale.getCountry());
            }

            private boolean isDeviceCountry(CountryItem lhs) {
                return TextUtils.equals(lhs.locale.getCountry(), displayLocale.getCountry());
            }
        }

        public CountryAdapter() {
            setItems(loadCountries());
        }

        /**
         * Builds one item per country code in the resource array, each using the app's current
         * language. For example, language "en" with code "DE" gives Locale("en", "DE"). The flag
         * drawable is looked up as "flag_" plus the code. If no such drawable exists, the id is 0,
         * which shows no icon.
         */
        public static ArrayList<CountryItem> loadCountries() {
            Context context = AppData.instance();
            final Locale currentLocale = AppData.instance().getLocaleSettings().getLocale();
            final String language = currentLocale.getLanguage();
            String[] countries = context.getResources().getStringArray(R.array.flag_selector_countries);
            ArrayList<CountryItem> countryList = new ArrayList<CountryItem>(countries.length);

            int flagId;
            for (String countryId : countries) {
                flagId = context.getResources().getIdentifier("flag_" + countryId, "drawable", context.getPackageName());
                countryList.add(new CountryItem(new Locale(language, countryId), flagId));
            }

            return countryList;
        }

        public void sortByLocale(Context acontext, Locale selctedLocale) {
            // Sorts the adapter's item list in place.
            Collections.sort(getItems(), new LocaleComparator(acontext.getResources().getConfiguration().locale, selctedLocale));
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.select_dialog_singlechoice, parent, false);
                CheckedTextView tv = (CheckedTextView) convertView.findViewById(android.R.id.text1);
                tv.setCompoundDrawablePadding(parent.getResources().getDimensionPixelSize(R.dimen.base_container_margin));
                convertView.setTag(tv);
            }

            // The tag holds the text view, so recycled rows skip findViewById.
            CheckedTextView tv = (CheckedTextView) convertView.getTag();
            CountryItem item = getItem(position);
            tv.setCompoundDrawablesWithIntrinsicBounds(item.flagResId, 0, 0, 0);
            // The country name is shown in that country's own locale, not the device locale.
            tv.setText(item.locale.getDisplayCountry(item.locale));
            return convertView;
        }
    }
}
