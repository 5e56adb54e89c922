package com.dalrolio.android.cookbook.tooltip

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import kotlin.math.roundToInt

/**
 * The design system's tooltip: a short message in a bubble beside the view it points at ([anchorView]),
 * on the side [location] names. It shows once the anchor is visible and there is a message; a tap on
 * it, or outside it, closes it unless the screen says otherwise.
 */
class CookbookTooltip(private val activity: Activity) {

    enum class TooltipLocation {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    @JvmField
    var text: CharSequence? = null

    @JvmField
    var anchorView: View? = null

    var anchor: View?
        get() = anchorView
        set(value) {
            anchorView = value
        }

    /** For messages with links. */
    var movementMethod: MovementMethod? = null
    var linksClickable = false

    /** A tap on the tooltip closes it (when it is also dismissible). */
    var autoDismiss = true
    var isDismissible = true
    var hasDismissButton = false
    var dismissOnTouchOutside = true

    var location = TooltipLocation.BOTTOM
        private set

    private var popup: PopupWindow? = null

    val isShowing: Boolean get() = popup?.isShowing == true

    fun setLocation(location: TooltipLocation) {
        this.location = location
    }

    fun setTooltipLocation(location: TooltipLocation) = setLocation(location)

    fun show() {
        val anchorView = anchorView ?: return
        val message = text ?: return
        if (anchorView.visibility != View.VISIBLE) return
        val density = activity.resources.displayMetrics.density
        val padding = (8 * density).roundToInt()
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.HORIZONTAL
        content.gravity = Gravity.CENTER_VERTICAL
        content.setPadding(padding, padding, padding, padding)
        content.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(activity, R.color.blue_regular_interface))
            cornerRadius = 4 * density
        }
        val textView = TextView(activity)
        textView.text = message
        textView.setTextColor(ContextCompat.getColor(activity, R.color.white_interface))
        textView.maxWidth = activity.resources.displayMetrics.widthPixels - 4 * padding
        movementMethod?.let { textView.movementMethod = it }
        textView.linksClickable = linksClickable
        content.addView(textView)
        if (hasDismissButton) {
            val close = TextView(activity)
            close.text = "\u00d7"
            close.setTextColor(ContextCompat.getColor(activity, R.color.white_interface))
            close.setPadding(padding, 0, 0, 0)
            close.setOnClickListener { dismiss() }
            content.addView(close)
        }
        if (autoDismiss && isDismissible) {
            content.setOnClickListener { dismiss() }
        }
        dismiss()
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.isOutsideTouchable = dismissOnTouchOutside && isDismissible
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = content.measuredWidth
        val height = content.measuredHeight
        val xy = IntArray(2)
        anchorView.getLocationInWindow(xy)
        val centerX = xy[0] + anchorView.width / 2 - width / 2
        val centerY = xy[1] + anchorView.height / 2 - height / 2
        val (x, y) = when (location) {
            TooltipLocation.TOP -> centerX to xy[1] - height
            TooltipLocation.BOTTOM -> centerX to xy[1] + anchorView.height
            TooltipLocation.LEFT -> xy[0] - width to centerY
            TooltipLocation.RIGHT -> xy[0] + anchorView.width to centerY
        }
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, x.coerceAtLeast(0), y.coerceAtLeast(0))
        popup = window
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    companion object
}
