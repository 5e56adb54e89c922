package com.dalrolio.android.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.dalrolio.android.appdata.PermissionGroup

/** Whether the app holds runtime permissions. */
object PermissionChecks {
    /** All of [group]'s permissions are granted. */
    @JvmStatic
    fun hasPermissions(context: Context, group: PermissionGroup): Boolean =
        group.permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
