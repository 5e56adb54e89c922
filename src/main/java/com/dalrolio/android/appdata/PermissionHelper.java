package com.dalrolio.android.appdata;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.dalrolio.android.permissions.PermissionChecks;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Asks for the app's runtime permissions by group, and reads the answers by group. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, PermissionGroup group) {
        return PermissionChecks.hasPermissions(context, group);
    }

    public static void requestPermissions(Activity activity, int requestCode, PermissionGroup[] groups) {
        List<String> permissions = new ArrayList<>();
        for (PermissionGroup group : groups) {
            for (String permission : group.permissions) {
                permissions.add(permission);
            }
        }
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }

    /** Each group answered, granted when all of its permissions answered were granted. */
    public static Map<PermissionGroup, Boolean> parseResults(String[] permissions, int[] grantResults) {
        Map<PermissionGroup, Boolean> results = new EnumMap<>(PermissionGroup.class);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            for (PermissionGroup group : PermissionGroup.values()) {
                for (String permission : group.permissions) {
                    if (permission.equals(permissions[i])) {
                        boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        Boolean before = results.get(group);
                        results.put(group, (before == null || before) && granted);
                    }
                }
            }
        }
        return results;
    }
}
