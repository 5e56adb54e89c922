package com.dalrolio.android.suggestionsapi

/** The API of the photos suggested for a business; the gallery holds one and calls none of it yet. */
interface PhotoSuggestionsApi
