package com.dalrolio.android.uicommon

import android.net.Uri

/** A photo on the device that may go with a review: taken near the business. */
class PhotoSuggestion(val uri: Uri)
