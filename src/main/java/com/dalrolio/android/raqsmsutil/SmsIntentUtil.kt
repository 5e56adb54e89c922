package com.dalrolio.android.raqsmsutil

import android.content.Intent
import android.net.Uri

object SmsIntentUtil {
    /** The messaging app, writing [message] to [phoneNumber]. */
    @JvmStatic
    fun createSmsIntent(phoneNumber: String, message: String?): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber, null)).putExtra("sms_body", message)
}
