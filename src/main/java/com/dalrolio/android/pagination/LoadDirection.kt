package com.dalrolio.android.pagination

/** Which page of a thread to load: the one before those loaded. */
enum class LoadDirection {
    PREVIOUS
}
