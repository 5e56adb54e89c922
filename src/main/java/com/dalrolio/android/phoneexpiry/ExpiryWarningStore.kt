package com.dalrolio.android.phoneexpiry

import android.content.Context
import com.dalrolio.android.appdata.AppData

/** The projects whose phone expiry warning the user dismissed (kept in the app's preferences). */
class ExpiryWarningStore {
    fun dismiss(projectId: String) {
        AppData.instance().getSharedPreferences("phone_expiry_warnings", Context.MODE_PRIVATE)
            .edit().putBoolean(projectId, true).apply()
    }
}
