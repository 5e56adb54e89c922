/*
 * A checkable button view that inflates its own layout, binds its child views, reads styled
 * attributes, and swaps the left and right icons and the text appearance when the checked state
 * changes. The constructor inflates the layout, registers an accessibility delegate, binds the
 * children, reads the attributes, and then re-applies the checked state. The setChecked and toggle
 * methods both go through the icon setters. Those setters decide each icon's visibility from its
 * drawable and from iconsInvisible.
 */
package com.dalrolio.android.cookbook

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.accessibility.CookbookAccessibilityDelegate
import com.dalrolio.android.cookbookbutton.CookbookButtonLegacyAttributes
import com.dalrolio.android.r3.y

class CookbookButtonLegacy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cookbookButtonLegacyStyle
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    lateinit var text: TextView
    lateinit var leftIcon: ImageView
    lateinit var topIcon: ImageView
    lateinit var rightIcon: ImageView
    val whiteSpinner: CookbookSpinner
    val graySpinner: CookbookSpinner
    private var checked = false

    // Hides the icons while keeping their space
    var iconsInvisible = false

    /**
     * These drawables are pushed onto the icons by setChecked, and a null one makes that icon
     * GONE; changing a field alone does not update the view until setChecked runs again.
     */
    var uncheckedLeftIcon: Drawable? = null
    var uncheckedRightIcon: Drawable? = null
    var checkedLeftIcon: Drawable? = null
    var checkedRightIcon: Drawable? = null

    /**
     * setChecked applies this style to text; it stays 0 unless set from attributes or by a caller.
     */
    @StyleRes
    var uncheckedTextStyle = 0

    @StyleRes
    var checkedTextStyle = 0

    var spinner: CookbookSpinner? = null

    init {
        val tag = CookbookButton::class.simpleName
        // Passing attachToRoot as true puts the inflated children inside this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.cookbook_button, this, true)

        // warn when no content description is set
        if (contentDescription.isNullOrEmpty()) {
            Log.w(
                tag,
                "contentDescription required for CookbookButton without buttonText, to fulfill accessibility standards. Please set it."
            )
        }

        // The lambdas read text and isChecked each time they are invoked, not when the delegate is
        // built.
        y.q(
            this,
            CookbookAccessibilityDelegate(
                { text.text },
                context.getString(R.string.button),
                { isChecked },
                null,
                this,
                null
            )
        )

        text = findViewById(R.id.text)
        leftIcon = findViewById(R.id.icon_left)
        rightIcon = findViewById(R.id.icon_right)
        topIcon = findViewById(R.id.icon_top)
        whiteSpinner = findViewById(R.id.white_spinner)
        graySpinner = findViewById(R.id.gray_spinner)
        CookbookButtonLegacyAttributes(this).read(attrs)

        // This sends the current checked flag through setChecked, so the icon and text style
        // fields are applied to the views.
        isChecked = checked
        // we need to explicitly tell the view to have no elevation
        elevation = 0f
    }

    // --- states

    /**
     * Changes the look of the button between the "checked" style and "unchecked" style
     */
    override fun setChecked(checked: Boolean) {
        // The flag is stored first so that isChecked matches the new look.
        this.checked = checked
        if (checked) {
            setLeftIconDrawable(checkedLeftIcon)
            setRightIconDrawable(checkedRightIcon)
        } else {
            setLeftIconDrawable(uncheckedLeftIcon)
            setRightIconDrawable(uncheckedRightIcon)
        }

        val textStyle =
            if (checked) {
                checkedTextStyle
            } else {
                uncheckedTextStyle
            }
        text.setTextAppearance(textStyle)
    }

    /**
     * The enabled flag is copied onto text and the side icons, and isEnabled later reads it back
     * from text.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        text.isEnabled = enabled
        leftIcon.isEnabled = enabled
        rightIcon.isEnabled = enabled
    }

    fun setLeftIconDrawable(drawable: Drawable?) {
        leftIcon.setImageDrawable(drawable)
        // With a null drawable the icon is GONE even when iconsInvisible is set; with a drawable
        // and iconsInvisible true it becomes INVISIBLE and keeps its space.
        leftIcon.visibility =
            when {
                drawable == null -> View.GONE
                iconsInvisible -> View.INVISIBLE
                else -> View.VISIBLE
            }
    }

    fun setRightIconDrawable(drawable: Drawable?) {
        rightIcon.setImageDrawable(drawable)
        rightIcon.visibility =
            when {
                drawable == null -> View.GONE
                iconsInvisible -> View.INVISIBLE
                else -> View.VISIBLE
            }
    }

    // --- getters

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * This returns the flag that setEnabled last copied onto text, not this view's own flag.
     */
    override fun isEnabled() = text.isEnabled

    override fun toggle() {
        // Toggling goes through setChecked, so the icons and text style are applied again for the
        // flipped state.
        isChecked = !isChecked
    }
}
