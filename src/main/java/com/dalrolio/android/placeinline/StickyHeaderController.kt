package com.dalrolio.android.placeinline

import android.view.View
import android.widget.TextView
import com.dalrolio.android.R

/** The place-in-line screen's header, over its list: the business and the user's place in its line. */
class StickyHeaderController(val header: View) {
    val businessName: TextView = header.findViewById(R.id.business_name)
    val primaryTitle: TextView = header.findViewById(R.id.primary_title)
    val primarySubtitle: TextView = header.findViewById(R.id.primary_subtitle)
    val secondaryTitle: TextView = header.findViewById(R.id.secondary_title)
    val secondarySubtitle: TextView = header.findViewById(R.id.secondary_subtitle)
}
