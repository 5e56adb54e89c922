package com.dalrolio.android.ui.util;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrolio.android.R;

/**
 * Checks a service that is offered in some countries only against an address.
 */
public final class RegionSupportUtil {

    private RegionSupportUtil() {
    }

    /**
     * True when the service names its countries and the address lies in another one. No list of
     * countries, or an address without a country, is not held against the service.
     */
    public static boolean isUnsupported(String[] allowedCountries, Address address) {
        if (allowedCountries == null || allowedCountries.length == 0 || address == null
                || TextUtils.isEmpty(address.getCountryCode())) {
            return false;
        }
        for (String country : allowedCountries) {
            if (address.getCountryCode().equalsIgnoreCase(country)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user the countries where the service is offered.
     */
    public static void showUnsupportedMessage(String[] allowedCountries, Context context) {
        String countries = allowedCountries == null ? "" : TextUtils.join(", ", allowedCountries);
        Toast.makeText(context, context.getString(R.string.region_not_supported, countries),
                Toast.LENGTH_LONG).show();
    }
}
