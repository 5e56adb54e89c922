package com.dalrolio.android.projectconversation

/** Whether the project workspace's tooltip was shown already (it shows once). */
interface ProjectTooltipPreferences {
    var hasShownTooltip: Boolean
}
