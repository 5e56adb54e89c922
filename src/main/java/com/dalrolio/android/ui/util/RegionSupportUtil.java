package com.dalrolio.android.ui.util;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrolio.android.R;

/**
 * Whether a platform action is offered at a business's address: the action names the countries it is
 * available in (comma-separated country codes); elsewhere only a notice is shown.
 */
public final class RegionSupportUtil {

    private RegionSupportUtil() {
    }

    public static boolean isUnsupported(String allowedCountries, Address address) {
        if (TextUtils.isEmpty(allowedCountries) || address == null || TextUtils.isEmpty(address.getCountryCode())) {
            return false;
        }
        for (String country : allowedCountries.split(",")) {
            if (country.trim().equalsIgnoreCase(address.getCountryCode())) {
                return false;
            }
        }
        return true;
    }

    public static void showUnsupportedMessage(String allowedCountries, Context context) {
        Toast.makeText(context, context.getString(R.string.platform_unavailable_in_region, allowedCountries),
                Toast.LENGTH_LONG).show();
    }
}
