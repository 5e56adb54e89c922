/*
 * Inflates layout_chaos_app_bar into the given AppBarLayout and drives it from either a collapsing
 * header model or a toolbar model. An offset listener turns scrolling into a collapse share from 0
 * to 1. That share fades in the collapsing toolbar's white background and picks a LIGHT or DARK
 * content style. A change of content style re-tints the toolbar icons, rebinds the toolbar badge
 * and left icon, restyles the right badge and passes the window to i3.a.h. Every assignment of
 * toolbarState notifies the hosting activity if it implements ToolbarStateListener.
 * initHeaderComponents must run before resetHeaderComponents or bindHeaderModel, because it
 * creates the lateinit controller they use.
 */
package com.dalrolio.android.featurelib.chaos.ui.appbar

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.forEach
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviViewDelegate
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.chaosicons.ChaosIconTinter
import com.dalrolio.android.chaostoolbar.ChaosToolbarModel
import com.dalrolio.android.chaosviews.ChaosIconBinder
import com.dalrolio.android.chaosviews.ChaosPadding
import com.dalrolio.android.chaosviews.ChaosViewBinder
import com.dalrolio.android.collapsingheader.CollapsingHeaderModel
import com.dalrolio.android.components.HeaderComponentsController
import com.dalrolio.android.contextutils.getActivity
import com.dalrolio.android.cookbook.CookbookBadge
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosIconColor
import com.dalrolio.android.featurelib.chaos.ui.components.header.ChaosCustomToolbarView
import com.dalrolio.android.featurelib.chaos.ui.components.header.collapsingheader.CollapsingHeaderContentStyle
import com.dalrolio.android.topcore.lightspeed.toolbar.ToolbarState
import com.dalrolio.android.topcore.lightspeed.toolbar.ToolbarStateListener
import com.dalrolio.android.u4.v1
import kotlin.math.abs
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// The app bar manages the view and scroll state of:
// * The status bar styling, which follows the toolbar content style
// * The collapsing toolbar hosting the collapsing header components
// * The custom toolbar
internal class ChaosAppBarViewDelegate(
    private val appBar: AppBarLayout,
    viewLifecycle: Lifecycle,
) : AutoMviViewDelegate<
        Any,
        Any,
        >(
    LayoutInflater.from(appBar.context).inflate(
        R.layout.layout_chaos_app_bar,
        appBar,
        true
    ),
    viewLifecycle,
    MviViewHelper(),
) {
    /**
     * Assigned only in initHeaderComponents; calling resetHeaderComponents or bindHeaderModel
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var headerComponentsController: HeaderComponentsController

    // Keep around the latest header model to style the toolbar
    // by scroll position
    private var model: CollapsingHeaderModel? = null
    /**
     * Latest bound toolbar model; the content-style observer reads it to rebind the badge and left
     * icon in the new color.
     */
    private var toolbar: ChaosToolbarModel? = null
    private var titleVisible = false
    private var modelAttached = true

    private val collapsingToolbarView by bindView<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
    private val collapsingHeaderComponents by bindView<RecyclerView>(R.id.collapsing_header_components)
    private val appToolbar by bindView<Toolbar>(R.id.app_toolbar)
    private val customToolbar by bindView<ChaosCustomToolbarView>(R.id.custom_toolbar)
    private val titleGroup by bindView<View>(R.id.title_group)
    private val rightIcon by bindView<CookbookImageView>(R.id.right_icon)
    private val rightBadge by bindView<CookbookBadge>(R.id.right_badge)

    /**
     * ObservableProperty runs afterChange on every assignment, even of an equal value, so callers
     * assign a copy holding the same view just to notify the activity.
     */
    private var toolbarState by ToolbarStateObserver(
        ToolbarState(showAppToolbar = true),
        this
    )

    /**
     * Uses windowInsets.e() as the app toolbar's top margin, returning early when the margin
     * already matches so repeated insets cause neither a layout update nor a notification.
     */
    fun applyWindowInsets(windowInsets: v1) {
        (appToolbar.layoutParams as MarginLayoutParams).let {
            if (it.topMargin == windowInsets.e())
                return
            appToolbar.updateLayoutParams<MarginLayoutParams> {
                topMargin = windowInsets.e()
            }
            toolbarState = toolbarState.copy(appToolbar = appToolbar)
        }
    }

    /**
     * Clears the header components, then collapses the bar into its resting toolbar look.
     */
    fun resetHeaderComponents() {
        headerComponentsController.clear()
        resetAppBar()
    }

    /**
     * Hides the header list and collapses without animation, then applies the fully collapsed look
     * (share 1f): opaque background, visible title group and LIGHT content style, since 1 is at
     * least 0.6.
     */
    fun resetAppBar() {
        collapsingHeaderComponents.setVisibility(View.GONE)
        appBar.setExpanded(false, false)
        updateToolbarAlpha(1f)
        updateToolbarStyle(1f)
    }

    fun initHeaderComponents() {
        headerComponentsController = HeaderComponentsController(collapsingHeaderComponents)
        // Detaches scroll styling until a later bindHeaderModel or bindToolbar adds the listener
        // back.
        appBar.removeOnOffsetChangedListener(offsetChangedListener)
        resetAppBar()
    }

    fun bindHeaderModel(model: CollapsingHeaderModel) {
        this.model = model
        modelAttached = true
        // Setting null re-tints nothing, because afterChange returns on a null value, but it makes
        // the next computed style count as a change even if it equals the previous one.
        toolbarContentStyle = null
        collapsingHeaderComponents.setVisibility(View.VISIBLE)
        headerComponentsController.clear()
        headerComponentsController.addComponents(model.components)
        // Expands with animation, then listens so each later offset restyles the toolbar;
        // AppBarLayout ignores a listener that is already registered.
        appBar.setExpanded(true, true)
        appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    fun bindToolbar(toolbar: ChaosToolbarModel) {
        titleVisible = toolbar.titleVisible
        // Toolbar-only screens start collapsed, without animation.
        appBar.setExpanded(false, false)
        appBar.addOnOffsetChangedListener(offsetChangedListener)
        this.toolbar = toolbar
        // Stays hidden until an offset callback reports the bar fully collapsed.
        titleGroup.setVisibility(View.GONE)
        customToolbar.apply {
            ChaosViewBinder.bindText(titleView, toolbar.title)
            ChaosViewBinder.bindText(subtitleView, toolbar.subtitle)
            ChaosIconBinder.bindIcon(titleIconView, toolbar.titleIcon)
            ChaosViewBinder.setViewEnabled(titleIconView, false)
            ChaosViewBinder.applyPadding(titleIconView, ChaosPadding(0, 4, 0, 0))
            // setOnClickListener makes a view clickable, so isClickable is assigned afterwards to
            // follow whether a callback exists; this order holds for each view below.
            setOnClickListener { toolbar.onClick?.invoke() }
            isClickable = toolbar.onClick != null
            titleView.setOnClickListener { toolbar.title?.onClick?.invoke() }
            titleView.isClickable = toolbar.title?.onClick != null
            subtitleView.setOnClickListener { toolbar.subtitle?.onClick?.invoke() }
            subtitleView.isClickable = toolbar.subtitle?.onClick != null
            titleIconView.setOnClickListener { toolbar.titleIcon?.onClick?.invoke() }
            titleIconView.isClickable = toolbar.titleIcon?.onClick != null

            // A returned subscription, if any, is registered through addDisposable.
            ChaosViewBinder.bindBadge(titleBadgeView, helper.eventBus.schedulerConfig, toolbar.badge)
                ?.let(::addDisposable)
            ChaosViewBinder.setViewEnabled(titleBadgeView, false)
            ChaosViewBinder.applyPadding(titleBadgeView, ChaosPadding(0, 4, 0, 0))
            bindButton(
                helper.eventBus.schedulerConfig,
                leftButtonView,
                leftIconView,
                leftSpace,
                toolbar.leftButton,
            )?.let(::addDisposable)
            bindButton(
                helper.eventBus.schedulerConfig,
                rightButtonView,
                rightIconView,
                rightSpace,
                toolbar.rightButton,
            )?.let(::addDisposable)
        }

        // Baseline badge style; the content-style observer replaces it with the style's
        // badgeStyle.
        rightBadge.applyStyle(R.style.Chaos_Cookbook_Badge_LightToolbar)
        toolbarState = toolbarState.copy(customToolbar = customToolbar)
        // View callbacks fire after the views are bound, once per bindToolbar call.
        toolbar.onViewed?.invoke()
        toolbar.title?.onViewed?.invoke()
        toolbar.subtitle?.onViewed?.invoke()
        toolbar.titleIcon?.onViewed?.invoke()
    }

    fun setTitlePadding(titlePadding: ChaosPadding) {
        ChaosViewBinder.applyPadding(customToolbar.titleView, titlePadding)
        // Explicitly notify the title toolbar that something changed.
        toolbarState = toolbarState.copy(customToolbar = customToolbar)
    }

    private val offsetChangedListener =
        object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appbarLayout: AppBarLayout, verticalOffset: Int) {
                // Deferred via post, so it runs after this callback returns rather than inside it.
                // Example: range 300 and offset -150 give 0.5: title group hidden, alpha 127,
                // style taken from the model or DARK. An offset of -180 gives 0.6, which is LIGHT.
                // A range of 0 counts as collapsed, which also avoids dividing by zero.
                appbarLayout.post {
                    // Share of the header scrolled away: 0 when expanded, 1 when collapsed
                    val scrollRange = appbarLayout.totalScrollRange
                    val positionPercent =
                        if (scrollRange == 0) 1f else abs(verticalOffset).toFloat() / scrollRange
                    updateToolbarAlpha(positionPercent)
                    updateToolbarStyle(positionPercent)
                }
            }
        }

    private fun updateToolbarAlpha(positionPercent: Float) {
        // The title group is visible only when the bar is fully collapsed, so at 0.99 it is still
        // gone.
        titleGroup.setVisibility(if (positionPercent < 1) View.GONE else View.VISIBLE)
        // 0.5 × 255 = 127.5 truncates to 127; min caps the value at 255 if the share ever exceeds
        // 1.
        val alphaInt: Int = Math.min((positionPercent * MAX_ALPHA).toInt(), MAX_ALPHA)
        val baseColor: Int = ContextCompat.getColor(view.context, R.color.core_color_grayscale_white)
        val newBackground: Int = ColorUtils.setAlphaComponent(baseColor, alphaInt)
        with(collapsingToolbarView) {
            setBackgroundColor(newBackground)
            f(newBackground)
            g(ColorDrawable(newBackground))
        }
    }

    /**
     * From 0.6 collapsed upward the style is always LIGHT; below that, a LIGHT header content
     * style keeps it LIGHT, otherwise it is DARK.
     */
    private fun updateToolbarStyle(positionPercent: Float) {
        toolbarContentStyle = when {
            positionPercent >= 0.6f -> ToolbarContentStyle.LIGHT
            model?.style?.contentStyle == CollapsingHeaderContentStyle.LIGHT -> ToolbarContentStyle.LIGHT
            else -> ToolbarContentStyle.DARK
        }
    }

    private var toolbarContentStyle by
        object : ObservableProperty<ToolbarContentStyle?>(null) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: ToolbarContentStyle?,
                newValue: ToolbarContentStyle?,
            ) {
                // Null and unchanged values return early, so offsets that stay on one side of the
                // 0.6 threshold do not re-tint anything.
                val style = newValue ?: return
                if (newValue == oldValue) return
                val iconColor: Int = ContextCompat.getColor(appToolbar.context, style.menuColorRes)
                appToolbar.q()?.setTint(iconColor)
                appToolbar.menu.forEach { it.icon?.setTint(iconColor) }
                rightIcon.drawable?.setTint(iconColor)
                // The badge and left icon are rebound only when a toolbar model is bound; the
                // stored model itself is not changed, because the badge is copied with the new
                // color.
                toolbar?.let {
                    it.badge?.let { badge ->
                        ChaosViewBinder.bindBadge(
                            customToolbar.titleBadgeView,
                            helper.eventBus.schedulerConfig,
                            badge.copy(style = badge.style.copy(color = style.iconColor)),
                        )?.let(::addDisposable)
                    }
                    it.leftButton?.icon?.let { icon ->
                        ChaosIconBinder.setIcon(
                            customToolbar.leftIconView,
                            ChaosIconTinter.tint(icon.image, ChaosIconColor(style.iconColor, 2)),
                        )
                    }
                }
                rightBadge.applyStyle(style.badgeStyle)
                // Runs only when the context resolves to an activity with a window; the flag
                // passed is whether the style is LIGHT.
                appBar.context.getActivity()?.window?.let {
                    com.dalrolio.android.i3.a.h(
                        it,
                        style == ToolbarContentStyle.LIGHT,
                    )
                }
            }
        }

    override fun createPresenter() = ChaosAppBarPresenter(
        eventBus = helper.eventBus,
    )

    private companion object {
        // 255 max
        const val MAX_ALPHA = 255
    }

    /**
     * Notifies only when the delegate's view context resolves to an activity that implements
     * ToolbarStateListener; in any other case the assignment passes silently.
     */
    private class ToolbarStateObserver(
        initialValue: ToolbarState,
        private val delegate: ChaosAppBarViewDelegate,
    ) : ObservableProperty<ToolbarState>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ToolbarState,
            newValue: ToolbarState,
        ) {
            (delegate.view?.context?.getActivity() as? ToolbarStateListener)?.onToolbarStateChanged()
        }
    }
}
