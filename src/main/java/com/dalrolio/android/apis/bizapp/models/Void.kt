package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass

/**
 * Class for a void response.
 */
@JsonClass(generateAdapter = true)
class Void
