package com.dalrolio.android.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;

/**
 * What the claim's last steps offer: the owners' support and help center pages (in the in-app
 * browser), and whether the business owners' app is on the device.
 */
public final class ClaimUtils {

    /** The package of the business owners' app. */
    public static final String BIZ_APP_PACKAGE = "com.dalrolio.android.biz";

    private ClaimUtils() {
    }

    public static boolean isBizAppInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(BIZ_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openSupport(Activity activity) {
        BizClaimFallback.open(activity, Uri.parse(activity.getString(R.string.biz_claim_support_url)));
    }

    public static void openHelpCenter(Activity activity) {
        BizClaimFallback.open(activity, Uri.parse(activity.getString(R.string.biz_claim_help_center_url)));
    }
}
