package com.dalrolio.android.ynra

import androidx.annotation.StringRes
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.YnraComponent

/** Where the suggestions are shown: the screen, the review source its reviews carry, and the flow. */
data class YnraSourceConfig(
    val iriSource: IriSource,
    val source: String,
    val sourceFlow: YnraComponent.SourceFlow,
    val locationTopCollarItems: List<String>?
)

/** The header of the suggestions: its style and title. */
data class YnraHeaderConfig(val style: YnraComponent.HeaderStyle, @StringRes val title: Int)

/** How the suggestions look: rows, header and footer. */
data class YnraStyleConfig(
    val style: YnraComponent.YnraStyle,
    val header: YnraHeaderConfig,
    val footer: YnraComponent.FooterStyle
)
