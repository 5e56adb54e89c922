package com.dalrolio.android.appsettings

import android.content.SharedPreferences

/** Keeps the value under the key in the settings file. */
fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
