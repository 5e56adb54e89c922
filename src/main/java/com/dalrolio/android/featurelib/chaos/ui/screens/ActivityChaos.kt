package com.dalrolio.android.featurelib.chaos.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaosactionhandling.ChaosActionListener
import com.dalrolio.android.chaoscore.AddSectionComponentsState
import com.dalrolio.android.chaoscore.ChaosScreenParams
import com.dalrolio.android.chaoscore.ClearScreenState
import com.dalrolio.android.chaoscore.ClientActionState
import com.dalrolio.android.chaoscore.CloseScreenState
import com.dalrolio.android.chaoscore.FullScreenLoadingState
import com.dalrolio.android.chaoscore.MessageState
import com.dalrolio.android.chaoscore.OpenSubsequentViewState
import com.dalrolio.android.chaoscore.ScrollToComponentState
import com.dalrolio.android.chaoscore.ShowModalState
import com.dalrolio.android.chaoscore.ShowToastState
import com.dalrolio.android.chaoscore.ToolbarState
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.featurelib.chaos.data.context.ChaosDynamicFontContext
import com.dalrolio.android.featurelib.chaos.data.context.ChaosWindowContext
import com.dalrolio.android.featurelib.chaos.ui.SectionEnum
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.scopes.ScopeProvider
import com.dalrolio.android.states.MviState
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.support.automvi.view.YelpMviActivity
import com.dalrolio.android.viewstate.AddSectionComponent
import com.dalrolio.android.viewstate.OpenUri
import com.dalrolio.android.viewstate.ResetState
import com.dalrolio.android.viewstate.SetCollapsingHeader
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.math.ceil

/**
 * Shows a Chaos screen: [ChaosPresenter] fetches the screen the intent names and this activity shows
 * the components of its sections as a list (toolbar, header and main, then the footer), its toasts
 * and messages, and opens the views its actions ask for.
 */
class ActivityChaos : YelpMviActivity<MviEvent, MviState>(), KoinComponent {

    private lateinit var mainList: RecyclerView
    private lateinit var mainController: ComponentController
    private lateinit var footerController: ComponentController
    private lateinit var loading: ProgressBar
    private lateinit var collapsingHeader: LinearLayout
    private lateinit var toolbar: FrameLayout
    private lateinit var scope: Scope

