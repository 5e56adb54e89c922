package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass as e

/**
 * Class for a void response.
 */
@e(generateAdapter = true)
class Void
