package com.dalrolio.android.support.lightspeed

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.badge.BadgeDrawable

/**
 * The Lightspeed bar: five tab buttons, the first the home's; a tap selects the tab and tells
 * [tabSelectedListener]. The tabs after the first show the page their config names.
 */
class LightspeedBottomNavBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Told of the tab the user taps. */
    fun interface TabSelectedListener {
        fun onTabSelected(tabId: BottomTabId)
    }

    var tabSelectedListener: TabSelectedListener? = null

    val firstTab: TextView get() = findViewById(R.id.lightspeed_tab_first)
    val secondTab: TextView get() = findViewById(R.id.lightspeed_tab_second)
    val thirdTab: TextView get() = findViewById(R.id.lightspeed_tab_third)
    val fourthTab: TextView get() = findViewById(R.id.lightspeed_tab_fourth)
    val fifthTab: TextView get() = findViewById(R.id.lightspeed_tab_fifth)

    private val tabs get() = listOf(firstTab, secondTab, thirdTab, fourthTab, fifthTab)
    private val configs = HashMap<TextView, BottomTabButtonConfig>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                selectTab(tab)
                tabSelectedListener?.onTabSelected(BottomTabId.values()[index])
            }
        }
    }

    /** Marks [tab] as the shown one. */
    fun selectTab(tab: TextView) {
        tabs.forEach { it.isSelected = it == tab }
    }

    /** Shows [config]'s page on [tab]: its label and icon. */
    fun configureTab(tab: TextView, config: BottomTabButtonConfig) {
        configs[tab] = config
        if (config == BottomTabButtonConfig.NONE) {
            tab.visibility = View.GONE
            return
        }
        tab.visibility = View.VISIBLE
        tab.setText(config.label)
        tab.setCompoundDrawablesWithIntrinsicBounds(0, config.icon, 0, 0)
    }

    fun setTabIcon(tab: TextView, icon: Drawable) {
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
    }

    private fun tabOf(config: BottomTabButtonConfig) = tabs.firstOrNull { configs[it] == config }

    private fun showBadge(tab: TextView?, count: Int) {
        tab ?: return
        val icon = configs[tab]?.icon ?: return
        setTabIcon(tab, BadgeDrawable(context, count, icon, icon, false))
    }

    fun showMeTabBadge(count: Int) = showBadge(tabOf(BottomTabButtonConfig.ME), count)

    fun showThirdTabBadge(count: Int) = showBadge(thirdTab, count)

    fun showProjectsBadge(count: Int) = showBadge(tabOf(BottomTabButtonConfig.PROJECTS), count)

    fun showMoreTabBadge(count: Int) = showBadge(tabOf(BottomTabButtonConfig.MORE), count)

    fun hideMoreTabBadge() = showBadge(tabOf(BottomTabButtonConfig.MORE), 0)

    /** The tab that shows the More page, if one does. */
    fun moreTab(): TextView? = tabOf(BottomTabButtonConfig.MORE)

    /** The tab a tooltip about the user's preferences points at: the Me tab, else the third. */
    fun anchorTab(): View = tabOf(BottomTabButtonConfig.ME) ?: thirdTab
}