    private val params: ChaosScreenParams by lazy {
        ChaosScreenParams(
            screenId = intent.getStringExtra(EXTRA_SCREEN_ID) ?: "",
            viewId = intent.getStringExtra(EXTRA_VIEW_ID),
            screenAppearance = ChaosScreenAppearance.values()
                .firstOrNull { it.rawValue == intent.getStringExtra(EXTRA_APPEARANCE) } ?: ChaosScreenAppearance.STANDARD,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChaosKoinModule.load()
        scope = getKoin().getOrCreateScope(toString(), named<ActivityChaos>())
        val metrics = resources.displayMetrics
        scope.declare(
            ChaosWindowContext(
                ceil(metrics.heightPixels / metrics.density).toInt(),
                ceil(metrics.widthPixels / metrics.density).toInt(),
            ),
        )
        scope.declare(ChaosDynamicFontContext(resources.configuration.fontScale))

        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        toolbar = FrameLayout(this)
        content.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        collapsingHeader = LinearLayout(this)
        collapsingHeader.orientation = LinearLayout.VERTICAL
        content.addView(collapsingHeader, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val main = RecyclerView(this)
        main.id = View.generateViewId()
        content.addView(main, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val footer = RecyclerView(this)
        content.addView(footer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        loading = ProgressBar(this)
        loading.visibility = View.GONE
        val root = FrameLayout(this)
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        setContentView(root)
        mainList = main
        mainController = ComponentController(main)
        footerController = ComponentController(footer)
    }

    override fun createPresenter(): Presenter<MviEvent> =
        ChaosPresenter(ScopeProvider { scope }, eventBus, params)

    override fun onDestroy() {
        super.onDestroy()
        if (::scope.isInitialized) {
            scope.close()
        }
    }

    @StateHandler(stateClass = ClearScreenState::class)
    private fun clearScreen() {
        mainController.clear()
        footerController.clear()
        collapsingHeader.removeAllViews()
        toolbar.removeAllViews()
    }

    /**
     * The toolbar's component, shown above the screen's list; its onView runs as it shows. A modal's
     * toolbar may have a close button, which runs the toolbar's callback (the modal's close actions).
     */
    @StateHandler(stateClass = ToolbarState::class)
    private fun showToolbar(state: ToolbarState) {
        val component = state.viewModel as? Component ?: return
        toolbar.removeAllViews()
        val bar = LinearLayout(this)
        bar.gravity = Gravity.CENTER_VERTICAL
        @Suppress("UNCHECKED_CAST")
        val holder = component.getHolderType(0).getDeclaredConstructor().newInstance() as ComponentViewHolder<Any, Any>
        val view = holder.createView(bar)
        holder.bind(component.getPresenter(0), component.getItem(0))
        bar.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (state.showCloseButton) {
            val close = Button(this)
            close.setText(R.string.close)
            close.setOnClickListener { state.callback(null) }
            bar.addView(close)
        }
        toolbar.addView(bar)
        component.onItemVisible(0)
    }

    @StateHandler(stateClass = ResetState::class)
    private fun resetScreen() {
        clearScreen()
    }

    /** The collapsing header's rows, each as high as its item says. */
    @StateHandler(stateClass = SetCollapsingHeader::class)
    private fun setCollapsingHeader(state: SetCollapsingHeader) {
        collapsingHeader.removeAllViews()
        val density = resources.displayMetrics.density
        for (item in state.header.content.items) {
            val row = View(this)
            state.header.background?.let { row.setBackgroundColor(it.resolve(this)) }
            collapsingHeader.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (item.height * density).toInt()))
        }
    }

    @StateHandler(stateClass = AddSectionComponent::class)
    private fun addSectionComponent(state: AddSectionComponent) {
        when (state.section) {
            SectionEnum.FOOTER -> footerController.addComponent(state.component)
            else -> mainController.addComponent(state.component)
        }
    }

    @StateHandler(stateClass = OpenUri::class)
    private fun openUri(state: OpenUri) {
        startActivity(Intent(Intent.ACTION_VIEW, state.uri(this)))
    }

    @StateHandler(stateClass = AddSectionComponentsState::class)
    private fun addSectionComponents(state: AddSectionComponentsState) {
        when (state.section) {
            SectionEnum.FOOTER -> footerController.addComponent(state.components)
            else -> mainController.addComponent(state.components)
        }
    }

    @StateHandler(stateClass = FullScreenLoadingState::class)
    private fun showLoading(state: FullScreenLoadingState) {
        loading.visibility = if (state.isShown) View.VISIBLE else View.GONE
    }

    @StateHandler(stateClass = ShowToastState::class)
    private fun showToast(state: ShowToastState) {
        val model = state.model ?: return
        val text = listOfNotNull(model.title, model.message).joinToString("\n")
        Toast.makeText(this, text, if (model.duration == ShowToastModel.Duration.LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    @StateHandler(stateClass = MessageState::class)
    private fun showMessage(state: MessageState) {
        Toast.makeText(this, state.model.message, Toast.LENGTH_LONG).show()
        if (state.closesScreen) {
            finish()
        }
    }

    @StateHandler(stateClass = OpenSubsequentViewState::class)
    private fun openSubsequentView(state: OpenSubsequentViewState) {
        val model = state.model
        startActivity(createIntent(this, model.screenId ?: params.screenId, model.iri, model.screenAppearance))
    }

    @StateHandler(stateClass = ShowModalState::class)
    private fun showModal(state: ShowModalState) {
        startActivity(createIntent(this, state.screenId, state.modalViewId, ChaosScreenAppearance.MODAL))
    }

    @StateHandler(stateClass = ClientActionState::class)
    private fun handleClientAction(state: ClientActionState) {
        val model = state.model ?: return
        if (model.type == ChaosActionListener.OPEN_URL && model.value != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.value)))
        }
    }

    /** Scrolls the main list to the row of the component the state names; a component not shown is ignored. */
    @StateHandler(stateClass = ScrollToComponentState::class)
    private fun scrollToComponent(state: ScrollToComponentState) {
        var position = 0
        for (i in 0 until mainController.componentCount()) {
            val component = mainController.getComponent(i)
            val offset = offsetOf(component, state.model.componentId)
            if (offset >= 0) {
                if (state.model.animated) {
                    mainList.smoothScrollToPosition(position + offset)
                } else {
                    mainList.scrollToPosition(position + offset)
                }
                return
            }
            position += component.count
        }
    }

    /** The row of the component [componentId] within [component] (a group is searched through), or -1. */
    private fun offsetOf(component: Component, componentId: String): Int {
        if (component is ChaosComponentViewModel) {
            return if (component.componentId == componentId) 0 else -1
        }
        if (component is ComponentGroup) {
            var offset = 0
            for (i in 0 until component.componentCount) {
                val child = component.getComponent(i)
                val found = offsetOf(child, componentId)
                if (found >= 0) {
                    return offset + found
                }
                offset += child.count
            }
        }
        return -1
    }

    @StateHandler(stateClass = CloseScreenState::class)
    private fun closeScreen() {
        finish()
    }

    companion object {
        private const val EXTRA_SCREEN_ID = "chaos_screen_id"
        private const val EXTRA_VIEW_ID = "chaos_view_id"
        private const val EXTRA_APPEARANCE = "chaos_screen_appearance"

        /** Opens view [viewId] (null: the screen's default view) of the Chaos screen [screenId]. */
        @JvmStatic
        fun createIntent(
            context: Context,
            screenId: String,
            viewId: String? = null,
            appearance: ChaosScreenAppearance = ChaosScreenAppearance.STANDARD,
        ): Intent = Intent(context, ActivityChaos::class.java)
            .putExtra(EXTRA_SCREEN_ID, screenId)
            .putExtra(EXTRA_VIEW_ID, viewId)
            .putExtra(EXTRA_APPEARANCE, appearance.rawValue)
    }
}
