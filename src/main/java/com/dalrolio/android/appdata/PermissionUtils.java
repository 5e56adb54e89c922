package com.dalrolio.android.appdata;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks of the runtime permissions the app holds.
 */
public final class PermissionUtils {

    /** The request code of the app's permission requests. */
    public static final int REQUEST_CODE = 250;

    private PermissionUtils() {
    }

    /**
     * True when every permission of the group is granted.
     */
    public static boolean hasPermissionGroup(Context context, PermissionGroup group) {
        return hasPermissions(context, group.permissions);
    }

    /**
     * The same check as hasPermissionGroup.
     */
    public static boolean hasPermission(Context context, PermissionGroup group) {
        return hasPermissionGroup(context, group);
    }

    /**
     * Asks the system for every permission of the groups; the answer comes to the activity's
     * onRequestPermissionsResult with the request code.
     */
    public static void requestPermissions(Activity activity, int requestCode, PermissionGroup... groups) {
        ActivityCompat.requestPermissions(activity, permissionsOf(groups), requestCode);
    }

    /** Asks with the app's permission request code. */
    public static void requestPermissions(Activity activity, PermissionGroup... groups) {
        requestPermissions(activity, REQUEST_CODE, groups);
    }

    /** Asks from a fragment, whose onRequestPermissionsResult gets the answer. */
    public static void requestPermission(Fragment fragment, PermissionGroup group) {
        fragment.requestPermissions(group.permissions, REQUEST_CODE);
    }

    /** True when the user turned the request down before, so the app explains it first. */
    public static boolean shouldShowRequestRationale(Context context, PermissionGroup group) {
        if (!(context instanceof Activity)) {
            return false;
        }
        for (String permission : group.permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    private static String[] permissionsOf(PermissionGroup... groups) {
        List<String> permissions = new ArrayList<>();
        for (PermissionGroup group : groups) {
            permissions.addAll(Arrays.asList(group.permissions));
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * The groups that a permission result answers, each true when the user granted any of the
     * group's permissions that were asked.
     */
    public static Map<PermissionGroup, Boolean> toResultMap(String[] permissions, int[] grantResults) {
        Map<PermissionGroup, Boolean> results = new HashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            for (PermissionGroup group : PermissionGroup.values()) {
                if (Arrays.asList(group.permissions).contains(permissions[i])) {
                    boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    results.put(group, granted || Boolean.TRUE.equals(results.get(group)));
                }
            }
        }
        return results;
    }

    /**
     * The same result map as toResultMap.
     */
    public static Map<PermissionGroup, Boolean> parsePermissionResults(String[] permissions, int[] grantResults) {
        return toResultMap(permissions, grantResults);
    }

    public static Map<PermissionGroup, Boolean> parseResults(String[] permissions, int[] grantResults) {
        return toResultMap(permissions, grantResults);
    }

    public static Map<PermissionGroup, Boolean> mapResults(String[] permissions, int[] grantResults) {
        return toResultMap(permissions, grantResults);
    }

    public static Map<PermissionGroup, Boolean> getResults(String[] permissions, int[] grantResults) {
        return toResultMap(permissions, grantResults);
    }

    public static Map<PermissionGroup, Boolean> getPermissionResults(String[] permissions, int[] grantResults) {
        return toResultMap(permissions, grantResults);
    }

    /**
     * True when the system holds any permission of the group as denied.
     */
    public static boolean isPermissionDenied(Context context, PermissionGroup group) {
        return !hasPermissionGroup(context, group);
    }

    public static boolean isPermissionMissing(Context context, PermissionGroup group) {
        return !hasPermissionGroup(context, group);
    }

    /** True when the group is not granted, so the app asks for it. */
    public static boolean shouldRequestPermission(Context context, PermissionGroup group) {
        return !hasPermissionGroup(context, group);
    }

    public static boolean hasPermissions(Context context, PermissionGroup group) {
        return hasPermissionGroup(context, group);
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
