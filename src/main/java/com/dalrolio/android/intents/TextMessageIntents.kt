package com.dalrolio.android.intents

import android.content.Intent
import android.net.Uri

/** A text message to [phoneNumber], in the messaging app the user picks (the picker titled [name]). */
fun textMessageIntent(name: String, phoneNumber: String): Intent =
    Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber, null)), name)
