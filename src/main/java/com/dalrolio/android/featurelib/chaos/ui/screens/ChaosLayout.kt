package com.dalrolio.android.featurelib.chaos.ui.screens

import com.dalrolio.android.chaoscore.CloseScreenState
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment

/** A layout that shows its view as a modal. */
interface BaseModalLayout {
    val modalSize: ModalSize

    enum class ModalSize { FULL, MEDIUM }
}

/** Where a view's components go: each layout lists component ids per section. */
sealed class ChaosLayout {
    /** Toolbar and collapsing header (one component each, optional), then header, main and footer. */
    data class BasicMobileLayout(
        val toolbar: String?,
        val collapsingHeader: String?,
        val header: List<String>,
        val main: List<String>,
        val footer: List<String>,
    ) : ChaosLayout()

    /** One column of components, aligned alike. */
    data class SingleColumnLayout(
        val components: List<String>,
        val horizontalAlignment: HorizontalAlignment?,
    ) : ChaosLayout()

    /** A modal with a toolbar, its components and a footer; [closeActions] run when it closes. */
    data class StandardModal(
        val toolbar: String,
        val components: List<String>,
        val footerComponents: List<String>,
        val showCloseButton: Boolean,
        override val modalSize: BaseModalLayout.ModalSize,
        val closeActions: List<String> = emptyList(),
    ) : ChaosLayout(), BaseModalLayout

    /** A layout the screen lays out itself. */
    object Custom : ChaosLayout()
}

/** The close of a modal's toolbar: runs the modal's close actions, or closes it when it has none. */
internal class ModalToolbarCallback(
    private val presenter: ChaosPresenter,
    private val layout: ChaosLayout.StandardModal,
    private val actionHandlers: Map<String, () -> Unit>,
) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        if (layout.closeActions.isEmpty()) {
            presenter.postState(CloseScreenState)
        } else {
            layout.closeActions.forEach { actionHandlers[it]?.invoke() }
        }
    }
}
