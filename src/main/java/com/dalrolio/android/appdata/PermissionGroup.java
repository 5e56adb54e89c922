package com.dalrolio.android.appdata;

import android.Manifest;

/**
 * A group of runtime permissions that the app asks for together.
 */
public enum PermissionGroup {
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    CAMERA(Manifest.permission.CAMERA),
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    MEDIA_LOCATION(Manifest.permission.ACCESS_MEDIA_LOCATION);

    public final String[] permissions;

    PermissionGroup(String... permissions) {
        this.permissions = permissions;
    }
}
