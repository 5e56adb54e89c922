package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.dalrolio.android.vr.e

/**
 * Has no fields; its presence is the only information it carries.
 */
@e(generateAdapter = true)
class ErrorRetryV1
