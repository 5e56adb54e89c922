package com.dalrolio.android.support

import com.dalrolio.android.model.enums.PhotoUploadSource

/**
 * Where the photos being uploaded come from (a review, the business page...), for the uploads to
 * report.
 */
class PhotoUploadTracker {
    var uploadSource: PhotoUploadSource? = null
}
