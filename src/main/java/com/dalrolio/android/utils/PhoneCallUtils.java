package com.dalrolio.android.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Calls to a business: the intent that opens the dialer with its number, and whether the device has a
 * dialer to take it.
 */
public final class PhoneCallUtils {

    private PhoneCallUtils() {
    }

    /** Opens the dialer with {@code phoneNumber} filled in; the user places the call. */
    public static Intent createDialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber == null ? "" : phoneNumber, null));
    }

    public static Intent createCallIntent(String phoneNumber) {
        return createDialIntent(phoneNumber);
    }

    /** Whether an app on the device dials {@code phoneNumber}. */
    public static boolean isDialerAvailable(PackageManager packageManager, String phoneNumber) {
        return createDialIntent(phoneNumber).resolveActivity(packageManager) != null;
    }
}
