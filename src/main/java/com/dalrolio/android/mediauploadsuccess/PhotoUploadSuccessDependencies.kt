package com.dalrolio.android.mediauploadsuccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** What the upload success screen's presenter is given: the screen's saved state, over its arguments. */
class PhotoUploadSuccessDependencies(val stateHandle: SavedStateHandle) : ViewModel()
