package com.dalrolio.android.upload

import android.content.Context

/** Where an upload reads its files: the content resolver of [context]. */
class UploadOptions(val context: Context)
