package com.dalrolio.android.captions

import android.content.Intent
import android.net.Uri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.ui.activities.camera.ActivityPreviewPhoto
import java.io.File

/**
 * Opens a picked photo or video to look at before it is posted. No caption editor for picked media
 * stands in the app, so the media opens in the photo preview the check-in uses for its photo.
 */
class CaptionEditorRouter {
    fun createIntent(mediaId: String, uri: String, caption: String?): Intent =
        ActivityPreviewPhoto.createIntent(AppData.instance(), File(Uri.parse(uri).path ?: mediaId), true, null, null, false)
}
