package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonClass as e

/**
 * Has no fields; its presence is the only information it carries.
 */
@e(generateAdapter = true)
class ErrorRetryV1
