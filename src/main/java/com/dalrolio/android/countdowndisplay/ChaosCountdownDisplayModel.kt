package com.dalrolio.android.countdowndisplay

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaoscomponents.ChaosTextViewModel
import com.dalrolio.android.chaoscomponents.applyMargin
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.countdown.CountdownFormat
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosColor
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin
import com.dalrolio.android.featurelib.chaos.ui.components.text.TextAlignment
import com.dalrolio.android.styledisplay.TextStyle

/**
 * A countdown as shown: the time left until [expiresAt] (epoch seconds) in its [format], with the
 * [upperText] above it and the [lowerText] under it until it expires, then [textAfterExpiration]
 * in its place.
 */
data class ChaosCountdownDisplayModel(
    val expiresAt: Long,
    val format: CountdownFormat,
    val textAfterExpiration: ChaosTextViewModel?,
    val upperText: String,
    val lowerText: String,
    val textAlignment: TextAlignment,
    val style: TextStyle,
    val color: ChaosColor,
    val onView: () -> Unit,
    val onExpire: () -> Unit,
    val margin: ChaosMargin?,
)

/** A countdown component of a screen; its onExpire actions run once, as the countdown shown ends. */
class ChaosCountdownComponent(componentId: String, val display: ChaosCountdownDisplayModel) :
    ChaosComponentViewModel(componentId, ChaosComponentType.COUNTDOWN_V2.value, display.margin, display.onView) {

    var expired = false

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ChaosCountdownComponentViewHolder::class.java
}

/** Shows a countdown, its time left updated every second. */
class ChaosCountdownComponentViewHolder : ComponentViewHolder<ChaosCountdownComponent, ChaosCountdownComponent>() {
    private lateinit var layout: LinearLayout
    private lateinit var upper: TextView
    private lateinit var time: TextView
    private lateinit var lower: TextView
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    override fun createView(parent: ViewGroup): View {
        layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        upper = TextView(parent.context)
        time = TextView(parent.context)
        lower = TextView(parent.context)
        listOf(upper, time, lower).forEach { layout.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        return layout
    }

    override fun bind(presenter: ChaosCountdownComponent, data: ChaosCountdownComponent) {
        val display = data.display
        tick?.let { handler.removeCallbacks(it) }
        for (view in listOf(upper, time, lower)) {
            view.gravity = display.textAlignment.gravity
            (display.style as? TextStyle.TypographyWrapper)?.let { view.setTextAppearance(it.token.styleResId) }
            (display.color as? ChaosColor.ColorTokenWrapper)?.let { view.setTextColor(view.context.getColor(it.token.colorResId)) }
        }
        applyMargin(layout, data.margin)
        upper.text = display.upperText
        lower.text = display.lowerText
        upper.visibility = if (display.upperText.isEmpty()) View.GONE else View.VISIBLE
        lower.visibility = if (display.lowerText.isEmpty()) View.GONE else View.VISIBLE
        time.setOnClickListener(null)
        tick = object : Runnable {
            override fun run() {
                val secondsLeft = display.expiresAt - System.currentTimeMillis() / 1000
                if (secondsLeft > 0) {
                    time.text = display.format.format(secondsLeft)
                    handler.postDelayed(this, 1000)
                } else {
                    showExpired(data)
                }
            }
        }.also { it.run() }
    }

    private fun showExpired(data: ChaosCountdownComponent) {
        val after = data.display.textAfterExpiration
        upper.visibility = View.GONE
        lower.visibility = View.GONE
        time.text = after?.model?.text ?: ""
        after?.onClick?.let { onClick -> time.setOnClickListener { onClick() } }
        if (!data.expired) {
            data.expired = true
            data.display.onExpire()
        }
    }
}
