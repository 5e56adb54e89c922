package com.dalrolio.android.drafts

import com.dalrolio.android.ui.activities.messaging.Attachment

/** A message not sent yet, kept under [id] (the business it is written to). */
class Draft(val id: String, val message: String, val attachments: List<Attachment>?)
