package com.dalrolio.android.cookbook

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import com.dalrolio.android.R
import com.dalrolio.android.styleables.CookbookStyleables

/**
 * The design system's alert: an icon, a title, a subtitle, an action button and a close button.
 * Its style (Cookbook.Alert.Priority.*) sets the alert type, the colours and the icon; a text or
 * button left empty is hidden.
 */
class CookbookAlert @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cookbookAlertStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Alert types by the value the cookbookAlertType attribute gives them. */
    enum class AlertType(val value: Int) {
        PRIORITY_HIGH(0), PRIORITY_MEDIUM(1), PRIORITY_LOW(2), TOAST(3)
    }

    var alertType: AlertType? = null
        private set

    private val icon: ImageView
    private val title: CookbookTextView
    private val subtitle: CookbookTextView
    private val button: CookbookButton
    private val close: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.cookbook_alert, this, true)
        icon = findViewById(R.id.cookbook_alert_icon)
        title = findViewById(R.id.cookbook_alert_title)
        subtitle = findViewById(R.id.cookbook_alert_subtitle)
        button = findViewById(R.id.cookbook_alert_button)
        close = findViewById(R.id.cookbook_alert_close)
        val typedArray = context.obtainStyledAttributes(attrs, CookbookStyleables.cookbookAlert, defStyleAttr, 0)
        applyAttributes(typedArray)
        typedArray.recycle()
    }

    /** Takes the type, colours, icon and texts that [style] sets. */
    fun applyStyle(@StyleRes style: Int) {
        val typedArray = context.obtainStyledAttributes(style, CookbookStyleables.cookbookAlert)
        applyAttributes(typedArray)
        typedArray.recycle()
    }

    // Indices refer to CookbookStyleables.cookbookAlert; an absent attribute leaves its part as it is.
    private fun applyAttributes(typedArray: TypedArray) {
        if (typedArray.hasValue(11)) {
            val typeValue = typedArray.getInt(11, -1)
            alertType = AlertType.values().firstOrNull { it.value == typeValue }
        }
        if (typedArray.hasValue(0)) elevation = typedArray.getDimension(0, 0f)
        if (typedArray.hasValue(1)) setBackgroundColor(typedArray.getColor(1, 0))
        if (typedArray.hasValue(2)) {
            val textColor = typedArray.getColor(2, 0)
            title.setTextColor(textColor)
            subtitle.setTextColor(textColor)
        }
        if (typedArray.hasValue(3)) {
            val tint = ColorStateList.valueOf(typedArray.getColor(3, 0))
            icon.imageTintList = tint
            button.backgroundTintList = tint
        }
        if (typedArray.hasValue(4)) setIcon(typedArray.getDrawable(4))
        if (typedArray.hasValue(7)) close.visibility = if (typedArray.getBoolean(7, false)) View.VISIBLE else View.GONE
        if (typedArray.hasValue(8)) setButtonText(typedArray.getText(8))
        if (typedArray.hasValue(9)) setTitle(typedArray.getText(9))
        if (typedArray.hasValue(10)) setSubtitle(typedArray.getText(10))
    }

    fun setTitle(text: CharSequence?) = show(title, text)

    fun setSubtitle(text: CharSequence?) = show(subtitle, text)

    fun setButtonText(text: CharSequence?) {
        button.setButtonText(text)
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setOnButtonClickListener(listener: View.OnClickListener?) = button.setOnClickListener(listener)

    /** Shows the close button, which runs [listener]. */
    fun setOnCloseClickListener(listener: View.OnClickListener?) {
        close.setOnClickListener(listener)
        close.visibility = if (listener == null) View.GONE else View.VISIBLE
    }

    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
        icon.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    // The screens call these parts under other names.
    fun setStyle(@StyleRes style: Int) = applyStyle(style)
    fun setAlertStyle(@StyleRes style: Int) = applyStyle(style)
    fun setStyleResource(@StyleRes style: Int) = applyStyle(style)
    fun setPriorityStyle(@StyleRes style: Int) = applyStyle(style)
    fun setTitleText(text: CharSequence?) = setTitle(text)
    fun updateTitle(text: CharSequence?) = setTitle(text)
    fun setSubtitleText(text: CharSequence?) = setSubtitle(text)
    fun updateSubtitle(text: CharSequence?) = setSubtitle(text)
    fun setMessage(text: CharSequence?) = setSubtitle(text)
    fun setMessageText(text: CharSequence?) = setSubtitle(text)
    fun setAlertText(text: CharSequence?) = setSubtitle(text)
    fun setActionText(text: CharSequence?) = setButtonText(text)
    fun setButtonClickListener(listener: View.OnClickListener?) = setOnButtonClickListener(listener)
    fun setOnActionClickListener(listener: View.OnClickListener?) = setOnButtonClickListener(listener)
    fun setStartIcon(drawable: Drawable?) = setIcon(drawable)
    fun setLeadingIcon(drawable: Drawable?) = setIcon(drawable)
    fun setAlertIcon(drawable: Drawable?) = setIcon(drawable)

    private fun show(view: CookbookTextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
