package com.dalrolio.android.search.ui

import android.net.Uri

/**
 * The health alerts a search can show.
 */
class HealthAlertUtils {

    /**
     * What the health-alert sheet shows: its header, text, the label of its link and where the link
     * goes, and the name the tap is logged under.
     */
    interface AlertType {
        val dialogHeader: String
        val dialogText: String
        val websiteCtaText: String
        val iriIdentifier: String
        val uri: Uri
    }
}
