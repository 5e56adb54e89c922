package com.dalrolio.android.util;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

/**
 * Intents that leave the current screen for the app's home or another app.
 */
public final class NavigationUtil {

    private NavigationUtil() {
    }

    /** Goes back to the app's home, closing the screens above it. */
    public static void launchHome(Context context) {
        Intent intent = AppData.instance().homeIntents().homeIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the dialer on the number. */
    public static Intent intentToCall(String phone) {
        return new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + phone));
    }

    /** Opens a map app on the business: its position, labelled with its address. */
    public static Intent getBusinessDirectionsIntent(Context context, com.dalrolio.android.serializable.YelpBusiness business) {
        return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:" + business.getLatitude() + ","
                + business.getLongitude() + "?q=" + business.getAddressForDrivingDirections()));
    }
}
