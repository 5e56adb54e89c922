package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks of the runtime permissions the app holds.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when every permission of the group is granted.
     */
    public static boolean hasPermissionGroup(Context context, PermissionGroup group) {
        return hasPermissions(context, group.permissions);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
