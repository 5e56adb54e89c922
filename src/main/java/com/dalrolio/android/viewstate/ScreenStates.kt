package com.dalrolio.android.viewstate

import android.content.Context
import android.net.Uri
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.featurelib.chaos.ui.SectionEnum
import com.dalrolio.android.header.CollapsingHeader

/** Every section and the collapsing header are emptied: what follows replaces the screen. */
object ResetState

/** The screen's collapsing header is [header]. */
data class SetCollapsingHeader(val header: CollapsingHeader)

/** [component] is added to [section]. */
data class AddSectionComponent(val section: SectionEnum, val component: Component)

/** The uri [uri] builds with the screen's context is opened. */
class OpenUri(val uri: (Context) -> Uri)
