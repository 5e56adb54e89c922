/*
 * Collects a business address (two street lines, a locality and a country picked from a flag list)
 * by typing, by prefilling from the launching intent, or by reverse-geocoding the device location
 * on a background task. A text watcher tracks edits: any change marks the form dirty and drops the
 * geocoded address, and the next button stays disabled until a locality is entered. The chosen
 * country lives in mLocale, which drives the flag icon, the locality hint and the country of the
 * built address. The next button hands the built address to MoveBusinessPlacement for a result,
 * and that screen's address goes back to the caller together with the last geocoded one.
 */
package com.dalrolio.android.ui.activities.mutatebiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import com.dalrolio.android.common.ResultPair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.YelpActivityHelper;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;
import com.dalrolio.android.ui.util.ListBasedAdapter;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own geocoding worker and result callback, its own listener for the country
 * dialog, and its own watcher for all three text fields.
 */
public class AddAddress extends YelpActivity implements YelpActivityHelper.LocationServicesDialogCallback,
        ShowWhileDoingTask.Callback<Address>, ShowWhileDoingTask.InBackground<LocationService, Address>,
        DialogInterface.OnClickListener, TextWatcher {
    private static final String LOCALE_KEY = "locale";

    private static final String DIRTY_KEY = "dirty";

    private static final String ADDRESS_KEY = "address";

    private static final String GEOCODED = "geocoded";

    private static final String BUSINESS_NAME = "business_name";

    /**
     * Set once any field text or the country changes. Until then buildAddress returns the intent's
     * address untouched.
     */
    boolean mDirtyFlag;

    /**
     * Country picked in the flag selector, paired with the device language (see FlagAdapter). It
     * is kept across recreation through the saved state.
     */
    Locale mLocale;

    View mNextButton;

    View mGeolocateButton;

    TextView mAddress1;

    TextView mAddress2;

    ImageButton mFlagSelector;

    TextView mLocality;

    FlagAdapter mAdapter;

    /**
     * Address from the last geocoding, or the intent's geocoded extra. Any text change nulls it,
     * so it is non-null only while the fields still hold what produced it.
     */
    Address mRevGeoAddress;

    ViewStub mLoading;

    /**
     * @param address
     *            If non-null this will be used to populate the initial values of
     *            the activity.
     */
    public static Intent getIntent(Context context, Address address, CharSequence businessName) {
        // A null address is stored as is; onCreate then starts with empty fields and the device's
        // country.
        Intent intent = new Intent(context, AddAddress.class);
        intent.putExtra(ADDRESS_KEY, address);
        intent.putExtra(BUSINESS_NAME, businessName);
        return intent;
    }

    /**
     * @return The address this activity has constructed.
     */
    public static Address getAddress(Intent intent) {
        return intent.getParcelableExtra(ADDRESS_KEY);
    }

    /**
     * @return The address this activity has derived from the user's lat/lon
     *         when geocoding. If geocoding is not possible, this value may be
     *         null.
     */
    public static Address getGeocodedAddress(Intent intent) {
        return intent.getParcelableExtra(GEOCODED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        // Defaults come from the device configuration and are overwritten only when restoring.
        mDirtyFlag = false;
        mLocale = getResources().getConfiguration().locale;
        if (savedInstanceState != null) {
            mDirtyFlag = savedInstanceState.getBoolean(DIRTY_KEY);
            mLocale = (Locale) savedInstanceState.getSerializable(LOCALE_KEY);
        }
        // The adapter must exist before any setFlagSelector call, because that method searches its
        // items.
        mAdapter = new FlagAdapter(this, R.array.flag_selector_countries);

        mFlagSelector = (ImageButton) findViewById(R.id.flag_selector);
        mFlagSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(R.id.flag_selector);
            }
        });
        mAddress1 = (TextView) findViewById(R.id.address_1);
        mAddress2 = (TextView) findViewById(R.id.address_2);
        mLocality = (TextView) findViewById(R.id.locality);
        mGeolocateButton = findViewById(R.id.reverse_geocode_button);
        mLoading = (ViewStub) findViewById(R.id.loading);

        Address address = getAddress(getIntent());
        Address reverseGeocodedAddress = getGeocodedAddress(getIntent());
        // onTaskComplete fills the fields and may switch mLocale to the address's country. The
        // restored locale is set aside first, so that after recreation the country the user had
        // picked wins over the prefilled one.
        if (address != null) {
            Locale restoredLocale = mLocale;
            onTaskComplete(address);
            // Overrides the prefilled address that onTaskComplete stored with the intent's
            // geocoded extra, which may be null.
            mRevGeoAddress = reverseGeocodedAddress;
            if (savedInstanceState != null) {
                setFlagSelector(restoredLocale.getCountry());
            }
        } else {
            setFlagSelector(mLocale.getCountry());
        }
        mGeolocateButton.setOnClickListener(new ReverseGeocodeClickListener(this));

        // Watchers are attached only after prefilling, so filling the fields from the intent
        // neither sets the dirty flag nor clears mRevGeoAddress.
        for (TextView textView : Arrays.asList(mAddress1, mAddress2, mLocality)) {
            textView.addTextChangedListener(this);
        }

        GenericTitlebar titlebar = (GenericTitlebar) findViewById(R.id.titlebar);
        if (titlebar != null) {
            if (address != null) {
                titlebar.setTitle(R.string.edit_address);
            }
            mNextButton = titlebar.getRightButton();
            // The id's lower 16 bits: the support library's screens take no larger request code.
            mNextButton.setOnClickListener(new NextButtonClickListener(this, mNextButton.getId() & 0xffff));
            // A prefilled address with a locality enables the button at once; an empty form starts
            // disabled.
            mNextButton.setEnabled(isAddressValid());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);
        icicle.putBoolean(DIRTY_KEY, mDirtyFlag);
        icicle.putSerializable(LOCALE_KEY, mLocale);
        // The geocoded address is saved here but read back in onRestoreInstanceState, not in
        // onCreate.
        icicle.putParcelable(GEOCODED, mRevGeoAddress);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Read after super, because restoring the field text runs afterTextChanged, which nulls
        // mRevGeoAddress. Assigning it afterwards puts the saved value back.
        mRevGeoAddress = savedInstanceState.getParcelable(GEOCODED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the same masked id as the request code set in onCreate. Any other result, or a
        // cancel, leaves this screen open.
        if (requestCode == (mNextButton.getId() & 0xffff) && resultCode == RESULT_OK) {
            Address address = MoveBusinessPlacement.getAddress(data);
            // The launching intent is reused as the result, with its address replaced by the one
            // MoveBusinessPlacement returned.
            Intent intent = getIntent();
            intent.putExtra(ADDRESS_KEY, address);
            intent.putExtra(GEOCODED, mRevGeoAddress);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A factory for building an address according to the existing values of
     * this activity.
     */
    protected Address buildAddress() {
        Address address;
        // An untouched prefilled address goes through as is, keeping fields such as coordinates
        // that the form cannot show.
        if (!mDirtyFlag && getAddress(getIntent()) != null) {
            address = getAddress(getIntent());
        } else {
            address = new Address(mLocale);
            address.setAddressLine(0, String.valueOf(mAddress1.getText()));
            address.setAddressLine(1, String.valueOf(mAddress2.getText()));
            address.setAddressLine(2, String.valueOf(mLocality.getText()));
            address.setLocality(String.valueOf(mLocality.getText()));
            address.setCountryCode(mLocale.getCountry());
            address.setCountryName(mLocale.getDisplayCountry(mLocale));
        }
        return address;
    }

    protected Address getGeocodedAddress() {
        return mRevGeoAddress;
    }

    /**
     * Checks the address fields for valid data.
     * 
     * @return true if what we have may be something we can use. It may still
     *         contain bogus data.
     */
    public boolean isAddressValid() {
        // Only the locality is required; both street lines may be empty.
        return !TextUtils.isEmpty(mLocality.getText());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit invalidates the geocoded address, since the fields no longer match it.
        mRevGeoAddress = null;
        if (mNextButton != null) {
            mNextButton.setEnabled(isAddressValid());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mDirtyFlag = true;
    }

    @Override
    public void onTaskComplete(Address result) {
        // A null result comes from geocoding that found nothing, failed, or had no location
        // provider. The fields are left as they were.
        if (result == null) {
            mRevGeoAddress = null;
            Toast.makeText(getApplicationContext(), getText(R.string.could_not_determine_your_location),
                    Toast.LENGTH_SHORT).show();
        } else {
            String address1 = "";
            String address2 = "";
            String locality = result.getLocality();
            // A line is read only if a later line exists; a one-line address leaves both street
            // fields empty. Lines equal to the locality are blanked to avoid showing it twice.
            // Example: lines "12 Main St", "Springfield, IL", "USA" with locality "Springfield,
            // IL" give address1 "12 Main St" and address2 "".
            if (result.getMaxAddressLineIndex() > 0) {
                address1 = result.getAddressLine(0);
                if (TextUtils.equals(address1, locality)) {
                    address1 = "";
                }
            }
            if (result.getMaxAddressLineIndex() > 1) {
                address2 = result.getAddressLine(1);
                if (TextUtils.equals(address2, locality)) {
                    address2 = "";
                }
            }
            // Each setText runs the watcher, which marks the form dirty and nulls mRevGeoAddress,
            // so the result must be stored last.
            mAddress1.setText(address1);
            mAddress2.setText(address2);
            mLocality.setText(locality);
            if (!TextUtils.isEmpty(result.getCountryCode())) {
                setFlagSelector(result.getCountryCode());
            }
            mRevGeoAddress = result;
        }
    }

    @Override
    public Address doInBackground(LocationService... params) {
        // Geocoder names come back in the device language, not in the chosen country's.
        Geocoder geocoder = new Geocoder(this, getResources().getConfiguration().locale);
        LocationService locationService = params[0];
        Address retval = null;
        ResultPair<Location, Boolean> location;
        try {
            // Asks for a fine fix no older than about a minute. The location may still come back
            // null, in which case the result stays null.
            location = locationService.getLocation(LocationService.Accuracies.FINE,
                    LocationService.Recentness.MINUTE);
        } catch (LocationService.NoProviderException e) {
            Log.e(getClass().getSimpleName(), "There seem to be no providers at the moment", e);
            // Returning null makes onTaskComplete show the could-not-locate toast.
            return null;
        }
        if (location.first != null) {
            try {
                // Only the best match is requested; the device coordinates overwrite the match's
                // own.
                List<Address> addresses = geocoder.getFromLocation(location.first.getLatitude(), location.first
                        .getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    retval = addresses.get(0);
                    retval.setLatitude(location.first.getLatitude());
                    retval.setLongitude(location.first.getLongitude());
                    String locality = null;
                    // Set the locality to be the closest feature.
                    if (retval.getMaxAddressLineIndex() > 0) {
                        // Takes the next-to-last line. Example: max index 2 with lines "12 Main
                        // St", "Springfield, IL", "USA" gives "Springfield, IL". With a single
                        // line (max index 0) the locality becomes null.
                        locality = retval.getAddressLine(retval.getMaxAddressLineIndex() - 1);
                    }
                    retval.setLocality(locality);
                }
            } catch (IOException e) {
                // A geocoding error is only logged; the null result then shows the toast.
                AppData.logIfDebug(AddAddress.class.getSimpleName(),
                        "Ran into and error while geocoding %s, %s", location.first, e);
            }
        }
        return retval;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case R.id.flag_selector:
                // The dialog is created once per id. The activity handles both item taps and the
                // OK button, and onClick tells them apart by the sign of which.
                dialog = new AlertDialog.Builder(this).setSingleChoiceItems(mAdapter, 0, this).setTitle(
                        R.string.select_a_country).setPositiveButton(getString(R.string.okay), this).create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case R.id.flag_selector:
                // Runs on each showing, so the list is resorted with the current country first.
                // Checking row 0 then marks that country, provided it is in the list.
                mAdapter.sortContents(this, mLocale);
                AlertDialog alert = (AlertDialog) dialog;
                alert.getListView().setItemChecked(0, true);
                break;
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Button constants are negative, while item taps pass their row index of zero or more.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            FlagAdapter.CountryFlag item = mAdapter.getItem(which);
            makeLocale(item.locale, item.flagRes);
            mDirtyFlag = true;
        }
    }

    private void makeLocale(Locale locale, int flag) {
        mFlagSelector.setImageResource(flag);
        // A throwaway Resources built with the chosen locale loads the locality hint for that
        // country. The example is Locale(device language, chosen country).
        Configuration config = new Configuration(getResources().getConfiguration());
        config.locale = locale;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        CharSequence localityString = new Resources(getAssets(), metrics, config).getText(R.string.locality_string);
        // Re-applies the activity's own configuration, so its resources go on resolving for the
        // device settings rather than the locale just used for the hint.
        getResources().updateConfiguration(new Configuration(getResources().getConfiguration()),
                getResources().getDisplayMetrics());
        mLocality.setHint(localityString);
        mLocale = locale;
    }

    /**
     * Sets the flag button to correspond to the given country ISO code.
     * 
     * @param iso2c
     *            The ISO country code. If this is not a valid code the flag
     *            selector will not be updated.
     */
    private void setFlagSelector(String iso2c) {
        // A linear scan over the countries. An unknown or null code matches nothing, so the flag
        // and mLocale stay as they were.
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            FlagAdapter.CountryFlag item = mAdapter.getItem(i);
            if (TextUtils.equals(item.locale.getCountry(), iso2c)) {
                makeLocale(item.locale, item.flagRes);
                break;
            }
        }
    }

    private static final class FlagAdapter extends ListBasedAdapter<FlagAdapter.CountryFlag> {
        public FlagAdapter(Context context, int countryArray) {
            // Each ISO code in the array becomes a locale with the device language, so display
            // names come out in the device language. Example: English device and "DE" give
            // Locale("en","DE"), shown as "Germany".
            Locale oldLocale = context.getResources().getConfiguration().locale;
            String[] countries = context.getResources().getStringArray(countryArray);
            ArrayList<CountryFlag> array = new ArrayList<CountryFlag>(countries.length);
            for (String country : countries) {
                // Looks up the drawable named flag_ plus the code as given; getIdentifier returns
                // 0 when no such drawable exists.
                int resource = context.getResources().getIdentifier("flag_" + country, "drawable",
                        context.getPackageName());
                array.add(new CountryFlag(new Locale(oldLocale.getLanguage(), country), resource));
            }
            setContents(array);
        }

        public void sortContents(Context context, Locale businessLocale) {
            // Sorts the list in place. The business country comes first, then the phone's country,
            // then the rest by collated names in the phone locale.
            Collections.sort(getContents(), new FlagComparator(context.getResources().getConfiguration().locale,
                    businessLocale));
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows inflate the platform single-choice layout and keep their text view in the
            // tag, so recycled rows skip the lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        android.R.layout.select_dialog_singlechoice, parent, false);
                CheckedTextView text = (CheckedTextView) convertView.findViewById(android.R.id.text1);
                text.setCompoundDrawablePadding(parent.getResources().getDimensionPixelSize(
                        R.dimen.base_container_margin));
                convertView.setTag(text);
            }
            CheckedTextView text = (CheckedTextView) convertView.getTag();
            CountryFlag country = getItem(position);
            text.setCompoundDrawablesWithIntrinsicBounds(country.flagRes, 0, 0, 0);
            text.setText(country.locale.getDisplayCountry(country.locale));
            return convertView;
        }

        private static class FlagComparator implements Comparator<CountryFlag> {
            private final Collator mCollator;

            private final Locale mCurrentBusinessLocale;

            private final Locale mPhoneLocale;

            public FlagComparator(Locale phoneLocale, Locale businessLocale) {
                mCurrentBusinessLocale = businessLocale;
                mPhoneLocale = phoneLocale;
                mCollator = Collator.getInstance(phoneLocale);
            }

            @Override
            public int compare(CountryFlag lhs, CountryFlag rhs) {
                // Earlier tests win. Example: with business country FR and phone US, France sorts
                // before every other item, and the US before all but France.
                if (isBusinessLocale(lhs)) {
                    return -1;
                } else if (isBusinessLocale(rhs)) {
                    return 1;
                } else if (isPhoneLocale(lhs)) {
                    return -1;
                } else if (isPhoneLocale(rhs)) {
                    return 1;
                }
                // The collator uses the phone locale, so the order follows the device language's
                // alphabet.
                return mCollator.compare(lhs.locale.getDisplayCountry(mPhoneLocale), rhs.locale
                        .getDisplayCountry(mPhoneLocale));
            }

            private boolean isBusinessLocale(CountryFlag flag) {
                // A null business locale turns off the first tier, and ordering starts from the
                // phone country.
                return mCurrentBusinessLocale == null ? false : TextUtils.equals(flag.locale.getCountry(),
                        mCurrentBusinessLocale.getCountry());
            }

            private boolean isPhoneLocale(CountryFlag flag) {
                return TextUtils.equals(flag.locale.getCountry(), mPhoneLocale.getCountry());
            }
        }

        static final class CountryFlag {
            final Locale locale;

            final int flagRes;

            public CountryFlag(Locale locale, int flagRes) {
                this.locale = locale;
                this.flagRes = flagRes;
            }
        }
    }

    @Override
    public void onDismissLocationDialog(boolean showManualLocationEntryEnabled) {
        // When manual entry is allowed, focus moves to the first street field so the user can type
        // instead.
        if (showManualLocationEntryEnabled) {
            mAddress1.requestFocus();
        }
    }

    @Override
    public void refreshLocationRequest() {
        // Retrying the location request just repeats the geocode button's click.
        mGeolocateButton.performClick();
    }

    static class NextButtonClickListener implements View.OnClickListener {
        private final AddAddress mActivity;

        private final int mRequestCode;

        public NextButtonClickListener(AddAddress activity, int requestCode) {
            mActivity = activity;
            mRequestCode = requestCode;
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while the locality is empty, even though the button is disabled in that
            // case anyway.
            if (mActivity.isAddressValid()) {
                Address address = mActivity.buildAddress();
                // The business name extra is read as a String and forwarded with the built
                // address.
                Intent intent = MoveBusinessPlacement.forward(v.getContext(), mActivity.getIntent().getStringExtra(
                        BUSINESS_NAME), address);
                mActivity.startActivityForResult(intent, mRequestCode);
            }
        }
    }

    static class ReverseGeocodeClickListener implements View.OnClickListener {
        final AddAddress mActivity;

        public ReverseGeocodeClickListener(AddAddress activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            LocationService locationService = AppData.from(v.getContext()).getLocationService();
            // The activity serves both as the task's callback and as its background worker. The
            // loading stub and the input views go to the task along with it.
            ShowWhileDoingTask<LocationService, Address> task = new ShowWhileDoingTask<LocationService, Address>(
                    mActivity, mActivity, mActivity.mLoading, mActivity.mAddress1, mActivity.mAddress2,
                    mActivity.mLocality, mActivity.mFlagSelector);
            // With location services off, the task is not run; the user is prompted to enable them
            // and may retry through refreshLocationRequest.
            if (!locationService.isLocationServicesEnabled()) {
                mActivity.onProvidersRequired(mActivity, true, R.string.no_location_providers_forced);
            } else {
                task.execute(locationService);
            }
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.BusinessEditAddress;
    }

    int getLayout() {
        return R.layout.activity_add_address;
    }
}
