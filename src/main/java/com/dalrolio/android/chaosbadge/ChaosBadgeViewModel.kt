package com.dalrolio.android.chaosbadge

import com.dalrolio.android.chaosstyles.ChaosColor
import com.dalrolio.android.chaosstyles.ChaosTypography
import com.dalrolio.android.featurelib.chaos.ui.components.badge.BadgeShape
import com.dalrolio.android.featurelib.chaos.ui.components.badge.BadgeSize
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin
import io.reactivex.rxjava3.core.Observable

/** What a badge shows: its text and the colors, shape, size and text style it is drawn with. */
data class ChaosBadgeContent(
    val backgroundColor: ChaosColor,
    val borderColor: ChaosColor,
    val color: ChaosColor,
    val shape: BadgeShape,
    val size: BadgeSize,
    val text: String?,
    val textStyle: ChaosTypography,
)

/**
 * A badge: its [data], the property whose value replaces its text when set
 * ([dynamicTextProperty]), its margin and the actions run when it is first shown.
 */
data class ChaosBadgeViewModel(
    val data: ChaosBadgeContent,
    val dynamicTextProperty: Observable<String>?,
    val margin: ChaosMargin?,
    val onView: (() -> Unit)?,
)
