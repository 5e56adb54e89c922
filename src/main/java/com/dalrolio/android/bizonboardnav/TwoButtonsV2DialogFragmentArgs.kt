package com.dalrolio.android.bizonboardnav

import android.os.Bundle
import androidx.navigation.NavArgs

/** The claim flow's two-button dialog's texts (the graph's `twoButtonsDialogV2`, as the steps pass them). */
data class TwoButtonsV2DialogFragmentArgs(
    val title: String?,
    val subtitle: String?,
    val primaryButton: String?,
    val secondaryButton: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TwoButtonsV2DialogFragmentArgs(
            bundle.getString("title"),
            bundle.getString("subtitle"),
            bundle.getString("primaryButton"),
            bundle.getString("secondaryButton"),
        )
    }
}
