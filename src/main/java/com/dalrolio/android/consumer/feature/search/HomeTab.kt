package com.dalrolio.android.consumer.feature.search

/** The tabs of the app's home a screen can send the user to. */
enum class HomeTab {
    HOME,
}
