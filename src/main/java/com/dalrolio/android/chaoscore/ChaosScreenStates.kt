package com.dalrolio.android.chaoscore

import android.view.View
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.chaosactions.ClientActionModel
import com.dalrolio.android.chaosactions.MessageModel
import com.dalrolio.android.chaosactions.ScrollToComponentModel
import com.dalrolio.android.chaosdata.ChaosConfiguration
import com.dalrolio.android.chaosheader.CollapsingHeaderViewModel
import com.dalrolio.android.chaosloadable.LoadableViewModel
import com.dalrolio.android.chaostoolbar.ToolbarViewModel
import com.dalrolio.android.featurelib.chaos.ui.LayoutEnum
import com.dalrolio.android.featurelib.chaos.ui.SectionEnum
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel

/** The components of [section] get [components] added after those it shows. */
data class AddSectionComponentsState(val section: SectionEnum, val components: ComponentGroup)

/** Every section is emptied. */
object ClearScreenState

/** The layout goes back to its first form (after a failed load). */
object ResetLayoutState

/** The screen failed to load. */
object ScreenErrorState

/** The screen closes. */
object CloseScreenState

/** The full-screen loading indicator is [isShown]. */
data class FullScreenLoadingState(val isShown: Boolean)

/** The screen's layout is of [layoutType]. */
data class LayoutTypeState(val layoutType: LayoutEnum)

/** The layout's own settings (a single column's, a modal's). */
data class LayoutConfigState(val layout: Any)

/** The screen's style, from its config. */
data class ScreenStyleState(val style: Any?)

/** A toast to show. */
data class ShowToastState(val model: ShowToastModel?)

/** The next view to open. */
data class OpenSubsequentViewState(val model: OpenSubsequentViewModel)

/** A modal view of the screen to show on top of it. */
data class ShowModalState(
    val screenId: String,
    val modalViewId: String,
    val configuration: ChaosConfiguration,
    val showCloseButton: Boolean,
)

/** A message to show; [closesScreen] when the screen closes with it. */
data class MessageState(val model: MessageModel, val closesScreen: Boolean)

/** An action the app itself carries out. */
data class ClientActionState(val model: ClientActionModel?)

/** The list scrolls to a component. */
data class ScrollToComponentState(val model: ScrollToComponentModel)

/** The view that scrolls the screen's content. */
data class ScrollableViewState(val view: View?)

/** The toolbar's component. */
data class ToolbarState(
    val viewModel: ToolbarViewModel,
    val showCloseButton: Boolean,
    val callback: (Any?) -> Unit,
)

/** The collapsing header's component. */
data class CollapsingHeaderState(val viewModel: CollapsingHeaderViewModel)

/** A component that loads its own content. */
data class LoadableComponentState(val viewModel: LoadableViewModel)

/** What the screen's own actions run (null for none). */
data class ScreenActionHandlerState(val handler: (() -> Unit)?)

/** The screen's view scrolls with [view] now. */
data class ChaosScrollableViewChangedEvent(val view: View?)

/** A pull to refresh; [mustOverrideCachedScreen] fetches the screen again. */
data class RefreshRequestedEvent(val mustOverrideCachedScreen: Boolean)

/** The screen appeared. */
object ScreenAppearedEvent
